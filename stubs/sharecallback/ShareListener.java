// Stand-in for the share SDK's listener types (not served).
package sharecallback;

import com.didi.onekeyshare.entity.SharePlatform;

/** Share outcome callbacks. */
public interface ShareListener {

    interface Callback {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }

    /** A callback that also gets the error code of a failed share. */
    interface ResultCallback extends Callback {
        void onErrorCode(SharePlatform platform, int code);
    }
}
