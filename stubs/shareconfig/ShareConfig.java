// Stand-in for the share SDK's configuration (not served): holds the provider in use.
package shareconfig;

import shareprovider.DefaultShareProvider;

/** The share provider in use. */
public final class ShareConfig {
    private static volatile DefaultShareProvider provider;

    private ShareConfig() {
    }

    public static void setProvider(DefaultShareProvider shareProvider) {
        provider = shareProvider;
    }

    public static DefaultShareProvider getProvider() {
        return provider;
    }
}
