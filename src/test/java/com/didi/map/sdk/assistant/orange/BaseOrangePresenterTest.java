/*
 * Drives BaseOrangePresenter through Page, a subclass that writes each hook call to calls and lets
 * a test switch isAllowVoiceAssist. setUp starts the app context holder, the TTS helper and the
 * speech resource store, creates two resource directories, and builds a live Activity whose
 * content view the presenter can add to. Most tests call onCreate with Params whose callback
 * writes status changes and permission denials to heard. They then send setting broadcasts through
 * LocalBroadcastManager and post AccountEvent on EventBus to see which hooks fire. The last tests
 * call the volume, permission and result-speaking helpers directly.
 */
package com.didi.map.sdk.assistant.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.speech.res.store.SpeechResSP;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import event.AccountEvent;
import tts.TtsHelper;

/** V3: the assistant presenter of a host page follows the page, its settings and its account. */
@RunWith(RobolectricTestRunner.class)
public class BaseOrangePresenterTest {
    private Activity page;
    private Page presenter;
    private final List<String> heard = new ArrayList<>();

    /** A host page's presenter, as a page writes one. */
    static class Page extends BaseOrangePresenter implements KeyboardAware {
        final List<String> calls = new ArrayList<>();
        /**
         * isAllowVoiceAssist returns this value, so a test must set it before onCreate.
         */
        boolean allowed = true;

        Page(Context context) {
            super(context, "main_page");
        }

        @Override public String getLogTag() { return "PageAssistant"; }
        @Override public String getPageTag() { return "main_page"; }
        @Override public void initVoice() { calls.add("initVoice"); }
        @Override public void onVoiceEnabled() { calls.add("enabled"); }
        @Override public void onVoiceDisabled() { calls.add("disabled"); }
        @Override public void onAccountChanged() { calls.add("account"); }
        @Override public boolean isAllowVoiceAssist(Context context) { return allowed; }
        @Override public void onInitResult(boolean isSuccess) {
            // The super call keeps the base class's handling of the result. The hook is recorded
            // after it.
            super.onInitResult(isSuccess);
            calls.add("init " + isSuccess);
        }
    }

    @Before
    public void setUp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app);
        TtsHelper.init(app);
        SpeechResSP.Companion.getInstance().init(app);
        SpeechResSP.Companion.getInstance().resDir("assistant_wakeup").mkdirs();
        SpeechResSP.Companion.getInstance().resDir("assistant_word").mkdirs();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new Page(page);
    }

    @After
    public void tearDown() {
        // presenterFollowsItsPage has already destroyed its presenter, so a second onDestroy here
        // must do no harm.
        presenter.onDestroy();
        TtsHelper.clearAll();
    }

    private Params params() {
        return new Params(new PresenterCallback() {
            @Override public Latlng getLocation() { return null; }
            @Override public void onPermissionDenied() { heard.add("denied"); }
            @Override public void onStatusChanged(int status) { heard.add("status " + status); }
        }, null, null);
    }

    /**
     * sendBroadcastSync runs matching receivers before it returns, so a test can assert straight
     * after it. The extra names voice_assist as the setting that changed.
     */
    private void settingChanged() {
        LocalBroadcastManager.getInstance(page).sendBroadcastSync(
                new Intent("android.intent.action.SettingDirectionReceiver").putExtra("setting_nav_tag", "voice_assist"));
    }

    @Test
    public void presenterFollowsItsPage() {
        presenter.onCreate(params());
        // onCreate calls initVoice and then onInitResult(true).
        assertEquals("[initVoice, init true]", presenter.calls.toString());

        presenter.updateStatus(100);
        assertTrue(presenter.attachKeyboardView(new Bundle()));
        // A second attach still leaves just one floating icon in the content view, and the loop
        // below counts it.
        assertTrue(presenter.attachKeyboardView(new Bundle()));
        ViewGroup content = page.findViewById(android.R.id.content);
        int floats = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == R.id.ddvoice_orange_icon_on_keyboard_id) {
                floats++;
                assertEquals(View.VISIBLE, content.getChildAt(i).getVisibility());
            }
        }
        assertEquals(1, floats);

        // With voice allowed, a setting change calls onVoiceEnabled, and the account event calls
        // onAccountChanged.
        settingChanged();
        EventBus.getDefault().post(new AccountEvent());
        assertEquals("[initVoice, init true, enabled, account]", presenter.calls.toString());
        assertEquals("[status 100]", heard.toString());

        // After onDestroy, a setting change reaches no hook. calls stays at four and the presenter
        // is no longer on EventBus.
        presenter.onDestroy();
        settingChanged();
        assertFalse(EventBus.getDefault().isRegistered(presenter));
        assertEquals(4, presenter.calls.size());
    }

    @Test
    public void notAllowedBlocksTheAssistant() {
        presenter.allowed = false;
        // When not allowed, status 400 reaches the callback, initVoice never runs, and a later
        // setting change calls onVoiceDisabled.
        presenter.onCreate(params());
        assertEquals(400, presenter.getStatus());
        assertEquals("[status 400]", heard.toString());
        assertFalse(presenter.canResumeAssistant());
        settingChanged();
        assertEquals("[disabled]", presenter.calls.toString());
    }

    @Test
    public void withoutParamsNothingIsSetUp() {
        // With null params, no callback, hooks or registrations are set up, so the setting
        // broadcast is ignored.
        presenter.onCreate(null);
        assertNull(presenter.callback);
        assertEquals("[]", presenter.calls.toString());
        assertFalse(EventBus.getDefault().isRegistered(presenter));
        settingChanged();
        assertEquals("[]", presenter.calls.toString());
    }

    @Test
    public void onlyADeniedMicrophoneIsReported() {
        presenter.onCreate(params());
        String[] mic = {"android.permission.RECORD_AUDIO"};
        // A result of 0 means granted and -1 means denied. Only a denial under request code 1004
        // reaches onPermissionDenied. Code 1005 and a grant are ignored.
        presenter.onRequestPermissionsResult(1004, mic, new int[]{0});
        presenter.onRequestPermissionsResult(1005, mic, new int[]{-1});
        assertEquals("[]", heard.toString());
        presenter.onRequestPermissionsResult(1004, mic, new int[]{-1});
        assertEquals("[denied]", heard.toString());
    }

    @Test
    public void volumeActionsReportTheirOutcome() {
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // One result object is reused, and each call overwrites exeStatus.
        ActionExecResult result = new ActionExecResult();

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // At volume 0, checkVolume reports status 1. From volume 3 it reports 0 and leaves the
        // volume at 2.
        presenter.checkVolume(result);
        assertEquals(1, result.exeStatus);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        presenter.checkVolume(result);
        assertEquals(0, result.exeStatus);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // checkNetworkStatus reports 0 and raises the music stream to its maximum.
        // checkWakeEnabled then reports 1.
        presenter.checkNetworkStatus(result);
        assertEquals(0, result.exeStatus);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        presenter.checkWakeEnabled(result);
        assertEquals(1, result.exeStatus);
    }

    @Test
    public void failedActionGetsTheDefaultTextUnlessSkipped() {
        ActionResult failed = new ActionResult();
        // A failed result with no skip text gets the default failure text in actionFailTts. When
        // actionSkipTts is set, actionFailTts stays null.
        presenter.speakResult(failed);
        assertEquals("抱歉，执行失败，请重试", failed.actionFailTts);

        ActionResult skipped = new ActionResult();
        skipped.actionSkipTts = "好的";
        presenter.speakResult(skipped);
        assertNull(skipped.actionFailTts);
    }
}
