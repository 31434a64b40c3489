/*
 * Drives the microphone permission flow of AudioPermissionFragment on a Robolectric activity, with
 * a voice view shown so its effect on listening can be checked. The first request shows no dialog.
 * A denial is then recorded in VoiceSettings and keeps the presenter out of the listening state.
 * The next request shows the settings dialog, and a grant clears the stored denial and puts the
 * presenter into listening.
 */
package app.voice.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import audio.VoiceSettings;

/** V3: the microphone request remembers a denial and then sends the driver to the settings. */
@RunWith(RobolectricTestRunner.class)
public class AudioPermissionFragmentTest {
    /**
     * Passed back to onRequestPermissionsResult together with a single result code in each call.
     */
    private static final String[] MIC = {Manifest.permission.RECORD_AUDIO};

    @Test
    public void denialLeadsToSettingsDialogAndGrantLetsTheAssistantListen() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioPermissionFragment fragment = new AudioPermissionFragment();
        page.getSupportFragmentManager().beginTransaction().add(fragment, "perm").commitNow();
        // The presenter is kept so the test can check whether a later grant starts listening.
        DidiVoiceViewPresenter presenter = VoiceViewHelper.showVoiceViewDefault(page, false, false, false, 0, "perm", null);

        fragment.requestAudioPermission();
        // Flushes the fragment manager so any dialog the request added can be found by its tag.
        page.getSupportFragmentManager().executePendingTransactions();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(AudioPermissionFragment.DIALOG_TAG_AUDIO_PERMISSION));

        fragment.onRequestPermissionsResult(AudioPermissionFragment.REQUEST_RECORD_AUDIO, MIC,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(VoiceSettings.getInstance(page).isAudioDenied());
        assertFalse(presenter.getState() == DidiVoiceViewPresenter.STATE_LISTENING);

        // Now that a denial is stored, the same request adds the settings dialog instead of
        // returning without one.
        fragment.requestAudioPermission();
        page.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag(AudioPermissionFragment.DIALOG_TAG_AUDIO_PERMISSION));

        fragment.onRequestPermissionsResult(AudioPermissionFragment.REQUEST_RECORD_AUDIO, MIC,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(VoiceSettings.getInstance(page).isAudioDenied());
        assertTrue(presenter.getState() == DidiVoiceViewPresenter.STATE_LISTENING);
    }
}
