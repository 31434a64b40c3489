/*
 * Serves only as a holder for PageNameProvider; the private constructor keeps it from being
 * created.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Page names for tracking, given by the modules that own the pages.
 */
public final class PageTracker {

    private PageTracker() {
    }

    /** The tracking name of a module's page, or null for a page it does not own. */
    public interface PageNameProvider {
        String getActivityPageName(Activity activity);

        String getFragmentPageName(Fragment fragment);
    }
}
