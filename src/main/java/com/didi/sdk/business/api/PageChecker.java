/*
 * Recognises two pages by comparing the exact runtime class name of an activity with fixed names.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

/**
 * Tells the app's home page and order page apart from other pages, by their activity class.
 */
public class PageChecker {
    private static final String HOME_PAGE = "com.peltelin.driver.home.MainActivity";
    private static final String ORDER_PAGE = "com.peltelin.driver.order_serving.OrderServingActivity";
    private static final PageChecker INSTANCE = new PageChecker();

    public static PageChecker getInstance() {
        return INSTANCE;
    }

    public boolean isHomePage(Activity activity) {
        // Exact name match: a subclass of the home page activity has another name and gives false,
        // as does null.
        return activity != null && HOME_PAGE.equals(activity.getClass().getName());
    }

    public boolean isOrderPage(Activity activity) {
        return activity != null && ORDER_PAGE.equals(activity.getClass().getName());
    }
}
