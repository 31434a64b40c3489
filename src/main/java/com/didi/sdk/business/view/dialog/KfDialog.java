/*
 * Wraps a platform Dialog around a view-binding layout of title, content and two buttons. The
 * constructor wires both buttons. Each click first calls the subclass's own OnButtonListener, if
 * it implements one, then the ButtonListener set from outside, then closes the dialog. A button
 * shows only once it has text. onDismiss is a hook that fires whenever the dialog closes, whether
 * by button, back key or dismiss.
 */
package com.didi.sdk.business.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ui.binding.GradientDialogBinding;

/**
 * Two-button dialog: title, content, left and right buttons. A button without text is hidden.
 * The left button calls {@link OnButtonListener#onNegativeClick()}, the right one
 * {@link OnButtonListener#cancel()}; either closes the dialog. A subclass that implements
 * OnButtonListener is its own listener.
 */
public class KfDialog implements DialogHandle {

    /** Button callbacks of a subclass: left button, right button. */
    public interface OnButtonListener {
        void onNegativeClick();

        void cancel();
    }

    /** Button callbacks of a listener holding a {@link DialogHandle}: right button, left button. */
    public interface ButtonListener {
        void cancel();

        void onConfirm();
    }

    /**
     * Shared by every KfDialog and set only through setCurrentDialog.
     */
    private static KfDialog currentDialog;

    private final Dialog dialog;
    private final GradientDialogBinding binding;
    private ButtonListener buttonListener;

    public KfDialog(Context context) {
        dialog = new Dialog(context);
        binding = GradientDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        // Routes every way of closing to onDismiss.
        dialog.setOnDismissListener(d -> onDismiss());
        // Decided once, at construction: a subclass is its own listener, and no other
        // OnButtonListener can be set.
        final OnButtonListener listener = this instanceof OnButtonListener ? (OnButtonListener) this : null;
        binding.negativeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
            }
            if (buttonListener != null) {
                buttonListener.onConfirm();
            }
            // Runs after both listeners, so they see the dialog still open.
            dismiss();
        });
        binding.positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
            if (buttonListener != null) {
                buttonListener.cancel();
            }
            dismiss();
        });
        // Both buttons start hidden until they are given text.
        setLeftButton(null);
        setRightButton(null);
    }

    /** Remembers the dialog on screen now (null when none). */
    protected static void setCurrentDialog(KfDialog dialog) {
        currentDialog = dialog;
    }

    /** Tells the listener of the clicks: the left button its onConfirm, the right one its cancel. */
    public void setButtonListener(ButtonListener listener) {
        buttonListener = listener;
    }

    public void setTitleText(String title) {
        binding.titleView.setText(title);
    }

    public void setContentText(String content) {
        binding.contentView.setText(content);
    }

    public void setLeftButton(String text) {
        setButton(binding.negativeButton, text);
    }

    public void setRightButton(String text) {
        setButton(binding.positiveButton, text);
    }

    private static void setButton(TextView button, String text) {
        button.setText(text);
        // GONE rather than INVISIBLE, so a hidden button takes no space.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void show(boolean cancelable) {
        // When false, the back key and outside taps cannot close it, but the buttons still do.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    /** Called once the dialog has closed. */
    public void onDismiss() {
    }
}
