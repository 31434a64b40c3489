/*
 * Declares the lifecycle of an assistant page: create, start, resume, pause, stop, destroy and
 * release callbacks, plus refresh, a visibility check, a state getter and restoring state from a
 * Bundle. A page is set up through init with an InitParams, which bundles a container view group,
 * an ActionExecutor, a HostCallBack and an enabled flag. Builder gathers those four values through
 * chained setters, and build passes them to the InitParams constructor.
 */
package app.assistant2;

import android.os.Bundle;
import android.view.ViewGroup;

public interface AssistantPage {
    void onCreate();

    void onRefresh();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    boolean canShow();

    void init(InitParams params);

    boolean restoreState(Bundle bundle);

    int getState();

    void onRelease();

    public static class InitParams {
        public ViewGroup voiceAssistantContainer;
        public ActionExecutor actionExecutor;
        public HostCallBack hostCallBack;
        public boolean enabled;

        /**
         * The parameter order (container, callback, executor, flag) differs from the field order,
         * so callers must pass the executor third.
         */
        public InitParams(ViewGroup voiceAssistantContainer, HostCallBack hostCallBack, ActionExecutor actionExecutorWithResultProxy, boolean enabled) {
            this.voiceAssistantContainer = voiceAssistantContainer;
            this.hostCallBack = hostCallBack;
            this.actionExecutor = actionExecutorWithResultProxy;
            this.enabled = enabled;
        }

        public ViewGroup getVoiceAssistantContainer() {
            return this.voiceAssistantContainer;
        }

        public ActionExecutor getActionExecutor() {
            return this.actionExecutor;
        }

        public HostCallBack getHostCallBack() {
            return this.hostCallBack;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public String toString() {
            // The text leaves out the enabled flag.
            return "InitParams{voiceAssistantContainer=" + this.voiceAssistantContainer + ", hostCallBack=" + this.hostCallBack + ", actionExecutorWithResultProxy=" + this.actionExecutor + '}';
        }
    }

    public static class Builder {
        public ViewGroup container;
        public HostCallBack hostCallBack;
        public ActionExecutor actionExecutor;
        /**
         * A page is enabled unless setEnabled(false) is called before build, while the other three
         * values stay null until set.
         */
        public boolean enabled = true;

        public Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setActionExecutor(ActionExecutor actionExecutor) {
            this.actionExecutor = actionExecutor;
            return this;
        }

        public Builder setHostCallBack(HostCallBack hostCallBack) {
            this.hostCallBack = hostCallBack;
            return this;
        }

        /**
         * Each call makes a new InitParams from the current values, so one Builder can produce
         * several.
         */
        public InitParams build() {
            return new InitParams(this.container, this.hostCallBack, this.actionExecutor, this.enabled);
        }
    }
}
