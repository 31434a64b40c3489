/*
 * Tests BasePage's web-page launch and its UTM tag appending through a minimal Page subclass. The
 * tags come from the payment params held by the FinPayTask singleton, so each test sets them and
 * tearDown clears them. startWebPageForResult builds a FinPayWebActivity intent whose serialized
 * FinPayWebParams carry the URL with the tags appended.
 */
package g60;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import j60.PayView;

/** Y2: a cashier page opens the cashier's web page with the payment's campaign tags. */
@RunWith(RobolectricTestRunner.class)
public class BasePageTest {

    /** The smallest page: the base's own behaviour only. */
    static class Page extends BasePage<PayView> {
        @Override
        public void onCreateView() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    @After
    public void tearDown() {
        // Clears the singleton's params so that tags do not leak into later tests.
        FinPayTask.getInstance().setPayParams(null);
    }

    @Test
    public void webPageOpensWithTheCampaignTagsAppended() {
        FinPayUtmInfo utm = new FinPayUtmInfo();
        utm.utmSource = "driver";
        utm.utmMedium = "app";
        utm.utmCampaign = "sign";
        utm.channelId = "9";
        AbsParams params = new AbsParams();
        params.utmInfo = utm;
        FinPayTask.getInstance().setPayParams(params);
        // A real activity is needed to start another one for result; Robolectric records the start
        // instead of launching anything.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The URL already has a query, so the tags follow an & in the order utmSource, utmMedium,
        // utmCampaign, channelId.
        new Page().startWebPageForResult(activity, "https://wallet.example/card?a=1", 7);

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FinPayWebActivity.class.getName(), started.getComponent().getClassName());
        // FinPayWebParams is carried under the extra key didipay_extra_key_model.
        FinPayWebParams web = (FinPayWebParams) started.getSerializableExtra("didipay_extra_key_model");
        assertEquals("https://wallet.example/card?a=1&utmSource=driver&utmMedium=app&utmCampaign=sign&channelId=9", web.url);
    }

    @Test
    public void urlsGetASeparatorBeforeTheTags() {
        AbsParams params = new AbsParams();
        FinPayTask.getInstance().setPayParams(params);
        Page page = new Page();

        // These params have no utm info. A URL without ? gets ?& appended, a URL ending in ? is
        // returned unchanged, and no tags are added to either.
        assertEquals("https://wallet.example/card?&", page.appendUtmParams("https://wallet.example/card"));
        assertEquals("https://wallet.example/card?", page.appendUtmParams("https://wallet.example/card?"));
        FinPayTask.getInstance().setPayParams(null);
        // With no params at all, the URL is returned untouched.
        assertEquals("https://wallet.example/card", page.appendUtmParams("https://wallet.example/card"));
    }
}
