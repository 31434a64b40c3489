package com.didi.sdk.business.core.setting;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The settings page; the page tracker reports it as "settings". The app's code gives it no
 * content of its own.
 */
public class SettingsActivity extends BaseRawActivity {
}
