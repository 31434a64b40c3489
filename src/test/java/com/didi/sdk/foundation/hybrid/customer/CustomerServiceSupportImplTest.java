/*
 * Exercises CustomerServiceSupportImpl with a JsBridgeCallback whose web view is a FusionWebView
 * in a started FragmentActivity. Calling startWithData and then stop hands the session to the page
 * as a voiceUploadFinish bridge callback. While AudioRecordService is recording, the start is held
 * as pending until a registered listener hears onAudioRecordStop. The service's audio record
 * listener is in HybridSpiDepsApi's registry while the activity lives and is gone once it is
 * destroyed. tearDown stops any recording a test started.
 */
package com.didi.sdk.foundation.hybrid.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** W1 customer service: a page's voice session answers the page, and waits while the trip is being recorded. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceSupportImplTest {
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private FusionWebView webView;
    private CustomerServiceSupportImpl service;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        webView = new FusionWebView(activity);
    }

    @After
    public void tearDown() {
        AudioRecordService.getInstance().stopRecording(activity, null);
    }

    /**
     * Drains the main looper so any queued script runs, then returns the last JavaScript the
     * shadowed web view evaluated, or null if there was none.
     */
    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void finishedSessionIsHandedToThePage() throws Exception {
        service = new CustomerServiceSupportImpl(new JsBridgeCallback(() -> webView), activity);

        service.startWithData(new JSONObject().put("session", "s1"));
        service.stop();

        String script = lastScript();
        assertTrue(script, script.startsWith("javascript:window.didi.bridge._callback("));
        // The single argument between the first "(" and the last ")" is a JSON object holding
        // handlerName and a data string that is itself JSON.
        JSONObject arg = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        assertEquals("voiceUploadFinish", arg.getString("handlerName"));
        assertEquals("s1", new JSONObject(arg.getString("data")).getString("session"));
    }

    @Test
    public void startWaitsForTheTripRecordingToStop() throws Exception {
        // A trip recording is started first, which makes the service defer the voice session.
        AudioRecordService.getInstance().startRecord(0, activity, null);
        service = new CustomerServiceSupportImpl(new JsBridgeCallback(() -> webView), activity);

        service.startWithData(new JSONObject().put("session", "s2"));
        service.stop();
        // No script ran: the deferred session has not started, so stop had nothing to hand back.
        assertNull(lastScript());
        assertTrue(service.hasPendingStart);

        // The listeners come from the shared registry, so this reaches the one the service
        // registered.
        for (HybridSpiDepsApi.AudioRecordListener listener : HybridSpiDepsApi.getAudioRecordListeners()) {
            listener.onAudioRecordStop();
        }
        // Now that the deferred start has run, a second stop hands the session to the page.
        service.stop();
        assertTrue(lastScript().contains("voiceUploadFinish"));
    }

    @Test
    public void deferredStartIsNotResumedAgainOnALaterRecorderResume() throws Exception {
        AudioRecordService.getInstance().startRecord(0, activity, null);
        service = new CustomerServiceSupportImpl(new JsBridgeCallback(() -> webView), activity);
        service.startWithData(new JSONObject().put("session", "s3"));
        for (HybridSpiDepsApi.AudioRecordListener listener : HybridSpiDepsApi.getAudioRecordListeners()) {
            listener.onAudioRecordStop();
        }
        service.stop();

        // A new session after the first one finished; the resume below must not restart the
        // earlier deferred s3.
        service.startWithData(new JSONObject().put("session", "s4"));
        for (HybridSpiDepsApi.AudioRecordListener listener : HybridSpiDepsApi.getAudioRecordListeners()) {
            listener.onAudioRecordResume();
        }
        service.stop();

        String script = lastScript();
        JSONObject arg = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        // The page receives s4, so the recorder resume did not replay s3.
        assertEquals("s4", new JSONObject(arg.getString("data")).getString("session"));
    }

    @Test
    public void destroyedActivityReleasesTheRecordingListener() {
        service = new CustomerServiceSupportImpl(new JsBridgeCallback(() -> webView), activity);
        assertTrue(HybridSpiDepsApi.getAudioRecordListeners().contains(service.audioRecordListener));

        // Destroying the activity alone removes the listener; no call is made on the service.
        controller.pause().stop().destroy();

        assertFalse(HybridSpiDepsApi.getAudioRecordListeners().contains(service.audioRecordListener));
    }
}
