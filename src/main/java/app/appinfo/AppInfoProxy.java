/*
 * Wraps whichever AppInfo implementation the service finder returns and exposes it as a
 * process-wide singleton. The delegate is looked up once, in the constructor, and is never
 * replaced. Every method forwards to the delegate when it is present. When no implementation was
 * found, each method returns a fixed default instead of throwing: 0 for numbers, false for the
 * debug flag and null for objects.
 */
package app.appinfo;

import android.app.Activity;
import android.content.Context;

import tz.ServiceFinder;

public final class AppInfoProxy implements AppInfo {

    /**
     * Null when the finder had no AppInfo implementation; every getter checks this before
     * forwarding.
     */
    public final AppInfo delegate;

    /**
     * Holder is initialised on the first call, so the ServiceFinder lookup runs lazily, and the
     * JVM's class-initialisation lock makes it run once for the singleton.
     */
    public static final AppInfoProxy getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final AppInfoProxy INSTANCE = new AppInfoProxy();
    }

    /**
     * The constructor is public, so further instances can exist, and each one does its own lookup.
     */
    public AppInfoProxy() {
        ServiceFinder<AppInfo> finder = ServiceFinder.find(AppInfo.class);
        this.delegate = finder.get();
    }


    @Override
    public final int getBusinessId() {
        return delegate != null ? delegate.getBusinessId() : 0;
    }


    @Override
    public final String getCityId() {
        return delegate != null ? delegate.getCityId() : null;
    }


    @Override
    public final Context getContext() {
        // Returns null without a delegate even though the interface marks this result @NonNull;
        // the same holds for getAppName, getPackageName and getAppKey.
        return delegate != null ? delegate.getContext() : null;
    }


    @Override
    public final String getLanguage() {
        return delegate != null ? delegate.getLanguage() : null;
    }


    @Override
    public final double getLatitude() {
        return delegate != null ? delegate.getLatitude() : 0;
    }


    @Override
    public final double getLongitude() {
        return delegate != null ? delegate.getLongitude() : 0;
    }

    @Override
    public final String getPhone() {
        return delegate != null ? delegate.getPhone() : null;
    }

    @Override
    public final String getTicket() {
        return delegate != null ? delegate.getTicket() : null;
    }

    @Override
    public final String getUserId() {
        return delegate != null ? delegate.getUserId() : null;
    }

    @Override
    public final boolean isDebuggable() {
        return delegate != null && delegate.isDebuggable();
    }

    @Override
    public final Activity getCurrentActivity() {
        return delegate != null ? delegate.getCurrentActivity() : null;
    }

    @Override
    public final String getAppName() {
        return delegate != null ? delegate.getAppName() : null;
    }


    @Override
    public final String getAppId() {
        return delegate != null ? delegate.getAppId() : null;
    }


    @Override
    public final String getPackageName() {
        return delegate != null ? delegate.getPackageName() : null;
    }


    @Override
    public final int getIconRes() {
        return delegate != null ? delegate.getIconRes() : 0;
    }


    @Override
    public final SdkConfig getSdkConfig() {
        return delegate != null ? delegate.getSdkConfig() : null;
    }


    @Override
    public final Activity getMainActivity() {
        return delegate != null ? delegate.getMainActivity() : null;
    }


    @Override
    public final String getAppKey() {
        return delegate != null ? delegate.getAppKey() : null;
    }


    @Override
    public final String getAppSecret() {
        return delegate != null ? delegate.getAppSecret() : null;
    }


}
