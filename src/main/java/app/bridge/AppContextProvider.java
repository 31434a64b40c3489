/*
 * Implements the app context service contract, registered through the spi annotation. Each call is
 * forwarded to an existing singleton: the application instance supplies the context and the
 * Application, the activity lifecycle manager supplies the top activity and the activity list, and
 * BaseRawActivity supplies the current fragment activity. The class keeps no state of its own, so
 * every result reflects those singletons at the moment of the call.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextApi;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.app.HHDriverApplication;
import appcore.ActivityLifecycleManager;

import java.util.List;

@spi.ServiceProvider(AppContextApi.class)
public class AppContextProvider implements AppContextApi {

    @NonNull
    @Override
    public Context getAppContext() {
        return HHDriverApplication.getInstance().getApplicationContext();
    }

    @NonNull
    @Override
    public Application getApplication() {
        return HHDriverApplication.getInstance();
    }

    @Nullable
    @Override
    public Activity getTopActivity() {
        return ActivityLifecycleManager.getInstance().getTopActivity();
    }

    @Nullable
    @Override
    public List<Activity> getActivityList() {
        return ActivityLifecycleManager.getInstance().getActivityList();
    }

    @Nullable
    @Override
    public FragmentActivity getCurrentFragmentActivity() {
        return BaseRawActivity.getTopFragmentActivity();
    }
}
