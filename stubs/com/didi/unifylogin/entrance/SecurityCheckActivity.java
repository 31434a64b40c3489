// Stand-in for the sign-in service's page (the sign-in SDK is not rebuilt): a plain page.
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class SecurityCheckActivity extends Activity {
}
