// Stand-in for the one-key share SDK (not served; the platforms' own SDKs are not rebuilt): a share is sent with the
// system share sheet, titled with the share's title, carrying its text and link.
package com.didi.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import sharecallback.ShareCallbacks;

/** Sends shares. */
public final class OneKeyShareManager {
    private OneKeyShareManager() {
    }

    /** Shares to the first platform of the info; view and extra listener arguments are not used here. */
    public static void share(Activity activity, ShareInfo info, Object shareView, ShareCallbacks.Callback callback, Object listener) {
        SharePlatform platform = info.platforms == null || info.platforms.isEmpty() ? null : info.platforms.get(0);
        send(activity, platform, info.title, info.content, info.url, callback);
    }

    /** Opens the share sheet with the text and link; the callback hears complete, or error without a sheet. */
    public static void send(Activity activity, SharePlatform platform, String title, String content, String url,
                            ShareCallbacks.Callback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onError(platform);
            }
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {content, url}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(send, title));
            if (callback != null) {
                callback.onComplete(platform);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform);
            }
        }
    }
}
