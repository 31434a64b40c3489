/*
 * Implemented by the host and held by VoiceModuleRegistry. The host decides how the permission is
 * checked, explained and requested, and how fragments and activities are attached or released.
 */
package permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The host's handling of the voice module's record-audio permission.
 */
public interface PermissionDelegate {
    boolean hasPermission(FragmentActivity activity);

    void attachFragment(Fragment fragment);

    void showPermissionDialog(FragmentActivity activity);

    void detachActivity(Activity activity);

    /**
     * Mirrors the platform callback: permissions and grantResults are non-null arrays paired by
     * index, each result being the grant or denial for the permission at the same position.
     */
    void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults);
}
