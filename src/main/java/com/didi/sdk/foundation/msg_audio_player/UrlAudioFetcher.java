/*
 * Downloads audio bytes in a task run through Schedulers. fetch builds a GET-data NetParam with
 * caching off, tags it with the url and passes it to NetRequestManager with the caller's callback.
 * Urls starting with http: or https: are used as given, and any other url gets
 * SpiDepsApi.getEnvName() in front of it.
 */
package com.didi.sdk.foundation.msg_audio_player;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

public class UrlAudioFetcher {
    
    public static final boolean isHttpUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http:") || url.startsWith("https:");
    }
    
    public void fetch(final NetRequestCallback<byte[]> callback, @NonNull final String url) {
        // An empty url returns before the callback is called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                NetParam request = new NetParam.Builder()
                        .setRequestType(NetRequestType.SIMPLE_GET_DATA).setHost(isHttpUrl(url) ? url : SpiDepsApi.getEnvName() + url).setCacheEnabled(false)
                        .build();
                // The tag is the url as passed in, not the host after any prefix is added.
                request.tag = url;
                NetRequestManager.getInstance().request(request, callback);
            }
        });
    }
}
