/*
 * A process-wide singleton around one volatile string, so it can be set, read and cleared from any
 * thread, with each read seeing the latest write; nothing persists it.
 */
package security;

/**
 * Holds the user-centre token of the cashier in memory for the process.
 */
public class TokenStore {
    private static final TokenStore INSTANCE = new TokenStore();

    private volatile String token;

    public static TokenStore getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void clearToken() {
        token = null;
    }
}
