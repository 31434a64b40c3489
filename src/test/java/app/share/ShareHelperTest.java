/*
 * Checks ShareHelper's sharing on a Robolectric FragmentActivity. Each share must start a chooser
 * wrapping a send intent with the right subject and text, and report the result through
 * ShareCallbacks.Callback. sentIntent takes the next started activity from the activity's shadow
 * and unwraps the intent inside the chooser. The callback records each result as its kind and
 * platform name, so the tests can compare plain strings. Cases cover a link share, a page share
 * that tags the page name, and a null activity that must fail without starting anything.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sharecallback.ShareCallbacks;

/** X6 share: a share goes out with its text and link, and the caller hears the result. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private FragmentActivity activity;
    /**
     * Holds one entry per callback in order, such as "complete WXCHAT_PLATFORM", built from the
     * platform's string form.
     */
    private final List<String> heard = new ArrayList<>();
    private final ShareCallbacks.Callback callback = new ShareCallbacks.Callback() {
        @Override
        public void onComplete(SharePlatform platform) {
            heard.add("complete " + platform);
        }

        @Override
        public void onError(SharePlatform platform) {
            heard.add("error " + platform);
        }

        @Override
        public void onCancel(SharePlatform platform) {
            heard.add("cancel " + platform);
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, so it can start activities that the
        // shadow records.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call sees the next one. This
     * method fails unless the chooser action was used.
     */
    private Intent sentIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void linkIsSharedToThePlatformAndTheCallerHearsIt() throws Exception {
        // Title, content, link, a null argument, a JSON extra with appId, the platform and the
        // callback. Only the subject, the text and the callback result are checked.
        ShareHelper.shareToPlatform(activity, "Invite", "Drive with us", "https://share.example/i/7", null,
                new JSONObject().put("appId", "mini1"), SharePlatform.WXCHAT_PLATFORM, callback);

        Intent send = sentIntent();
        assertEquals("Invite", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the content and the link joined by a newline.
        assertEquals("Drive with us\nhttps://share.example/i/7", send.getStringExtra(Intent.EXTRA_TEXT));
        // The completion is expected to be reported by the time shareToPlatform returns, with no
        // looper advance.
        assertEquals("complete WXCHAT_PLATFORM", heard.get(0));
    }

    @Test
    public void pageShareCarriesThePageName() {
        ShareInfo info = new ShareInfo();
        info.title = "Trip";
        info.url = "https://share.example/t/1";

        ShareHelper.shareWithPageInfo(activity, info);

        // The page name stored in info.extra is the activity's simple class name.
        assertEquals("FragmentActivity", info.extra.get("page"));
        // Only title and url are set, so the sent text is the url alone.
        assertEquals("https://share.example/t/1", sentIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noActivityMeansNoShareAndAnError() {
        // With a null activity the callback must get an error, and the shadow must show no started
        // activity.
        ShareHelper.shareToPlatform(null, "t", "c", "u", null, null, SharePlatform.WXCHAT_PLATFORM, callback);

        assertEquals("error WXCHAT_PLATFORM", heard.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
