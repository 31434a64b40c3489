/*
 * Runs PayService.performPay with a logged-in user and a started FragmentActivity against
 * UniversalPayAPI. setPaid on that API decides whether a payment ends as paid, and getLastParams
 * returns the parameters the payment was opened with. Result counts success and failure answers,
 * so each test checks that exactly one answer came back. tearDown destroys the activity, resets
 * the paid flag and clears the login, so tests share no state through them.
 */
package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.PayService;
import com.didi.unifylogin.store.LoginStore;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.param.UniversalPayParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayServiceProviderImplTest {

    /**
     * Built and started in setUp so a running page exists during each payment, and destroyed in
     * tearDown.
     */
    private ActivityController<FragmentActivity> activity;

    /** Keeps the answer of one payment. */
    static class Result implements PayService.ResultCallback {
        int success;
        int failure;

        @Override
        public void onSuccess() {
            success++;
        }

        @Override
        public void onFailure() {
            failure++;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app);
        LoginStore.getInstance().setPhoneNumber("13800000000");
        // The ticket saved here is expected to come back as outToken in the payment parameters.
        LoginStore.getInstance().saveLoginInfo("ticket-1", "1001", 0L, 0);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        activity.pause().stop().destroy();
        UniversalPayAPI.setPaid(false);
        LoginStore.getInstance().clear();
    }

    @Test
    public void performPayOpensUniversalPayThatAnswersUnpaid() {
        PayService service = PayService.getInstance();
        // The provider's answers feed the parameters: wxAppId comes from getWxAppId. The expected
        // theme is 2, not the 7 returned here.
        service.setConfigProvider(new PayService.ConfigProvider() {
            @Override
            public String getWxAppId() {
                return "wx-app";
            }

            @Override
            public String getTcTerminal() {
                return "driver";
            }

            @Override
            public String getHostKey() {
                return "pay";
            }

            @Override
            public int getTheme() {
                return 7;
            }
        });
        Result result = new Result();

        // UniversalPayAPI is not set to paid, so the single answer is a failure.
        service.performPay("trade-1", 3, "oid-1", result);

        assertEquals(0, result.success);
        assertEquals(1, result.failure);
        UniversalPayParams params = UniversalPayAPI.getLastParams();
        assertEquals("trade-1", params.outTradeId);
        assertEquals(3, params.source);
        // accessKeyId is expected as 27 when no access_key_id is put in the app's meta data.
        assertEquals(27, params.accessKeyId);
        assertEquals("ticket-1", params.outToken);
        assertEquals("wx-app", params.wxAppId);
        assertEquals(2, params.theme);
    }

    @Test
    public void performPayReportsSuccessWhenBillingHasPaid() {
        // With paid set, the same call gives one success and no failure.
        UniversalPayAPI.setPaid(true);
        Result result = new Result();

        PayService.getInstance().performPay("trade-2", 1, "oid-2", result);

        assertEquals(1, result.success);
        assertEquals(0, result.failure);
    }

    @Test
    public void badAccessKeyIdFailsBeforeThePaymentStarts() {
        Application app = RuntimeEnvironment.getApplication();
        // Puts a text access_key_id into the app's meta data. The payment then fails at once even
        // though paying itself would succeed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("access_key_id", "key");
        UniversalPayAPI.setPaid(true);
        Result result = new Result();

        PayService.getInstance().performPay("trade-4", 1, "oid-4", result);

        assertEquals(0, result.success);
        assertEquals(1, result.failure);
    }
}
