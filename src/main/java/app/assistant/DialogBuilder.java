/*
 * Fluent builder that collects an optional content view and dismiss listener, then applies them to
 * a new AssistantDialog in build.
 */
package app.assistant;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.didi.map.sdk.assistant.AssistantDialog;

public class DialogBuilder {
    public View view;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Each call returns a fresh builder with neither a view nor a listener set.
     */
    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public DialogBuilder setContentView(View view) {
        this.view = view;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Each call creates a new dialog; unset fields are skipped so the dialog keeps its own
     * defaults, and the builder keeps its fields afterwards.
     */
    public AssistantDialog build(Context context) {
        final AssistantDialog dialog = new AssistantDialog(context);

        if (view != null) {
            dialog.setContentView(view);
        }

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        return dialog;
    }
}
