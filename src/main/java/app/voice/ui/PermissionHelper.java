/*
 * Passes permission work to the PermissionDelegate registered in VoiceModuleRegistry, looked up
 * again on each call. When none is registered, checkPermission returns false and the other methods
 * do nothing.
 */
package app.voice.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import permission.PermissionDelegate;
import permission.VoiceModuleRegistry;

public class PermissionHelper {

    /**
     * Static, unlike the others, which need an instance even though the class holds no state.
     */
    public static boolean checkPermission(FragmentActivity activity) {
        PermissionDelegate delegate = VoiceModuleRegistry.getInstance().getPermissionDelegate();
        if (delegate != null) {
            return delegate.hasPermission(activity);
        }
        return false;
    }

    public void attachFragment(Fragment fragment) {
        PermissionDelegate delegate = VoiceModuleRegistry.getInstance().getPermissionDelegate();
        if (delegate != null) {
            delegate.attachFragment(fragment);
        }
    }

    public void showPermissionDialog(FragmentActivity activity) {
        PermissionDelegate delegate = VoiceModuleRegistry.getInstance().getPermissionDelegate();
        if (delegate != null) {
            delegate.showPermissionDialog(activity);
        }
    }

    public void detachActivity(Activity activity) {
        PermissionDelegate delegate = VoiceModuleRegistry.getInstance().getPermissionDelegate();
        if (delegate != null) {
            delegate.detachActivity(activity);
        }
    }
}
