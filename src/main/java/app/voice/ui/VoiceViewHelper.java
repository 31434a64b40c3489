/*
 * Adds and removes at most one voice view per parent, located by the fixed id
 * R.id.ddvoice_layout_id. The show methods default the parent to the activity's decor view. If a
 * view with that id already exists, they return its presenter; otherwise they attach a new
 * full-width view and register the caller's listener on its presenter. Removal detaches the view,
 * releases its presenter through VoiceManager, clears click listeners on its children and then
 * notifies VoiceHostHelper.
 */
package app.voice.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import logging.AssistantLogger;
import voicehost.VoiceHostHelper;

public class VoiceViewHelper {
    public static void detachVoiceView(Activity activity) {
        if (activity == null)
            return;
        // Uses the same decor view that showVoiceViewInternal falls back to for a null parent, so
        // a view shown that way is found here.
        ViewGroup viewGroup = (ViewGroup)activity.getWindow().getDecorView();
        removeVoiceView(viewGroup);
    }

    public static void detachVoiceViewWithCallback(ViewGroup parent, Runnable runnable) {
        if (parent == null)
            return;
        ViewGroup viewGroup = (ViewGroup)parent.findViewById(R.id.ddvoice_layout_id);
        if (viewGroup != null) {
            parent.removeView(viewGroup);
            if (viewGroup instanceof DidiVoiceView) {
                DidiVoiceViewPresenter didiVoiceViewPresenter = ((DidiVoiceView)viewGroup).getPresenter();
                if (didiVoiceViewPresenter != null)
                    VoiceManager.getInstance().releasePresenter(didiVoiceViewPresenter);
            }
            // The runnable runs after the view is removed and its presenter released; an exception
            // it throws is logged and swallowed, so listener cleanup and the host notification
            // still run.
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Exception exception) {
                    AssistantLogger.getInstance().log("VoiceManager", "detachDidiVoiceView runnable failed for " + exception);
                }
            }
            // Only direct children lose their click listeners; deeper descendants keep theirs.
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                View view = viewGroup.getChildAt(i);
                if (view != null)
                    view.setOnClickListener(null);
                i++;
            }
        }
        // Runs even when no voice view was found, so the host is notified on every call with a
        // non-null parent.
        VoiceHostHelper.onVoiceViewRemoved(parent);
    }

    public static DidiVoiceViewPresenter showVoiceView(Activity activity, ViewGroup parent, boolean firstViewFlag, boolean secondViewFlag, boolean thirdViewFlag, int topMargin, String sourceKey, DidiVoiceViewPresenter.Listener callback, WakeScene wakeScene) {
        // Both flags are false: extraViewFlag is false, and the presenter is taken from the view
        // rather than created by VoiceManager.
        boolean bool1 = false;
        boolean bool2 = false;
        return showVoiceViewInternal(activity, parent, firstViewFlag, secondViewFlag, thirdViewFlag, topMargin, sourceKey, callback, wakeScene, bool2, bool1);
    }

    public static DidiVoiceViewPresenter showVoiceViewDefault(Activity activity, boolean firstViewFlag, boolean secondViewFlag, boolean thirdViewFlag, int topMargin, String sourceKey, DidiVoiceViewPresenter.Listener callback) {
        return showVoiceView(activity, null, firstViewFlag, secondViewFlag, thirdViewFlag, topMargin, sourceKey, callback, null);
    }

    public static DidiVoiceViewPresenter showVoiceViewInternal(Activity activity, ViewGroup parent, boolean firstViewFlag, boolean secondViewFlag, boolean thirdViewFlag, int topMargin, String sourceKey, DidiVoiceViewPresenter.Listener callback, @Nullable WakeScene wakeScene, boolean extraViewFlag, boolean createViaManager) {
        DidiVoiceViewPresenter didiVoiceViewPresenter;
        if (parent == null) {
            if (activity == null)
                return null;
            parent = (ViewGroup)activity.getWindow().getDecorView();
        }
        int i = R.id.ddvoice_layout_id;
        View view = parent.findViewById(i);
        // With an existing view, no second view is added and the callback is not registered again;
        // a non-voice view holding the id yields null.
        if (view != null)
            return (view instanceof DidiVoiceView) ? ((DidiVoiceView)view).getPresenter() : null;
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; a topMargin of 48 places the
        // view 48 px below the parent's top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = topMargin;
        DidiVoiceView didiVoiceView = new DidiVoiceView(activity, firstViewFlag, secondViewFlag, thirdViewFlag, sourceKey, wakeScene, extraViewFlag);
        // The id is how later show and remove calls find this view.
        didiVoiceView.setId(i);
        parent.addView(didiVoiceView, layoutParams);
        if (createViaManager) {
            didiVoiceViewPresenter = VoiceManager.getInstance().createPresenter(sourceKey, didiVoiceView);
        } else {
            didiVoiceViewPresenter = didiVoiceView.getPresenter();
        }
        // A null presenter leaves the callback unregistered, and null is returned.
        if (didiVoiceViewPresenter != null)
            didiVoiceViewPresenter.addListener(callback);
        return didiVoiceViewPresenter;
    }

    /**
     * Same steps as detachVoiceViewWithCallback, without the runnable.
     */
    public static void removeVoiceView(ViewGroup parent) {
        if (parent == null)
            return;
        ViewGroup viewGroup = (ViewGroup)parent.findViewById(R.id.ddvoice_layout_id);
        if (viewGroup != null) {
            parent.removeView(viewGroup);
            if (viewGroup instanceof DidiVoiceView) {
                DidiVoiceViewPresenter didiVoiceViewPresenter = ((DidiVoiceView)viewGroup).getPresenter();
                if (didiVoiceViewPresenter != null)
                    VoiceManager.getInstance().releasePresenter(didiVoiceViewPresenter);
            }
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                View view = viewGroup.getChildAt(i);
                if (view != null)
                    view.setOnClickListener(null);
                i++;
            }
        }
        VoiceHostHelper.onVoiceViewRemoved(parent);
    }
}
