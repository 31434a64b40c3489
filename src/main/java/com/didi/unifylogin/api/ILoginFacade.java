/*
 * Contract for starting the login module with a context and init parameters.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILoginFacade {
    void initialize(@NonNull Context context, @NonNull LoginInitParam param);
}
