/*
 * Shares one platform audio focus among three in-app sources: assistant card, assistant TTS and
 * normal TTS. Each source is one bit in focusFlags. requestFocus sets the caller's bit and asks
 * the system for focus unless an assistant bit was already set. releaseFocus clears the bit and
 * gives the focus back once no bit remains. The system request uses AudioFocusRequest on API 26
 * and above and the older listener-based call below that, and focus changes reported by the system
 * go to the registered FocusListener.
 */
package app.audio.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.PrivacyHookUtil;

import logging.LogHelper;

/**
 * 音频焦点管理，1.语音助手卡片和语音助手tts，2.普通tts
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    public static final String TAG = "AudioFocusUtil";
    /**
     * Distinct powers of two, so that several sources can be held together and cleared one at a
     * time; for example, 1|4 = 5 means assistant card plus normal TTS.
     */
    public static final int FLAG_ASSISTANT_CARD = 1;
    public static final int FLAG_ASSISTANT_TTS = 2;
    public static final int FLAG_NORMAL_TTS = 4;

    /**
     * 无焦点
     */
    public static final int NO_FOCUS = -1;

    /**
     * Named gain types accepted by requestAudioFocus2; any other focusType passed there is dropped
     * without a request.
     */
    public static final int FOCUS_DUCK = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;

    public static final int FOCUS_TRANSIENT = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;

    /**
     * Bitmask of the sources currently holding the shared focus; 0 means none.
     */
    public int focusFlags = 0;

    /*** 音频焦点的变化监听,外面需要注册 */
    public FocusListener focusListener;

    /**
     * Kept so that the same request object can be abandoned on API 26 and above; cleared once it
     * has been abandoned.
     */
    public AudioFocusRequest focusRequest;

    public Context context;
    public RequestCallback requestCallback;

    public static volatile AudioFocusManager instance;

    /**
     * Stores the application context, so the shared instance does not hold on to whatever
     * component was passed in.
     */
    public AudioFocusManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked creation on the volatile field. A null context returns null, and once the
     * instance exists, the context passed in later calls is ignored.
     */
    public static AudioFocusManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (AudioFocusManager.class) {
                if (instance == null) {
                    instance = new AudioFocusManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusListener != null) {
            focusListener.onAudioFocusChange(focusChange);
        }
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public final void releaseAudioFocus(int focusType) {
        logDebug("releaseAudioFocus focusType=" + focusType + " mFocusRequest=" + focusRequest);
        // Apart from this NO_FOCUS check, the value of focusType does not affect what is released.
        if (focusType == NO_FOCUS) {
            return;
        }

        // On API 26 and above, the stored request is abandoned and then cleared, so a second call
        // does nothing. Below 26, focus is abandoned by listener, which needs no stored request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                AudioManager manager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
                manager.abandonAudioFocusRequest(focusRequest);
                focusRequest = null;
            }
        } else {
            AudioManager manager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
            manager.abandonAudioFocus(this);

        }
    }

    /**
     * True if either assistant bit is set; for example, 3 or 6 give true and 4 gives false.
     */
    public final boolean hasAssistantFocus(int focusFlags) {
        if ((focusFlags & FLAG_ASSISTANT_CARD) == FLAG_ASSISTANT_CARD) {
            return true;
        }
        if ((focusFlags & FLAG_ASSISTANT_TTS) == FLAG_ASSISTANT_TTS) {
            return true;
        }
        return false;
    }

    /**
     * 获得焦点标记的名称，日志用
     */
    public final String focusTypeName(int maskFlag) {
        String focusTypeName;
        if (maskFlag == FLAG_NORMAL_TTS) {
            focusTypeName = "NormalTTS";
        } else if (maskFlag == FLAG_ASSISTANT_TTS) {
            focusTypeName = "AssistantTTS";
        } else if (maskFlag == FLAG_ASSISTANT_CARD) {
            focusTypeName = "AssistantCard";
        } else {
            focusTypeName = String.valueOf(maskFlag);
        }
        return focusTypeName;
    }

    /**
     * 把焦点类型枚举转换成字符串,日志用
     */
    public final String describeFlags(int focusFlags) {
        // Used for logging; for example, 5 renders as "[NormalTTS, ,AssistantCard,]".
        boolean isNormalTTS = ((focusFlags & FLAG_NORMAL_TTS) == FLAG_NORMAL_TTS);
        boolean isAssistantTTS = ((focusFlags & FLAG_ASSISTANT_TTS) == FLAG_ASSISTANT_TTS);
        boolean isAssistantCard = ((focusFlags & FLAG_ASSISTANT_CARD) == FLAG_ASSISTANT_CARD);
        StringBuilder sb = new StringBuilder();
        sb.append("[")
                .append(isNormalTTS ? "NormalTTS," : " ,")
                .append(isAssistantTTS ? "AssistantTTS," : " ,")
                .append(isAssistantCard ? "AssistantCard," : "")
                .append("]");

        return sb.toString();
    }

    public final void logDebug(String logStr) {
        LogHelper.getInstance().log(TAG, logStr);
    }

    /**
     * Returns early when no source holds focus or the type is NO_FOCUS. Otherwise it clears only
     * the caller's bit and abandons the system focus when the mask reaches 0. For example, flags 5
     * releasing 4 leave 1 and keep focus, and releasing 1 next leaves 0 and abandons it.
     */
    public void releaseFocus(int focusType, int maskFlag) {
        logDebug("releaseFocus maskFlag=" + focusTypeName(maskFlag) + "flag=" + describeFlags(focusFlags) + "audioType=" + focusType);
        if (focusFlags == 0) {
            return;
        }

        if (focusType == NO_FOCUS) {
            return;
        }
        // 对该队应的焦点maskFlag重置，即没有该焦点
        focusFlags = focusFlags & (~maskFlag);

        if (focusFlags == 0) {
            // 该类型音频不需要时，需要把所占有的焦点释放
            releaseAudioFocus(focusType);
        }
    }

    /**
     * 请求焦点
     *
     * @param focusType 焦点的类型，即音频焦点
     * @param maskFlag  小焦点枚举
     */
    public void requestFocus(int focusType, int maskFlag) {
        if (focusType == NO_FOCUS) {
            return;
        }

        // 每次对应的焦点重新标记，方便以后释放焦点是区分您哪一个是否使用
        int previousFlags = focusFlags;
        // The bit is recorded before any system request and stays set even if the system refuses
        // the request.
        focusFlags = previousFlags | maskFlag;
        // Looks at the flags as they were before this call, so a second assistant request while
        // one is held does not ask the system again.
        boolean assistantCardFocus = hasAssistantFocus(previousFlags);
        // Both branches make the same check. With previous flags 0 or 4 a new request is made,
        // even when normal TTS already held it; with 1, 2 or 3 it is skipped. A mask outside the
        // three flags gets its bit set but makes no request.
        if (maskFlag == FLAG_ASSISTANT_CARD || maskFlag == FLAG_ASSISTANT_TTS) {//语音助手的焦点
            logDebug("requestFocusForAssistant maskFlag=" + maskFlag + "flag=" + focusFlags + " assistantCardFocus=" + assistantCardFocus);
            if (!assistantCardFocus) {
                // 语音助手焦点没有时，才需要请求音频焦点
                requestAudioFocus2(focusType);
            }
        } else if (maskFlag == AudioFocusManager.FLAG_NORMAL_TTS) {
            if (!assistantCardFocus) {
                // 语音助手焦点没有时，才需要请求音频焦点
                requestAudioFocus2(focusType);
            }
        }
        logDebug("requestFocus maskFlag=" + focusTypeName(maskFlag) + "flag=" + describeFlags(focusFlags) + " assistantCardFocus=" + assistantCardFocus);
    }

    /**
     * 请求音频焦点，
     *
     * @param focusType 音频焦点的类型
     */
    public final void requestAudioFocus2(int focusType) {
        logDebug("requestFocus focusType=" + focusType);
        // Each accepted constant maps to its own system value, so this acts as a filter. Any other
        // type returns here before touching the system or the callback.
        if (focusType == AudioFocusManager.FOCUS_DUCK) {//讲后台的音乐等多媒体进行降低音量
            focusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        } else if (focusType == AudioFocusManager.FOCUS_TRANSIENT) {
            focusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
        } else {
            return;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            //初始化对象
            AudioFocusRequest.Builder builder = AudioFocusRequestFactory.create(focusType)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(this);

            if (focusType == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                // 被要求降低音量时不自动降低，交由焦点监听处理
                builder.setWillPauseWhenDucked(true);
            }
            // Replaces any earlier stored request, so releaseAudioFocus abandons only the most
            // recent one.
            focusRequest = builder.build();
            AudioManager manager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
            result = manager.requestAudioFocus(focusRequest);

        } else {
            AudioManager manager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
            // Registers this object as the listener, which matches abandonAudioFocus(this) in
            // releaseAudioFocus.
            result = manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, focusType);
        }
        // The raw result, such as AUDIOFOCUS_REQUEST_GRANTED or AUDIOFOCUS_REQUEST_FAILED, is
        // handed to the callback; focusFlags is not changed by it.
        if (requestCallback != null) {
            requestCallback.onResult(result);
        }
    }

    public void setRequestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    /**
     * 音频焦点的变化监听
     */
    public interface FocusListener {
        /**
         * 音频焦点变化回调
         */
        void onAudioFocusChange(int focusChange);
    }

    public interface RequestCallback {
        /**
         * 音频焦点请求结果回调
         *
         * @param result AudioManager#requestAudioFocus 的返回值
         */
        void onResult(int result);
    }
}
