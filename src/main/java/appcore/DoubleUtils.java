package appcore;

/**
 * App identity read from the running application.
 */
public final class DoubleUtils {

    private DoubleUtils() {
    }

    /**
     * The application label, as the launcher shows it.
     */
    public static String getAppName() {
        return String.valueOf(AppContextUtils.getApplication().getApplicationInfo()
                .loadLabel(AppContextUtils.getApplication().getPackageManager()));
    }

    /**
     * Same as getAppName.
     */
    public static String getName() {
        return getAppName();
    }
}
