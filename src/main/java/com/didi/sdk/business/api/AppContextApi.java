/*
 * Read-only contract for the application, its context and its activities. Here getTopActivity
 * returns a plain Activity, while AppContextHolder's method of the same name returns a
 * FragmentActivity or null.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * The application and its activities, as the app registers them for the modules.
 */
public interface AppContextApi {

    Context getAppContext();

    Application getApplication();

    Activity getTopActivity();

    List<Activity> getActivityList();

    FragmentActivity getCurrentFragmentActivity();
}
