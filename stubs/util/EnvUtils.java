// Stand-in for the environment helper (not served): the test (pre-release) environment is chosen with the system property "env.test" set to true.
package util;

public final class EnvUtils {
    public static final String TEST_ENV_PROPERTY = "env.test";

    private EnvUtils() {
    }

    public static boolean isTestEnv() {
        return Boolean.getBoolean(TEST_ENV_PROPERTY);
    }
}
