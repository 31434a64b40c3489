package com.didi.sdk.business.api;

import appcore.ActivityLifecycleManager;

/**
 * Activity lifecycle callbacks that do nothing; subclasses override the events they need.
 */
public class ActivityCallbacks extends ActivityLifecycleManager.EmptyActivityLifecycleCallbacks {
}
