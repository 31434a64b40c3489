/*
 * Holds the state of one voice session and mirrors it onto a VoiceView that can be swapped. Each
 * show method stores its text and a STATE_ constant and draws only when a view is bound. The
 * finished, waiting, error and listening paths also notify listeners. The stored fields let
 * bindView redraw a new view in the same state. The constructor requests audio focus; release
 * returns it, removes the view, notifies listeners and unregisters from VoiceManager.
 */
package app.voice.ui;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import app.audio.util.AudioFocusManager;
import audio.AudioUtils;

import widget.ViewParentUtils;

import event.ResultReadyEvent;

import logging.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DidiVoiceViewPresenter {
    /**
     * Callbacks receive the current view, which may be null; onFinished fires for both the
     * finished and the waiting state, and onRelease gets the int passed to release.
     */
    public interface Listener {
        void onListening(VoiceView view);

        void onFinished(VoiceView view);

        void onError(VoiceView view);

        void onRelease(VoiceView view, int reason);
    }

    public static final String TAG = "DidiVoiceViewPresenter";
    /**
     * getState returns one of these, and bindView uses it to choose which screen to replay.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LISTENING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FINISHED = 4;

    /**
     * May be null; every draw call checks for this first, so state keeps changing while no view is
     * bound.
     */
    public VoiceView view;
    public final AudioFocusManager reporter;
    public String interimText;
    public String finalText;
    public String idleText;
    public String errorText;
    public float volume;
    /**
     * bindView restores this only in the listening state and only when it is above zero.
     */
    public int sessionCount;

    public String sessionTag;
    public ArrayList<Listener> listeners = new ArrayList<>();
    public int state = STATE_IDLE;

    /**
     * setActionResult sets this and postResultReady clears it; isInMultiTurn needs both this flag
     * and a non-null result.
     */
    public boolean resultReady = false;

    public ActionResult actionResult;
    public WakeScene wakeScene;

    public boolean dismissed = false;

    public static DidiVoiceViewPresenter create(Activity activity, VoiceView view,
            String sessionTag) {
        return new DidiVoiceViewPresenter(activity, view, sessionTag, null);
    }

    public static DidiVoiceViewPresenter create(Activity activity, VoiceView view,
            String sessionTag, WakeScene scene) {
        return new DidiVoiceViewPresenter(activity, view, sessionTag, scene);
    }

    public DidiVoiceViewPresenter(Activity activity, VoiceView view, String sessionTag,
            WakeScene scene) {
        this.view = view;
        this.sessionTag = sessionTag;
        this.reporter = AudioFocusManager.getInstance(activity);
        if (this.reporter != null) {
            // The pair (4, 1) matches the one release passes to releaseFocus, so focus taken here
            // is returned when the session ends.
            this.reporter.requestFocus(4, 1);
        }
        this.wakeScene = scene;
    }

    public WakeScene getWakeScene() {
        return this.wakeScene;
    }

    public final void log(String msg) {
        Logger.getInstance().log(TAG, msg);
    }

    public String getFinalText() {
        return finalText;
    }

    public void setSessionCount(int count) {
        sessionCount = count;
        if (view != null) {
            view.showCount(count);
        }
    }

    public void addListener(DidiVoiceViewPresenter.Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Sets the listening state without notifying listeners, unlike startListening.
     */
    public void showPartial(String text, boolean isFinal) {
        state = STATE_LISTENING;
        interimText = text;
        if (view != null) {
            view.showSpeech(text, isFinal);
        }
    }

    public void showFinished(String text) {
        finalText = text;
        state = STATE_FINISHED;
        if (view != null) {
            view.showFinalText(text);
        }

        if (listeners != null && listeners.size() > 0) {
            for (DidiVoiceViewPresenter.Listener listener : listeners) {
                if (listener != null) {
                    listener.onFinished(view);
                }
            }
        }
    }

    /**
     * release touches views, so off the main thread it is posted to the view's handler; with no
     * view or handler nothing happens on a background thread.
     */
    public void postRelease(final int session) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            release(session);
        } else {
            if (view != null && view.getHandler() != null) {
                view.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        release(session);
                    }
                });
            }
        }
    }

    public void showError(String errorText) {
        state = STATE_ERROR;
        this.errorText = errorText;
        if (view != null) {
            view.showErrorText(errorText);
        }

        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onError(view);
                }
            }
        }
    }

    /**
     * Order: the ready flag is cleared and the event posted, listeners are told while the view is
     * still set, the view is removed from its parent, focus is released, then VoiceManager drops
     * this presenter. The view field itself stays set.
     */
    public void release(int session) {
        log("remove didi voice view and clear multi turn data");
        //将结果就绪标记强制设置为false
        postResultReady();

        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onRelease(this.view, session);
                }
            }
        }
        if (this.view != null) {
            VoiceViewUtils.removeVoiceView(view.getVoiceViewParent());
        }
        if (reporter != null) {
            reporter.releaseFocus(4, 1);
        }
        VoiceManager.getInstance().removePresenter(this);
    }

    public int getState() {
        return state;
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    public void showIdle(String text) {
        state = STATE_IDLE;
        idleText = text;
        if (view != null) {
            // Only the displayed text goes through AudioUtils.format; idleText keeps the raw value
            // for later replays.
            view.showIdleText(AudioUtils.format(text));
        }
    }

    public void showInterim(String text) {
        state = STATE_LISTENING;
        interimText = text;
        if (view != null) {
            view.showInterimText(text);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (view != null) {
            view.setVolume(volume);
        }
    }

    /**
     * The old view's parent is cleared before the switch; then the saved state is replayed.
     * Replaying also fires listener callbacks again, because startListening, showError,
     * showWaiting and showFinished each notify listeners.
     */
    public void bindView(DidiVoiceView view) {
        log("bindView mStatus=" + state);

        // Clear the original didi voice view
        if (this.view != null) {
            ViewParentUtils.clear(this.view.getVoiceViewParent());
        }

        this.view = view;
        if (state == STATE_IDLE) {
            showIdle(idleText);
        } else if (state == STATE_LISTENING) {
            // showIdle sets the state to idle, and startListening right after sets it back to
            // listening, so the replay ends in the state it started from. Example: interim "abc",
            // count 2 and volume 0.5 are redrawn as idle text, listening, "abc", 2, then 0.5.
            showIdle(idleText);
            startListening();
            if (!TextUtils.isEmpty(interimText)) {
                showInterim(interimText);
            }
            if(sessionCount>0){
                setSessionCount(sessionCount);
            }
            setVolume(volume);
        } else if (state == STATE_ERROR) {
            showError(errorText);
            setVolume(volume);
        } else if (state == STATE_WAITING) {
            showWaiting(finalText);
        }else if(state == STATE_FINISHED){
            showFinished(finalText);
        }
    }

    public void startListening() {
        state = STATE_LISTENING;
        if (view != null) {
            view.showListening();
        }

        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onListening(view);
                }
            }
        }
    }

    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
        resultReady = true;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    public boolean isInMultiTurn() {
        // True only between setActionResult and the next postResultReady, which release also
        // calls.
        return (actionResult != null && resultReady);
    }

    public boolean isTrafficReportRequest() {
        // True only in multi-turn when the result's action equals that exact string.
        return isInMultiTurn() && actionResult != null && TextUtils
                .equals(actionResult.action, "traffic_report_request_position");
    }

    /**
     * Picks the prompt: the multi-turn result's keepListenTip, else the wake scene's listen tip,
     * else an empty string with false returned. In every case it shows the prompt and starts
     * listening. Example: with no result and no scene it shows "", notifies onListening and
     * returns false.
     */
    public boolean interruptWakeUp() {
        Logger.getInstance().log(TAG, "interupt wake up isInMultiTurnDialogue");
        boolean result = true;

        String idleText = "";
        if (isInMultiTurn()) {
            idleText = getActionResult().keepListenTip;
        } else if (wakeScene != null) {
            idleText = wakeScene.getListenTip();
        } else {
            result = false;
        }

        showInterim(idleText);
        startListening();
        return result;
    }


    public void showWaiting(@Nullable String text) {
        // Kept in finalText so that bindView in the waiting state replays the same text.
        finalText = text;
        state = STATE_WAITING;
        if (view != null) {
            view.showWaiting();
        }

        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onFinished(view);
                }
            }
        }
    }

    /**
     * Each call also posts a new ResultReadyEvent on the default EventBus, including the call made
     * from release.
     */
    public void postResultReady(){
        resultReady = false;
        EventBus.getDefault().post(new ResultReadyEvent());
    }

    public void markDismissed() {
        // Only recorded here; isDismissed returns it.
        dismissed = true;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
