package com.didi.sdk.business.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Base page of the app. Keeps the stack of live pages (the top one is the last created that is
 * still alive) and, when a {@link TitleConfig} is set before setContentView, puts the common title
 * bar above the content.
 */
public class BaseRawActivity extends AppCompatActivity {

    private static final List<BaseRawActivity> PAGES = new ArrayList<>();

    private TitleConfig titleConfig;
    private CommonTitleBar titleBar;
    private boolean pageDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (PAGES) {
            PAGES.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        pageDestroyed = true;
        synchronized (PAGES) {
            PAGES.remove(this);
        }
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
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (titleConfig == null) {
            super.setContentView(view);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new CommonTitleBar(getLayoutInflater(), root);
        root.addView(titleBar.getView());
        if (titleConfig.titleBack) {
            titleBar.setTitleHasBack(getTitle(), new TitleBackClickListener(this));
        }
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    public boolean isPageFinishing() {
        return isFinishing();
    }

    public boolean isPageDestroyed() {
        return pageDestroyed || isDestroyed();
    }

    /** The newest live page that is not finishing, or null. */
    public static Activity getTopActivity() {
        synchronized (PAGES) {
            for (int i = PAGES.size() - 1; i >= 0; i--) {
                BaseRawActivity page = PAGES.get(i);
                if (!page.isFinishing() && !page.isPageDestroyed()) {
                    return page;
                }
            }
        }
        return null;
    }

    public static FragmentActivity getTopFragmentActivity() {
        return (FragmentActivity) getTopActivity();
    }

    public static AppCompatActivity getTopAppCompatActivity() {
        return (AppCompatActivity) getTopActivity();
    }

    public static void finishAllActivities() {
        List<BaseRawActivity> pages;
        synchronized (PAGES) {
            pages = new ArrayList<>(PAGES);
        }
        for (BaseRawActivity page : pages) {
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
            activity.finish();
        }
    }

    /** What the title bar shows. */
    public static class TitleConfig {
        final boolean titleBack;

        TitleConfig(Builder builder) {
            titleBack = builder.titleBack;
        }

        public static class Builder {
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
