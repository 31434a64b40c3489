/*
 * Serialises pop-up dialogs through one process-wide instance. show either displays a dialog at
 * once and watches its lifecycle, or files it in waiting while another dialog is showing. When the
 * shown dialog is destroyed, onClosed clears showing. It then shows the first waiting dialog whose
 * FragmentManager can still commit, and drops those it passes.
 */
package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pop-up dialog fragments one at a time. A dialog asked for while another is showing waits;
 * waiting dialogs are shown highest priority first (equal priorities in the order asked).
 */
public final class PopDialogManager {

    private static final PopDialogManager INSTANCE = new PopDialogManager();

    /**
     * Sorted by priority, highest first; equal priorities keep their arrival order.
     */
    private final List<Pending> waiting = new ArrayList<>();
    /**
     * The dialog on screen, or null; only its destruction lets the next one show.
     */
    private DialogFragment showing;

    private PopDialogManager() {
    }

    public static PopDialogManager instance() {
        return INSTANCE;
    }

    public void show(FragmentManager fragmentManager, DialogFragment dialog, int priority) {
        if (fragmentManager == null || dialog == null) {
            return;
        }
        if (showing != null) {
            int i = 0;
            // Skips every entry of equal or higher priority, so a newcomer goes after its peers.
            // Example: with waiting priorities 5, 3, 3, a new 3 lands at index 3 and a new 4 at
            // index 1.
            while (i < waiting.size() && waiting.get(i).priority >= priority) {
                i++;
            }
            waiting.add(i, new Pending(fragmentManager, dialog, priority));
            return;
        }
        showing = dialog;
        // Only ON_DESTROY counts as closed, so a dialog that is merely stopped keeps the queue
        // waiting.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                onClosed(dialog);
            }
        });
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    private void onClosed(DialogFragment dialog) {
        // Ignores events from a dialog that is no longer the one showing.
        if (showing != dialog) {
            return;
        }
        showing = null;
        while (!waiting.isEmpty()) {
            Pending next = waiting.remove(0);
            // A show through a destroyed manager, or one whose state is saved, would throw on
            // commit. Such a dialog is dropped for good and the loop moves on.
            if (!next.fragmentManager.isDestroyed() && !next.fragmentManager.isStateSaved()) {
                // Re-enters show with showing now null, so this dialog appears at once.
                show(next.fragmentManager, next.dialog, next.priority);
                return;
            }
        }
    }

    private static final class Pending {
        final FragmentManager fragmentManager;
        final DialogFragment dialog;
        final int priority;

        Pending(FragmentManager fragmentManager, DialogFragment dialog, int priority) {
            this.fragmentManager = fragmentManager;
            this.dialog = dialog;
            this.priority = priority;
        }
    }
}
