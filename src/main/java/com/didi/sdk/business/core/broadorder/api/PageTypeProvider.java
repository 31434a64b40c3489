/*
 * Two overloads, one for fragments and one for activities, let a module name either kind of page;
 * both answers are nullable.
 */
package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Names the page type (for page tracking) of the pages a business module owns; null for a page
 * that is not the module's.
 */
public interface PageTypeProvider {
    @Nullable
    String getPageType(Fragment fragment);

    @Nullable
    String getPageType(Activity activity);
}
