/*
 * Contract for one share channel: callers first check support by platform code, then call share,
 * which reports through the callback.
 */
package wxshare;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import sharecallback.ShareListener;

/**
 * 一种分享方式
 */
public interface ShareAction {

    boolean isSupported(String platformCode);

    void share(Context context, OneKeyShareInfo info, ShareListener.Callback callback);
}
