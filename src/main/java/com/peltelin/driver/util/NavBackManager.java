/*
 * A lifecycle callback registered on the application checks every page as it resumes. When the
 * page's style maps to a layout with a back link, it adds that layout at the top-start corner of
 * the page's content. The provider decides per style, and the manager inflates the layout, tags it
 * and wires the click.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;

/**
 * The "back" link of pages opened from another app (e.g. a navigation app): a page started with
 * the int extra {@link #EXTRA_STYLE} shows the provider's link for that style over its content,
 * and the link closes the page, going back to where it was opened from.
 */
public final class NavBackManager {

    public static final String EXTRA_STYLE = "nav_back_style";

    private static final NavBackManager INSTANCE = new NavBackManager();

    private NavBackManager() {
    }

    public static NavBackManager getInstance() {
        return INSTANCE;
    }

    public void register(Application app, final NavBackViewProvider provider) {
        // The check runs on every resume, not only on create, and the callback stays for the app's
        // lifetime; the tag check keeps repeated resumes, or a second register, from adding more
        // links.
        app.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                showNavBack(activity, provider);
            }
        });
    }

    private static void showNavBack(final Activity activity, NavBackViewProvider provider) {
        // A page without the extra, or without an intent, asks the provider for style 0.
        int style = activity.getIntent() == null ? 0 : activity.getIntent().getIntExtra(EXTRA_STYLE, 0);
        int layout = provider.getLayoutRes(style);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Once per page: the link is tagged with the manager when added.
        if (layout == -1 || content == null || content.findViewWithTag(INSTANCE) != null) {
            return;
        }
        // Inflated against content for its layout params but not attached; the params passed to
        // addView below replace them.
        View view = LayoutInflater.from(activity).inflate(layout, content, false);
        TextView back = provider.findNavBackView(style, view);
        // A layout with no link view is dropped untagged, so it is inflated again on the next
        // resume.
        if (back == null) {
            return;
        }
        view.setTag(INSTANCE);
        back.setOnClickListener(v -> activity.finish());
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** The back link of each style: its layout (-1 for none) and the link view within it. */
    public interface NavBackViewProvider {
        TextView findNavBackView(int styles, View content);

        int getLayoutRes(int styles);
    }
}
