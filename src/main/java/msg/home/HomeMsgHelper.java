/*
 * Receives home messages, applies any disappear instruction they carry to a previously stored
 * message, and otherwise saves them and starts voice playback and forced-offline handling.
 * handleReceived drives the chain: it normalizes the message, then checkDisappear tells
 * saveAndProcess through a Callback whether to stop. That answer may arrive on a background
 * thread, after which processing is posted to the main thread. Storage goes through HomeMsgDb, and
 * voice work through the VoiceManager player, which may be null and is checked before each use.
 */
package msg.home;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

import java.util.List;

import org.json.JSONObject;

import msgdispatch.MsgSender;

import tracking.Tracker;

import voice.VoiceManager;
import voice.VoiceRules;

public class HomeMsgHelper {
    public static final String TAG = "MsgHelper -> ";
    public static final String DRIVER_FORCE_OFFLINE = "driver_force_offline";
    public static final String EVENT_TYPE = "event_type";

    public interface ValueCallback<T> {
        void onValue(@NonNull T t);
    }


    public static void handleReceived(HomeMsg msg) {
        if (msg == null) {
            LogFacade.getLogger().info(TAG + "Cancel handlerHomeMsgReceived. (msg is null)");
            return;
        }
        msg.normalize();
        // Only type -999 messages are stamped with the local current time; all others keep the
        // push time they arrived with.
        if (msg.mMsgType == -999) {
            long nowInSeconds = BusinessApi.instance().timeService().nowSeconds();
            msg.mPushTimeInSeconds = nowInSeconds;
        }
        LogFacade.getLogger().info(TAG + "handlerHomeMsgReceived: "
                + msg.mMsgId + ", " + msg.mMsgType + ", " + msg.mMsgSubType + ", " + msg);

        // saveAndProcess gets true whenever a disappear strategy with a target id is present, so
        // such messages are never saved or played.
        checkDisappear(msg, handled -> saveAndProcess(msg, handled));
    }

    public static void checkDisappear(HomeMsg msg, final Callback callback) {
        final HomeMsg.DisappearStrategy strategy = msg.mDisappearStrategy;
        // No strategy or an empty target id answers false at once, on the calling thread, so the
        // message goes on to be saved.
        if (strategy == null || TextUtil.isEmpty(strategy.mDisappearMsgId)) {
            callback.onResult(false);
            return;
        }

        if (msg.mMsgType == 1) {
            Tracker.track("homeV2",msg.mStatisticsContent);
        }

        // The database lookup runs off the caller's thread, so the callback fires on that
        // background thread.
        Schedulers.runAsync(() -> doDisappear(strategy, msg, callback));
    }


    public static void doDisappear(final HomeMsg.DisappearStrategy strategy, final HomeMsg msg, final Callback callback) {
        HomeMsg targetMsg = HomeMsgDb.findById(strategy.mDisappearMsgId);
        if (targetMsg != null) {
            // Type 1 removes the stored target; type 2 marks the stored target with cancel state 2
            // and writes it back.
            if (strategy.mDisappearType == 1) {
                HomeMsgDb.getInstance().remove(targetMsg);
            } else if (strategy.mDisappearType == 2) {
                targetMsg.mCouldCancel = 2;
                HomeMsgDb.getInstance().insert(targetMsg);
            }
            LogFacade.getLogger().log(TAG, "handleMsgDisappear msgId = " + msg.mMsgId);
        }
        // Reports true even when the target is missing or the type is neither 1 nor 2, so the
        // incoming message is still dropped.
        callback.onResult(true);
    }


    public static void saveAndProcess(final HomeMsg msg, boolean disAppear) {
        if (disAppear) {
            return;
        }
        // Permission messages are saved with a short delay
        if ("kfdriver_location_permission_home_msg".equals(msg.mSource) || "hh_home_float_permission_home_msg".equals(msg.mSource)) {
            Schedulers.runDelayed(() -> HomeMsgDb.getInstance().save(msg), 500);
        } else {
            HomeMsgDb.getInstance().save(msg);
        }
        // Processing is posted right away, so for the two delayed sources playback can start
        // before the save completes.
        Schedulers.runOnMain(() -> processMsg(msg));
    }

    public static void saveMsgs(final List<HomeMsg> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        for (HomeMsg msg : msgs) {
            // Messages reporting isPersisted() are skipped; a null or empty list does nothing.
            if (!msg.isPersisted()) {
                saveMsg(msg);
            }
        }
    }


    public static void saveMsg(HomeMsg msg) {
        if (msg == null) {
            return;
        }
        HomeMsgDb.getInstance().insert(msg.toDbEntity());
    }


    public static List<HomeMsg> getMsgsIfAccessible() {
        if (BusinessEnv.instance().config().isAccessible()) {
            return HomeMsgDb.queryAll();
        } else {
            // Null rather than an empty list while inaccessible, so callers must check for null.
            return null;
        }
    }

    public static List<HomeMsg> loadAllMsgs() {
        // Accessibility is only logged here; all stored messages are returned either way.
        LogFacade.getLogger().log(TAG, "isAccessible: " + BusinessEnv.instance().config().isAccessible());
        return HomeMsgDb.queryAllUnchecked();
    }


    public static int getMsgCount() {
        if (BusinessEnv.instance().config().isAccessible()) {
            return HomeMsgDb.getCount();
        } else {
            return 0;
        }
    }


    public static void processMsg(HomeMsg msg) {
        // Voice playback runs first, then force-offline handling only for messages reporting
        // isForceOfflineMsg().
        playVoice(msg);
        if (msg.isForceOfflineMsg()) {
            handleForceOffline(msg);
        }
    }


    public static void playVoice(HomeMsg msg) {
        // An existing but disabled player suppresses all playback; a null player falls through to
        // later null checks.
        if (VoiceManager.instance().getPlayer() != null && !VoiceManager.instance().getPlayer().isEnabled()) {
            return;
        }
        if (msg.needsSpeak() && !msg.isSpoken()) {
            // A true result from isPlayed for the message's silent flag ends playback here.
            boolean canPlayNewMsg = VoiceRules.instance().cache().isPlayed(msg.isSilent());
            if (canPlayNewMsg) {
                return;
            }
            int cateGroyType = getMsgCategory(msg);
            if (!msg.hasVoiceUrl()) {
                // TTS falls back to the display text when no separate TTS text is set.
                String ttsText = TextUtil.isEmpty(msg.mTtsText) ? msg.mText : msg.mTtsText;

                if (VoiceManager.instance().getPlayer() != null) {
                    VoiceManager.instance().getPlayer().playTts(ttsText, cateGroyType, msg.mMsgId, msg.mStatisticsContent);
                }
            } else {
                if (VoiceManager.instance().getPlayer() != null) {
                    VoiceManager.instance().getPlayer().playVoice(msg.mMsgId, msg.mVoiceUrl, cateGroyType, msg.mStatisticsContent);
                }
            }
        }
    }

    // Maps the message type to the audio category used for playback
    public static int getMsgCategory(HomeMsg data) {
        // Worked values: type 1 gives 4, type 2 gives 3, silent type 0 gives 4; a null message,
        // non-silent type 0 or any other type keeps 1.
        int msgCategory = 1;
        if (data == null)
            return msgCategory;
        switch (data.mMsgType) {
            case 1:
                msgCategory = 4;
                break;

            case 2: {
                msgCategory = 3;
                break;
            }
            case 0:
                if (data.isSilent()) {
                    msgCategory = 4;
                }
                break;
            default:
                break;
        }
        return msgCategory;
    }

    public static void handleForceOffline(HomeMsg msg) {
        if (TextUtil.isEmpty(msg.mExtendValue)) {
            return;
        }
        // Malformed JSON or any other exception here is caught and ignored, leaving the player
        // untouched.
        try {
            JSONObject jsonObject = new JSONObject(msg.mExtendValue);
            // For example, {"driver_force_offline":1} sets offline; a missing key or any other
            // number leaves it false.
            boolean offline = jsonObject.optInt(DRIVER_FORCE_OFFLINE, 0) == 1;
            if (offline && VoiceManager.instance().getPlayer() != null) {
                // The player is forced offline when the block-message switch is on, or otherwise
                // when the player reports its block open; with neither, nothing happens.
                if (ForceOfflineSwitch.INSTANCE.isBlockMsgEnabled()) {
                    LogFacade.getLogger().info(TAG + "apollo open endOff by block msg.");
                    VoiceManager.instance().getPlayer().forceOffline(jsonObject);
                } else if (VoiceManager.instance().getPlayer().isBlockOpen()) {
                    LogFacade.getLogger().info(TAG + "apollo close endOff by block msg.");
                    VoiceManager.instance().getPlayer().forceOffline(jsonObject);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void dispatchMsg(Context context, final HomeMsg data, int type) {
        MsgSender.send(context, data, type);
    }

    public interface Callback {
        /**
         * True means the message carried a disappear target and must not be saved or processed.
         */
        void onResult(boolean disAppear);
    }
}
