// Stand-in for the message SDK's voice manager (not served): plays through the app's message callback in MsgConfig.
package voice;

import com.didi.sdk.business.core.msg.api.config.MsgConfig;
import com.didi.sdk.business.core.msg.api.config.PushPacket;

import org.json.JSONObject;

/** The player of message voices; absent until the app has set its message callback. */
public final class VoiceManager {
    private static final VoiceManager INSTANCE = new VoiceManager();

    public static VoiceManager instance() {
        return INSTANCE;
    }

    /** Null while MsgConfig has no message callback. */
    public Player getPlayer() {
        PushPacket callback = MsgConfig.getInstance().getMsgCallback();
        return callback == null ? null : new Player(callback);
    }

    public static final class Player {
        private final PushPacket callback;

        Player(PushPacket callback) {
            this.callback = callback;
        }

        public boolean isEnabled() {
            return callback.isVoiceEnabled();
        }

        public void playTts(String text, int category, String msgId, String statisticsContent) {
            callback.speakMessage(text, category, msgId, statisticsContent);
        }

        public void playVoice(String msgId, String voiceUrl, int category, String statisticsContent) {
            callback.playVoice(msgId, voiceUrl, category, statisticsContent);
        }

        /** Blocking messages take effect only while the driver is online. */
        public boolean isBlockOpen() {
            return callback.isOnline();
        }

        public void forceOffline(JSONObject extend) {
            callback.handleExtendJson(extend);
        }
    }
}
