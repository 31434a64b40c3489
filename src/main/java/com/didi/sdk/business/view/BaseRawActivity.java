/*
 * A base page that can wrap its content under the common title bar and gives static access to the
 * app's page stack. setTitleConfig must come before setContentView, since setContentView(View)
 * reads the config at that moment. With a config, it builds a vertical LinearLayout with the bar
 * on top and the content filling the rest. Both setContentView overloads take that path. The
 * static helpers read the top page, or every page, from ActivityLifecycleManager.
 */
package com.didi.sdk.business.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.titlebar.CommonTitleBar;

import appcore.ActivityLifecycleManager;

/**
 * Base page of the app. Reads the app's top page from the app's activity stack
 * ({@link ActivityLifecycleManager}, which follows every page, this base or not) and, when a
 * {@link TitleConfig} is set before setContentView, puts the common title bar above the content.
 */
public class BaseRawActivity extends AppCompatActivity {

    /**
     * Read only by setContentView, so setting it later changes nothing on screen.
     */
    private TitleConfig titleConfig;
    private CommonTitleBar titleBar;
    /**
     * Set before the super call in onDestroy, so isPageDestroyed is already true while the page is
     * being torn down.
     */
    private boolean pageDestroyed;

    @Override
    protected void onDestroy() {
        pageDestroyed = true;
        super.onDestroy();
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public void setTitleConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }

    /** The title bar; null when no title config was set before setContentView. */
    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout params of the XML root. The view takes the
        // ones given below, or the window's own.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (titleConfig == null) {
            super.setContentView(view);
            return;
        }
        // The bar is added first in a vertical layout, so it sits above the content.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new CommonTitleBar(getLayoutInflater(), root);
        root.addView(titleBar.getView());
        if (titleConfig.titleBack) {
            // Uses the page title as it is now; a title set later does not reach the bar.
            titleBar.setTitleHasBack(getTitle(), new TitleBackClickListener(this));
        }
        // A height of 0 with weight 1 lets the content take all the height left under the bar.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    public boolean isPageFinishing() {
        return isFinishing();
    }

    public boolean isPageDestroyed() {
        // Also true during onDestroy, before the platform marks the activity destroyed.
        return pageDestroyed || isDestroyed();
    }

    /** The app's newest page that is not finishing or destroyed, or null. */
    public static Activity getTopActivity() {
        return ActivityLifecycleManager.getInstance().getTopActivity();
    }

    /** The top page when it is a FragmentActivity, else null. */
    public static FragmentActivity getTopFragmentActivity() {
        Activity top = getTopActivity();
        // Null both when no page is on top and when the top page is a plain Activity.
        return top instanceof FragmentActivity ? (FragmentActivity) top : null;
    }

    /** The top page when it is an AppCompatActivity, else null. */
    public static AppCompatActivity getTopAppCompatActivity() {
        Activity top = getTopActivity();
        return top instanceof AppCompatActivity ? (AppCompatActivity) top : null;
    }

    /** Finishes every page of the app. */
    public static void finishAllActivities() {
        for (Activity page : ActivityLifecycleManager.getInstance().getActivityList()) {
            page.finish();
        }
    }

    /** Finishes the page when the title bar's back button is tapped. */
    public static class TitleBackClickListener implements View.OnClickListener {
        private final Activity activity;

        public TitleBackClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Finishes the page it was built with, not whichever page is on top.
            activity.finish();
        }
    }

    /** What the title bar shows. */
    public static class TitleConfig {
        /**
         * Package-private and final: setContentView reads it, and it is fixed once built.
         */
        final boolean titleBack;

        TitleConfig(Builder builder) {
            titleBack = builder.titleBack;
        }

        public static class Builder {
            /**
             * False unless set, so a default config shows the bar without a back button.
             */
            private boolean titleBack;

            /** Show the back button. */
            public Builder setTitleBack(boolean titleBack) {
                this.titleBack = titleBack;
                return this;
            }

            public TitleConfig build() {
                return new TitleConfig(this);
            }
        }
    }
}
