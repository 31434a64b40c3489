// Stand-in for the sign-in SDK's page switcher (the sign-in service is not rebuilt): keeps the state each host page is in.
package com.didi.unifylogin.base.manager;

import android.app.Activity;

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

import java.util.Map;
import java.util.WeakHashMap;

public final class LoginFragmentManager {
    private static final Map<Activity, Integer> STATES = new WeakHashMap<>();

    private LoginFragmentManager() {
    }

    public static synchronized void switchState(Activity host, int state, ILoginBaseFragment from) {
        STATES.put(host, state);
    }
}
