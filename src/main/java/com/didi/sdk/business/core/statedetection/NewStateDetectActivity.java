package com.didi.sdk.business.core.statedetection;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The state-detection page; the page tracker reports it as "state_detect". The app's code gives it
 * no content of its own.
 */
public class NewStateDetectActivity extends BaseRawActivity {
}
