/*
 * Supplies app identity and configuration values to the SDK through the AppInfoService interface
 * and is registered with the ServiceProvider annotation. Most getters forward to AppConfig, to the
 * application context's resources, or to device and package helpers, and a few return fixed
 * strings. Checks of the package name against two constants set the union flags, which in turn
 * shape getUserAgent and getUnionAppFlag. The version description and the two colors are computed
 * on first use and kept in public mutable fields, so later calls reuse the stored value.
 */
package app.bridge;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.tools.utils.SystemUtil.AppUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;

import appcore.AppConfig;
import device.DeviceInfo;
import spi.ServiceProvider;

@ServiceProvider(com.didi.sdk.business.api.AppInfoService.class)
public class AppInfoServiceImpl implements com.didi.sdk.business.api.AppInfoService {

    /**
     * Returned by getBizAppId only while AppConfig.isBizAppIdEnabled() is true; otherwise that
     * method returns an empty string.
     */
    public static final String BIZ_APP_ID = "2010000001";
    /**
     * isFirstUnionApp compares this with DeviceInfo.getPackageName() as an exact, case-sensitive
     * string match.
     */
    public static final String FIRST_UNION_PACKAGE = "com.example.unionone.driver";
    public static final String SECOND_UNION_PACKAGE = "com.example.uniontwo.driver";
    /**
     * Zero means not yet loaded, and getMainColor then fills it from R.color.main_color. A
     * resource color whose value is 0 would therefore be read again on every call.
     */
    public int mainColor = 0;
    public int firstColor = 0;
    /**
     * Stays null until getVersionDescription builds it. A non-empty value is never rebuilt, so
     * AppConfig values that change after the first call do not appear in it.
     */
    public String versionDescription = null;

    @Override
    public String getTrackId() {
        return TrackApi.getInstance().getTrackId();
    }

    @Override
    public String getResourceAppId() {
        return AppContextHolder.getInstance().getAppContext().getString(R.string.APP_ID);
    }

    @Override
    public String getPlatformType() {
        return "2";
    }

    @Override
    public String getBusinessName() {
        return BusinessEnv.getInstance().getBusinessName();
    }

    @Override
    public String getProductId() {
        return BusinessEnv.getInstance().getBusinessId();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getInstance().isDebuggable();
    }

    @Override
    public String getCompatVersionText() {
        return "5";
    }

    @Override
    public String getDomain() {
        return AppConfig.getDomain();
    }

    /**
     * Built once and cached.
     */
    @Override
    @Nullable
    public String getVersionDescription() {
        // A null or empty value triggers the build. The string is the version name, the version
        // code in parentheses, then channel, build type and build number, then labelled AppConfig
        // values, all joined by hyphens; e.g. name 1.2.0 and code 120 start it as 1.2.0(120)-.
        if (TextUtil.isEmpty(versionDescription)) {
            versionDescription = getVersionName() + "(" + getVersionCode()+")" +
                    "-" + AppConfig.getChannel() + "-" + AppConfig.getBuildType() + "-" + AppConfig.getBuildNumber()
                    + "-bizType(" + AppConfig.getBizType() + ")"
                    + "-appId(" + AppConfig.getAppId() + ")"
                    + "-companyId(" + AppConfig.getCompanyId() + ")"
                    + "-msgGateType(" + AppConfig.getMsgGateType() + ")"
                    + "-wxKey(" + AppConfig.getWxKey() +")";
        }
        return versionDescription;
    }

    @Override
    public String getUserAgentPrefix() {
        return "mvpdriver/Android";
    }

    @Override
    public String getVersionName() {
        return AppUtils.getVersionName(AppContextHolder.getInstance().getAppContext());
    }

    @Override
    public String getVersionCode() {
        // Appending an empty string converts whatever AppUtils.getVersionCode returns into its
        // String form, e.g. 120 becomes "120".
        return AppUtils.getVersionCode(AppContextHolder.getInstance().getAppContext()) + "";
    }

    @Override
    public String getUserAgent() {
        // The suffix is added only when the package matches one of the two union packages, giving
        // prefix, then device user-agent info, then suffix, e.g. mvpdriver/Android + info +
        // _union_app.
        String suffix = isUnionApp() ? "_union_app" : "";
        return getUserAgentPrefix() + DeviceUtil.getUserAgentInfo(AppContextHolder.getInstance().getAppContext()) + suffix;
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    @DrawableRes
    public int getLauncherIconRes() {
        return R.drawable.ic_launcher;
    }

    @Override
    public int getAboutUsLogoRes() {
        return R.drawable.ic_about_us_logo;
    }

    @Override
    public int getMapType() {
        return AppConfig.getMapType();
    }

    @Override
    public int getCityId() {
        return AppConfig.getCityId();
    }

    @Override
    public String getBrand() {
        return AppConfig.getBrand();
    }

    @Override
    public String getRegion() {
        return AppConfig.getRegion();
    }

    @Override
    public String getBizAppId() {
        if (AppConfig.isBizAppIdEnabled()) {
            return BIZ_APP_ID;
        }
        return "";
    }

    @Override
    public String getCurrency() {
        return AppConfig.getCurrency();
    }

    @Override
    public String getAppId() {
        return AppConfig.getAppId();
    }

    @Override
    public int getCompatVersion() {
        // getCompatVersionText returns "5", so the result is 5. Any exception during parsing, such
        // as non-numeric text from an override, yields 0.
        try {
            String compatVersion = getCompatVersionText();
            return Integer.parseInt(compatVersion);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean isBrandDriverApp() {
        // Reads the package name from AppInfo, whereas the union checks read it from DeviceInfo.
        final String packageName = AppInfo.getInstance().getPackageName();
        return "com.example.brand.driver".equals(packageName);
    }

    @Override
    public String getChannel() {
        return AppConfig.getChannel();
    }

    @Override
    public int getMainColor() {
        if (mainColor == 0) {
            mainColor = AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.main_color);
        }
        return mainColor;
    }

    @Override
    public int getFirstColor() {
        if (firstColor == 0) {
            firstColor = AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.first_color);
        }
        return firstColor;
    }

    /**
     * 是否是联营app
     */
    @Override
    public boolean isUnionApp() {
        // True when either package check matches. Each check reads DeviceInfo.getPackageName() on
        // its own.
        return isFirstUnionApp() || isSecondUnionApp();
    }

    @Override
    public int getUnionAppFlag() {
        // Turns the union check into an int: 1 when matched, 0 otherwise.
        if (isUnionApp()) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isFirstUnionApp() {
        final String packageName = DeviceInfo.getPackageName();
        return FIRST_UNION_PACKAGE.equals(packageName);
    }

    @Override
    public String getWxKey() {
        return AppConfig.getWxKey();
    }

    @Override
    public String getBizType() {
        return AppConfig.getBizType();
    }

    @Override
    @NonNull
    public String getCompanyId() {
        return AppConfig.getCompanyId();
    }

    @Override
    @NonNull
    public String getLanguage() {
        return AppConfig.getLanguage();
    }

    @Override
    @NonNull
    public String getPackageName() {
        return DeviceInfo.getPackageName();
    }

    @Override
    @NonNull
    public String getCountryCode() {
        return AppConfig.getCountryCode();
    }

    @Override
    @NonNull
    public String getTimeZone() {
        return AppConfig.getTimeZone();
    }

    @Override
    public boolean isSecondUnionApp() {
        final String packageName = DeviceInfo.getPackageName();
        return SECOND_UNION_PACKAGE.equals(packageName);
    }

}
