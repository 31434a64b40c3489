/*
 * Drives the WeChat mini program share under Robolectric and records each callback into one list,
 * so both the order and the content of results can be asserted. One test shares straight from an
 * activity where WeChat cannot be found. It expects an error, a not-installed code, a toast tip
 * and a cleared shared callback holder. The other runs the thumbnail download task directly with a
 * missing file and expects a single error once the main looper drains.
 */
package wxshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sharecallback.ShareCallbackHolder;
import sharecallback.ShareListener;
import shareerror.ShareErrorCode;

/** X6: sharing a mini program to WeChat through the WeChat open SDK. */
@RunWith(RobolectricTestRunner.class)
public class WechatMiniProgramShareTest {

    /**
     * Filled by the callback below; each entry names the callback and its argument, so one list
     * holds both order and values.
     */
    private final List<String> events = new ArrayList<>();

    private final ShareListener.ResultCallback callback = new ShareListener.ResultCallback() {
        @Override
        public void onErrorCode(SharePlatform platform, int code) {
            events.add("code " + code);
        }

        @Override
        public void onComplete(SharePlatform platform) {
            events.add("complete");
        }

        @Override
        public void onError(SharePlatform platform) {
            events.add("error " + platform);
        }

        @Override
        public void onCancel(SharePlatform platform) {
            events.add("cancel");
        }
    };

    @Test
    public void withoutWechatTheShareFailsWithItsCodeAndATip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.WXCHAT_PLATFORM;
        info.url = "https://share.example/page";
        info.extra = new HashMap<>();
        info.extra.put(WechatMiniProgramShare.ExtraKeys.WX_APP_ID, "wx-test");

        // Robolectric has no WeChat app installed, so the share takes the not-installed path.
        new WechatMiniProgramShare().share(activity, info, callback);

        assertEquals(List.of("error WXCHAT_PLATFORM", "code " + ShareErrorCode.WX_NOT_INSTALLED), events);
        assertEquals(activity.getString(cn.sharesdk.onekeyshare.R.string.tip_weixin_not_install), ShadowToast.getTextOfLatestToast());
        // The shared holder must not keep the callback after the share has failed.
        assertNull(ShareCallbackHolder.getInstance().getCallback());
    }

    @Test
    public void aThumbnailThatCannotBeDownloadedFailsTheShare() {
        WechatMiniProgramShare share = new WechatMiniProgramShare();
        share.platform = SharePlatform.WXCHAT_PLATFORM;
        share.callback = callback;
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.imageUrl = "file:/no/such/thumbnail.png";

        new ImageDownloadTask(share, info).run();
        // Results posted to the main thread only arrive once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // No error code follows the error here, unlike the not-installed case.
        assertEquals(List.of("error WXCHAT_PLATFORM"), events);
    }
}
