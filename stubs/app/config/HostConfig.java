// Stand-in for the scene SDK's host config (not served): the scene backend used when a request names none.
package app.config;

public final class HostConfig {

    public static final String DEFAULT_HOST = "https://scene.example";

    private HostConfig() {
    }
}
