/*
 * A response passes from onResponse to onListenModeResponse to render, whose default does nothing;
 * subclasses override render, or an earlier step to intercept the response.
 */
package ui;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/**
 * The presenter of a mode-settings group: a listen-mode response is rendered into its view.
 */
public abstract class BasePresenter<V extends BaseView> extends BaseModeListener<V> {

    /**
     * The context and view are passed up to BaseModeListener.
     */
    public BasePresenter(Context context, V view) {
        super(context, view);
    }

    @Override
    public void onResponse(ListenModeResponse response) {
        onListenModeResponse(response);
    }

    public void onListenModeResponse(ListenModeResponse response) {
        render(response);
    }

    public void render(ListenModeResponse response) {
    }
}
