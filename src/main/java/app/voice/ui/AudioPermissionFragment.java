/*
 * Runs the microphone permission flow from inside a fragment. requestAudioPermission reads a saved
 * denied flag from VoiceSettings. If the flag is set, it shows a dialog that leads to the app's
 * system settings page. Otherwise it shows an explanation dialog and asks for RECORD_AUDIO with
 * request code 1004. The result callback stores the new flag for that request, then passes every
 * result to the registered PermissionDelegate, if any, and to VoiceManager, so the flag links one
 * request to how the next one is handled.
 */
package app.voice.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;

import audio.VoiceSettings;

import dialog.DialogHelper;
import dialog.PermissionDialog;

import logging.Logger;

import permission.PermissionDelegate;
import permission.VoiceModuleRegistry;

public class AudioPermissionFragment extends Fragment {

    public static final String DIALOG_TAG_AUDIO_PERMISSION = "dialog_tag_audio_permission";
    /**
     * onRequestPermissionsResult checks this code; results with other codes still reach the
     * delegate and VoiceManager but leave the denied flag unchanged.
     */
    public static final int REQUEST_RECORD_AUDIO = 1004;

    /**
     * Static so it works with any Activity; showSettingsDialog also calls it, and the settings
     * dialog's dismiss listener calls dismiss on the same shared DialogHelper instance.
     */
    public static void showRationaleDialog(Activity activity) {
        DialogHelper.instance.show(activity, "录音权限使用说明", "用于为您提供语音规划路线、检索等服务。");
    }

    public void requestAudioPermission() {
        VoiceSettings settings = VoiceSettings.getInstance(getContext());
        // onRequestPermissionsResult sets the flag after a denial and clears it after a grant.
        if (settings.isAudioDenied()) {
            //拒绝过则弹窗要求打开
            showSettingsDialog(getActivity());
        } else {
            //还未拒绝过，先弹窗说明，然后再申请权限
            if (getActivity() != null) {
                // Without an activity the explanation is skipped, but the system request below
                // still goes out; Fragment.requestPermissions needs the fragment to be attached to
                // a host.
                showRationaleDialog(getActivity());
            }
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
        }
    }

    public void showSettingsDialog(final FragmentActivity activity) {
        // A null, finishing or destroyed activity is logged and ignored, so no dialog is shown on
        // an activity that is going away; requestAudioPermission can pass null here from
        // getActivity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.getInstance().log("InvisiblePerm", "showPromptAudioPermissionDialog no activity");
            return;
        }
        PermissionDialog.Params params = new PermissionDialog.Params();
        params.title = activity.getString(R.string.dvoice_microphone_setting);
        params.message = activity.getString(R.string.dvoice_plz_open_microphone_permission);
        params.detail = activity.getString(R.string.dvoice_plz_open_microphone_permission_second);
        params.cancelText = "取消";
        params.confirmText = "确认";
        // Closing this dialog also asks the shared DialogHelper to dismiss, which pairs with the
        // explanation dialog shown at the end of this method.
        params.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.instance.dismiss();
            }
        };
        params.confirmListener = new PermissionDialog.ClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View v) {
                // Opens this app's details screen in system settings, where the user can turn the
                // microphone on by hand; a package name p gives the URI "package:p".
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        };
        params.cancelListener = new PermissionDialog.ClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View v) {
                dialog.dismiss();
            }
        };
        PermissionDialog dialog = PermissionDialog.create(params);
        // The tag lets the support fragment manager find this dialog again under
        // DIALOG_TAG_AUDIO_PERMISSION.
        dialog.show(activity.getSupportFragmentManager(), DIALOG_TAG_AUDIO_PERMISSION);
        showRationaleDialog(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, compared case-insensitively with RECORD_AUDIO, and only
        // for request code 1004.
        if (requestCode == REQUEST_RECORD_AUDIO && permissions.length > 0 && Manifest.permission
                .RECORD_AUDIO.equalsIgnoreCase(permissions[0])) {
            // A saved true value makes the next requestAudioPermission show the settings dialog
            // instead of the system prompt.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//如果用户拒绝，则记录
                if (getContext() != null) {
                    VoiceSettings.getInstance(getContext()).setAudioDenied(true);
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //用户同意
                VoiceSettings.getInstance(getContext()).setAudioDenied(false);
            }
        }
        // This runs whatever the request code or outcome, so the delegate and VoiceManager see
        // every result this fragment receives.
        PermissionDelegate permissionDelegate = VoiceModuleRegistry.getInstance().getPermissionDelegate();
        if (permissionDelegate != null) {
            permissionDelegate.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
        VoiceManager.getInstance().onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }
}
