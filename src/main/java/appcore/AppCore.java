/*
 * Decides the product style from the brand value AppConfig reads; a missing brand gives the hh
 * style.
 */
package appcore;

/** Which product style this build runs in. */
public final class AppCore {
    private AppCore() {
    }

    /** True for the kf brand (the manifest's "brand" setting); the hh style otherwise. */
    public static boolean isKfStyle() {
        return "kf".equals(AppConfig.getBrand());
    }
}
