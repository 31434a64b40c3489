/*
 * Implemented by the host page: a caller names a fragment class and its argument bundle, and the
 * host opens it.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The page that hosts the serving fragments: opens the fragment it is asked for.
 */
public interface ICallBack {

    void onNavigate(Class<? extends Fragment> fragmentCls, Bundle args);
}
