// Stand-in for the smart-call SDK (not served): what the app hands the call controller.
package callapi;

/** The call page factory, the call action listener and the dismiss callback, built together. */
public final class RallaTorEvent {

    public final ViewFactory viewFactory;
    public final Listener listener;
    public final Callback callback;

    private RallaTorEvent(Builder builder) {
        viewFactory = builder.viewFactory;
        listener = builder.listener;
        callback = builder.callback;
    }

    public static final class Builder {
        private ViewFactory viewFactory;
        private Listener listener;
        private Callback callback;

        public Builder setViewFactory(ViewFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public RallaTorEvent build() {
            return new RallaTorEvent(this);
        }
    }
}
