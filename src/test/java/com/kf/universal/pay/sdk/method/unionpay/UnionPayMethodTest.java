/*
 * Checks how UnionPayMethod maps the UnionPay SDK's answer to PayCallBack. pay() follows the page
 * chain: the method starts a transparent activity carrying orderInfo, that activity starts
 * PayActivity for a result, and the test feeds the pay page's result back to it as the system
 * would. UPPayAssistEx's paid flag decides the answer and is reset after each test.
 */
package com.kf.universal.pay.sdk.method.unionpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job Y1: UnionPay as a pay method, its SDK's answer mapped to the pay callback (billing answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class UnionPayMethodTest {
    /**
     * JUnit makes a new instance for each test, so each pay() call starts from an empty outcome.
     */
    private final StringBuilder outcome = new StringBuilder();

    @After
    public void tearDown() {
        UPPayAssistEx.setPaid(false);
    }

    @Test
    public void anUnpaidOrderEndsAsCancelCodeOne() {
        // The paid flag is false, so the result is onError with code 1.
        assertEquals("error 1", pay("order-1"));
    }

    @Test
    public void aPaymentTheBillingConfirmsCompletes() {
        UPPayAssistEx.setPaid(true);
        assertEquals("complete", pay("order-2"));
    }

    @Test
    public void anOrderWithoutInfoFailsWithCodeFive() {
        // A null orderInfo still passes through the transparent activity, where the extra is null,
        // and ends as onError with code 5.
        assertEquals("error 5", pay(null));
    }

    /** Pays through UnionPayMethod, then runs the pages it opened the way the system would. */
    private String pay(String orderInfo) {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        UnionPayMethod<PrepayInfo> method = new UnionPayMethod<>(cashier);
        method.setCallBack(new PayMethod.PayCallBack() {
            public void onComplete() { outcome.append("complete"); }
            public void onError(int code, String message) { outcome.append("error ").append(code); }
            public void onDismiss() { }
            public void onResult(int code) { }
        });
        PrepayInfo info = new PrepayInfo();
        info.unionPayParams = new PrepayInfo.UnionPayParams();
        info.unionPayParams.orderInfo = orderInfo;

        method.pay(info);

        // The first activity the cashier started is the transparent one; its intent must carry
        // orderInfo unchanged.
        Intent transparent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(orderInfo, transparent.getStringExtra("orderInfo"));
        // setup() runs create, start and resume, during which the transparent activity starts the
        // pay page for a result.
        ActivityController<UnionPayTransparentActivity> host = Robolectric.buildActivity(UnionPayTransparentActivity.class, transparent).setup();
        ShadowActivity.IntentForResult request = shadowOf(host.get()).getNextStartedActivityForResult();
        Activity payPage = Robolectric.buildActivity(PayActivity.class, request.intent).setup().get();
        ShadowActivity page = shadowOf(payPage);
        // Hands the pay page's result code and data back to the transparent activity, and that is
        // what triggers the callback.
        shadowOf(host.get()).receiveResult(request.intent, page.getResultCode(), page.getResultIntent());
        return outcome.toString();
    }
}
