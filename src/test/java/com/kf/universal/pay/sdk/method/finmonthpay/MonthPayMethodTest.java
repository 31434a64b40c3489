/*
 * Checks what MonthPayMethod and BalanceMethod report to their PayCallBack. For the monthly
 * method, the paid flag on the HebeTask singleton decides between a cancel result and
 * complete-then-success. tearDown returns that flag to unpaid. The Recorder writes each callback
 * as a string, so both the events and their order are asserted.
 */
package com.kf.universal.pay.sdk.method.finmonthpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kf.universal.pay.sdk.method.balance.BalanceMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.xiaojukeji.finance.hebe.HebeTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthPayMethodTest {

    /** Records what a pay method reports. */
    static class Recorder implements PayMethod.PayCallBack {
        /**
         * One entry per callback in call order, for example "complete" then "result" followed by
         * the code.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onError(int code, String message) {
            events.add("error" + code);
        }

        @Override
        public void onDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onResult(int code) {
            events.add("result" + code);
        }
    }

    @After
    public void tearDown() {
        // The flag lives on a singleton that outlives the test, so it goes back to unpaid for the
        // next one.
        HebeTask.getInstance().setPaid(false);
    }

    /**
     * Fills only monthPayParams.jsonParams; the other params stay unset.
     */
    private static PrepayInfo monthPay(String json) {
        PrepayInfo info = new PrepayInfo();
        info.monthPayParams = new PrepayInfo.MonthPayParams();
        info.monthPayParams.jsonParams = json;
        return info;
    }

    @Test
    public void monthlyPaymentThatBillingLeavesUnpaidIsCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthPayMethod method = new MonthPayMethod(activity);
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);

        // The order id from the JSON is handed to HebeTask. With paid still false, the only report
        // is a PAY_CANCEL result, with no complete or error.
        method.pay(monthPay("{\"orderId\":\"o-1\",\"bizInfo\":\"b\",\"actualAmount\":1200}"));

        assertEquals("o-1", HebeTask.getInstance().getOrderInfo().getOrderId());
        assertEquals(List.of("result" + ThirdPayResult.PAY_CANCEL), recorder.events);
    }

    @Test
    public void paidMonthlyPaymentCompletesBeforeTheSuccessResult() {
        // Set before pay, so the payment is seen as paid.
        HebeTask.getInstance().setPaid(true);
        MonthPayMethod method = new MonthPayMethod(Robolectric.buildActivity(Activity.class).setup().get());
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);

        method.pay(monthPay("{\"orderId\":\"o-2\"}"));

        // onComplete comes first, then onResult with PAY_SUCCESS.
        assertEquals(List.of("complete", "result" + ThirdPayResult.PAY_SUCCESS), recorder.events);
    }

    @Test
    public void malformedParamsReportNothing() {
        MonthPayMethod method = new MonthPayMethod(Robolectric.buildActivity(Activity.class).setup().get());
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);

        // Text that is not JSON leads to no callback at all, not even an error.
        method.pay(monthPay("not json"));

        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void balanceCompletesAtOnce() {
        BalanceMethod method = new BalanceMethod(Robolectric.buildActivity(Activity.class).setup().get());
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);

        // An empty PrepayInfo is enough; the balance method reports complete with no result code.
        method.pay(new PrepayInfo());

        assertEquals(List.of("complete"), recorder.events);
        assertEquals(126, method.getRequestCode());
    }
}
