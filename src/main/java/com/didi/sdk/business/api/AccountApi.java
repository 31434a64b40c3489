/*
 * Singleton that answers the session id with the ticket BusinessEnv holds at the moment of the
 * call; nothing is cached here.
 */
package com.didi.sdk.business.api;

/**
 * The signed-in account, from {@link BusinessEnv}.
 */
public class AccountApi {

    private static final AccountApi INSTANCE = new AccountApi();

    public static AccountApi getInstance() {
        return INSTANCE;
    }

    /** The sign-in session is named by its ticket. */
    public String getSessionId() {
        return BusinessEnv.getInstance().getTicket();
    }
}
