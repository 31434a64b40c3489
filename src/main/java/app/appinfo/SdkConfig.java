package app.appinfo;

/**
 * Extra settings an {@link AppInfo} may hand to the upgrade SDK; the app's adapter supplies none.
 */
public class SdkConfig {
}
