// Stand-in for the sign-in SDK's external functions (not served): the pages it opens for the app.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

public interface IExternalFunction {
    void startSecurityCheck(Context context);
}
