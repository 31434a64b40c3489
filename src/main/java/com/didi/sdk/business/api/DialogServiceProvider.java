/*
 * Callers build a DialogInfo, by hand through its builders or with Gson from server data, and pass
 * it to show with one listener. show picks the host: a DialogFragment on a FragmentActivity, or a
 * bare dialog otherwise. Both paths build the same AlertDialog in buildDialog, so button placement
 * and click reporting are the same on both. Every click and every cancel reaches that one
 * OnButtonClickListener, and the interfaces below adapt its onClick to other shapes.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dialogs of the business modules: the {@link DialogInfo} that describes one (also as the server
 * sends it), the listeners told of its buttons, and {@link #show} that puts it on screen as an
 * AlertDialog, inside a DialogFragment when the context is a FragmentActivity.
 */
public class DialogServiceProvider {

    /** Button type of the confirming (positive) button. */
    public static final int BUTTON_TYPE_CONFIRM = 1;
    /** Button type of the cancelling (negative) button. */
    public static final int BUTTON_TYPE_CANCEL = 2;
    /** Reported as the type when the dialog is closed without a button. */
    public static final int BUTTON_TYPE_NONE = 0;

    /**
     * Every shown fragment gets this tag, and show never looks for an earlier fragment under it,
     * so two calls show two dialogs.
     */
    private static final String FRAGMENT_TAG = "DialogServiceProvider";

    /**
     * Shows the dialog. On a FragmentActivity it is held by a DialogFragment, which is returned;
     * on another activity a plain AlertDialog is shown and null returned. Null too when the
     * context is no activity or the activity is going away, and then nothing is shown.
     */
    @Nullable
    public static DialogFragment show(Context context, DialogInfo info, @Nullable OnButtonClickListener listener) {
        // A dialog needs an activity window, and a finishing activity would lose it at once, so
        // both cases return without showing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // Committing a fragment after the activity has saved its state throws, so the dialog
            // is dropped instead of crashing the app.
            if (activity.getSupportFragmentManager().isStateSaved()) {
                return null;
            }
            InfoDialogFragment fragment = new InfoDialogFragment();
            // The info and the listener go into plain fields, not the fragment's arguments, so
            // they live only as long as this fragment object (see onCreateDialog).
            fragment.info = info;
            fragment.listener = listener;
            // Cancelable is set on the fragment because DialogFragment passes its own flag to the
            // dialog it holds; a flag set on the dialog alone would be overwritten.
            fragment.setCancelable(info.cancelable);
            fragment.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);
            return fragment;
        }
        // On a plain activity the caller gets null back and holds no handle to dismiss this
        // dialog.
        Dialog dialog = buildDialog(context, info, listener);
        dialog.setCancelable(info.cancelable);
        dialog.show();
        return null;
    }

    /**
     * Builds an AlertDialog of the info: type 1 buttons take the positive place, type 2 the
     * negative one and others the neutral one; a button whose place is taken gets the next free
     * place, and buttons beyond three are left out.
     */
    static AlertDialog buildDialog(Context context, DialogInfo info, @Nullable OnButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(info.content);
        boolean[] taken = new boolean[3];
        // A null button list gives a dialog with no buttons, which can only be closed by
        // cancelling, and only when it is cancelable.
        List<DialogInfo.DialogButtonInfo> buttons = info.button == null ? new ArrayList<>() : info.button;
        for (int i = 0; i < buttons.size(); i++) {
            final DialogInfo.DialogButtonInfo button = buttons.get(i);
            // Type 1 starts at positive and type 2 at negative. Any other type, 0 included, starts
            // at neutral.
            int place = button.type == BUTTON_TYPE_CONFIRM ? 0 : button.type == BUTTON_TYPE_CANCEL ? 1 : 2;
            int tries = 0;
            // Moves on at most three times. For types 1, 1, 2, 1: the first button takes positive.
            // The second finds positive taken and moves to negative. The third finds negative
            // taken and moves to neutral. The fourth circles through all three places; tries
            // reaches 3 and the loop ends on positive, which is still taken.
            while (taken[place] && tries++ < 3) {
                place = (place + 1) % 3;
            }
            // All three places are full, so this button and every later one are dropped; break
            // fits because no place can free up again.
            if (taken[place]) {
                break;
            }
            taken[place] = true;
            // The listener hears the button's own type and its list index, not its place. So the
            // second type 1 button above, though shown as negative, still reports type 1 and index
            // 1.
            final int index = i;
            DialogInterface.OnClickListener click = (dialog, which) -> {
                if (listener != null) {
                    listener.onClick(button.type, index, button.text);
                }
            };
            if (place == 0) {
                builder.setPositiveButton(button.text, click);
            } else if (place == 1) {
                builder.setNegativeButton(button.text, click);
            } else {
                builder.setNeutralButton(button.text, click);
            }
        }
        // Closing by back or by a touch outside reports type 0, index -1 and no text. In practice
        // only the bare-dialog path hears this listener.
        builder.setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onClick(BUTTON_TYPE_NONE, -1, null);
            }
        });
        return builder.create();
    }

    /** Holds the dialog of a DialogInfo; one recreated by the system has no info and closes. */
    public static class InfoDialogFragment extends DialogFragment {
        /**
         * Set by show right after construction and never saved, so both are null after the system
         * recreates the fragment.
         */
        DialogInfo info;
        OnButtonClickListener listener;

        @NotNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // A recreated fragment has nothing to show, so showing is turned off and the fragment
            // is removed. The plain dialog returned only satisfies the non-null return and is
            // never shown.
            if (info == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            return buildDialog(requireContext(), info, listener);
        }

        /**
         * A dialog held by the fragment reports closing here, because DialogFragment owns its
         * dialog's cancel listener and replaces the one set in buildDialog.
         */
        @Override
        public void onCancel(@NotNull DialogInterface dialog) {
            super.onCancel(dialog);
            if (listener != null) {
                listener.onClick(BUTTON_TYPE_NONE, -1, null);
            }
        }
    }

    /** Told of the button clicked: its type, its place in the info's list and its text. */
    public interface OnButtonClickListener {
        /**
         * On a button click, type is the button's type and message is its text. On cancel, type is
         * 0, index is -1 and message is null.
         */
        void onClick(int type, int index, @Nullable String message);
    }

    /** Told of a click on a button of an intercepting dialog (set in code on the dialog's data). */
    public interface BtnClickCallback extends OnButtonClickListener {
    }

    /** Told of a click by a message code (the button type), an object and an extra text. */
    public interface DialogListener<T> extends OnButtonClickListener {
        void onButtonClick(@Nullable String msgCode, @Nullable T object, @Nullable String extra);

        @Override
        default void onClick(int type, int index, @Nullable String message) {
            // A confirm button with text OK gives onButtonClick("1", null, "OK"). A cancel gives
            // ("0", null, null), and the object is always null.
            onButtonClick(String.valueOf(type), null, message);
        }
    }

    /**
     * DialogCallback below is the implementation shown here, and it maps button clicks onto these
     * two methods.
     */
    public interface DialogResultCallback<T> {
        void onConfirm(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key);

        void onCancel(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key);
    }

    /**
     * A confirming button calls onConfirm, any other button or closing the dialog calls onCancel;
     * onResult follows either way.
     */
    public abstract static class DialogCallback<T> implements DialogResultCallback<T>, OnButtonClickListener {

        @Override
        public void onConfirm(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key) {
        }

        @Override
        public void onCancel(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key) {
        }

        public void onResult(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key) {
        }

        /**
         * Type 2 and a cancel (type 0) both count as cancel; only type 1 confirms. The order id
         * and response are always null on this path. key is the button text, or null on cancel.
         */
        @Override
        public void onClick(int type, int index, @Nullable String message) {
            if (type == BUTTON_TYPE_CONFIRM) {
                onConfirm(null, null, message);
            } else {
                onCancel(null, null, message);
            }
            // Runs after either branch, so a subclass that overrides only onResult still sees
            // every outcome.
            onResult(null, null, message);
        }
    }

    /** Told of an action of a dialog's view: the button type, the scheme type and a key. */
    public interface ActionListener {
        void onAction(int buttonType, int schemeType, @Nullable String key);
    }

    /** A dialog that one shows and dismisses, such as a loading dialog. */
    public interface Provider {
        Dialog show();

        /** Shows and dismisses after the timeout in milliseconds. */
        Dialog show(long timeout);

        Dialog show(String msg);

        boolean isShowing();

        void dismiss();

        Dialog getInstance();
    }

    /** What a dialog shows; Gson reads it from the server's hook info too. */
    public static class DialogInfo implements Serializable {
        @SerializedName("title")
        public String title;
        /**
         * Gson takes content, message or msg as the key, so any of them fills this field.
         */
        @SerializedName(value = "content", alternate = {"message", "msg"})
        public String content;
        @SerializedName("button")
        public List<DialogButtonInfo> button;
        /**
         * Stays true when the JSON leaves the key out, because Gson builds the object with its
         * no-argument constructor and only sets the fields it finds.
         */
        @SerializedName("cancelable")
        public boolean cancelable = true;
        @SerializedName("show_header")
        public int showHeader;
        @SerializedName("title_gravity")
        public int titleGravity;
        @SerializedName("content_gravity")
        public int contentGravity;
        @SerializedName("page_show_event")
        public TrackEvent pageShowEvent;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /** An analytics event sent when the dialog or a button shows or is clicked. */
        public static class TrackEvent implements Serializable {
            @SerializedName("event_id")
            public String eventId;
            @SerializedName("params")
            public Map<String, Object> params;
        }

        public static class DialogButtonInfo implements Serializable {
            @SerializedName("text")
            public String text;
            @SerializedName("type")
            public int type;
            @SerializedName("is_highlight")
            public boolean is_highlight;
            @SerializedName("style")
            public int style;
            @SerializedName("url")
            public String url;
            @SerializedName("click_event")
            public TrackEvent clickEvent;
            /**
             * Also stays true when Gson reads JSON without this key, for the same reason as
             * cancelable above.
             */
            @SerializedName("dismiss_on_click")
            public boolean dismissOnClick = true;
            @SerializedName("cancelable")
            public boolean cancelable;
            @SerializedName("btn_count_down")
            public int btnCountDown;
            @SerializedName("only_close_for_count_down_finish")
            public boolean onlyCloseForCountDownFinish;

            public static class Builder {
                /**
                 * The builder fills one object. build and create both return that same object, not
                 * a copy, so setter calls after build change the built button too.
                 */
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder text(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setText(String text) {
                    return text(text);
                }

                public Builder setType(int type) {
                    info.type = type;
                    return this;
                }

                public Builder setButtonType(int type) {
                    return setType(type);
                }

                public Builder actionType(int type) {
                    return setType(type);
                }

                public Builder setHighlight(boolean highlight) {
                    info.is_highlight = highlight;
                    return this;
                }

                public Builder setPrimary(boolean primary) {
                    return setHighlight(primary);
                }

                public Builder primary(boolean primary) {
                    return setHighlight(primary);
                }

                public Builder style(int style) {
                    info.style = style;
                    return this;
                }

                public Builder setStyle(int style) {
                    return style(style);
                }

                public Builder setDismissOnClick(boolean dismiss) {
                    info.dismissOnClick = dismiss;
                    return this;
                }

                public Builder autoDismiss(boolean dismiss) {
                    return setDismissOnClick(dismiss);
                }

                public Builder setCancelable(boolean cancelable) {
                    info.cancelable = cancelable;
                    return this;
                }

                public DialogButtonInfo build() {
                    return info;
                }

                public DialogButtonInfo create() {
                    return info;
                }
            }
        }

        public static class Builder {
            /**
             * As with the button builder, build and create both hand out the one DialogInfo this
             * builder holds.
             */
            private final DialogInfo info = new DialogInfo();

            public Builder title(String title) {
                info.title = title;
                return this;
            }

            public Builder setTitle(String title) {
                return title(title);
            }

            public Builder content(String content) {
                info.content = content;
                return this;
            }

            public Builder setContent(String content) {
                return content(content);
            }

            public Builder message(String message) {
                return content(message);
            }

            public Builder setMessage(String message) {
                return content(message);
            }

            public Builder cancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            public Builder setPageShowEvent(TrackEvent event) {
                info.pageShowEvent = event;
                return this;
            }

            /**
             * The list is made with the first button, so a DialogInfo with no buttons keeps a null
             * list, which buildDialog treats as empty.
             */
            public Builder addButton(DialogButtonInfo button) {
                if (info.button == null) {
                    info.button = new ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            public Builder setButton(DialogButtonInfo button) {
                return addButton(button);
            }

            public Builder setButtonInfo(DialogButtonInfo button) {
                return addButton(button);
            }

            /**
             * Like setButton, setButtonInfo and positiveButton, this only appends. Where the
             * button shows depends on its type in buildDialog, not on which method added it.
             */
            public Builder setLeftBtn(DialogButtonInfo button) {
                return addButton(button);
            }

            public Builder positiveButton(DialogButtonInfo button) {
                return addButton(button);
            }

            public DialogInfo build() {
                return info;
            }

            public DialogInfo create() {
                return info;
            }
        }
    }
}
