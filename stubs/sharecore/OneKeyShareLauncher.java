// Stand-in for the share SDK's one-key launcher (not served): sends one share to its platform through the one-key share.
package sharecore;

import android.app.Activity;

import com.didi.onekeyshare.OneKeyShareManager;
import com.didi.onekeyshare.entity.OneKeyShareInfo;

import sharecallback.ShareCallbacks;

/** Launches a one-platform share. */
public final class OneKeyShareLauncher {
    private OneKeyShareLauncher() {
    }

    public static void launch(Activity activity, OneKeyShareInfo info, ShareCallbacks.Callback callback) {
        OneKeyShareManager.send(activity, info.platform, info.title, info.content, info.url, callback);
    }
}
