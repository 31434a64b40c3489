// Stand-in for the address SDK's menu dialog (not served): two items; a tap tells the listener which.
package menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class MenuDialog extends DialogFragment {
    private int firstItem;
    private int secondItem;
    private Listener listener;

    /** Told which item was tapped; the dialog stays open until the listener dismisses it. */
    public interface Listener {
        void onFirstItemClick(DialogFragment dialog);

        void onSecondItemClick(DialogFragment dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CharSequence[] items = {getString(firstItem), getString(secondItem)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (d, which) -> {
                    if (listener == null) {
                        return;
                    }
                    if (which == 0) {
                        listener.onFirstItemClick(this);
                    } else {
                        listener.onSecondItemClick(this);
                    }
                })
                .create();
    }

    public static class Builder {
        private final MenuDialog dialog = new MenuDialog();

        public Builder setFirstItem(int textRes) {
            dialog.firstItem = textRes;
            return this;
        }

        public Builder setSecondItem(int textRes) {
            dialog.secondItem = textRes;
            return this;
        }

        public Builder setListener(Listener listener) {
            dialog.listener = listener;
            return this;
        }

        public MenuDialog build() {
            return dialog;
        }
    }
}
