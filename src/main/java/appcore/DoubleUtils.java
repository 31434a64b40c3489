/*
 * Static lookups about the running app, all through the Application that AppContextUtils holds:
 * its launcher label, the IM app id from manifest meta-data, an icon URI used as a default avatar,
 * and the biz type from AppInfo.
 */
package appcore;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.didi.sdk.business.api.AppInfo;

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
        // loadLabel returns a CharSequence; String.valueOf turns it into plain text.
        return String.valueOf(AppContextUtils.getApplication().getApplicationInfo()
                .loadLabel(AppContextUtils.getApplication().getPackageManager()));
    }

    /**
     * Same as getAppName.
     */
    public static String getName() {
        return getAppName();
    }
    /**
     * The app id of the passenger chat (IM) service, from the manifest meta-data "im_app_id";
     * empty when the app names none.
     */
    public static String getImAppId() {
        try {
            // Works like AppConfig.setting with an empty default: a missing Bundle, a missing
            // "im_app_id" key or a failed package lookup all give "".
            Bundle data = getApp().getPackageManager()
                    .getApplicationInfo(getApp().getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object id = data == null ? null : data.get("im_app_id");
            return id == null ? "" : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The avatar shown for a passenger without a picture: the app's icon, as a resource URI.
     */
    public static String getDefaultAvatar() {
        return "android.resource://" + getApp().getPackageName() + "/" + getApp().getApplicationInfo().icon;
    }

    private static Application getApp() {
        return AppContextUtils.getApplication();
    }

    /** The business type of this app, as AppInfo gives it. */
    public static int getBizType() {
        return AppInfo.getInstance().getBizType();
    }
}
