/*
 * Callback contract through which the assistant reports user choices, audio and state changes, and
 * messages to its host, and asks whether it is enabled.
 */
package app.assistant;

public interface AssistantListener {
    void onConfirm(boolean agree, SimpleCallback callback);
    void onCancel();
    void onReset();
    boolean isEnabled();
    void onEvent(String key, String event);
    void onMuteChanged(boolean mute);
    void onSpeakingChanged(boolean speaking);
    void onVolumeChanged(float gain);
    void onStateChanged(int state);
    void onMessage(String message);
}
