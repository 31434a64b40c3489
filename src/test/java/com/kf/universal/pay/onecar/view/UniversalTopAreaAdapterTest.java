/*
 * Binds two fee rows into UniversalTopAreaAdapter and checks the intents it emits through a
 * PublishSubject. Binding a selectable times-card row with selectStatus 1 (channel 119) emits
 * TimesCardID with its deduction id. Clicking a row with a url (channel 110) emits DeductionClick
 * with the url extended by use_reward=1 and use_save_card=0.
 */
package com.kf.universal.pay.onecar.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniversalTopAreaAdapterTest {

    @Test
    public void selectedTimesCardRowAndLinkRowSendTheirIntents() {
        Context context = RuntimeEnvironment.application;
        TotalFeeItem timesCard = new TotalFeeItem();
        timesCard.channelId = 119;
        timesCard.deductionId = "card-7";
        timesCard.selectable = true;
        timesCard.selectStatus = 1;
        TotalFeeItem coupon = new TotalFeeItem();
        coupon.channelId = 110;
        coupon.url = "https://pay.example/coupon?oid=1";
        UniversalTopAreaAdapter adapter = new UniversalTopAreaAdapter(context, Arrays.asList(timesCard, coupon));
        PublishSubject<UniversalMainPayIntent> subject = PublishSubject.create();
        // Subscribed before the adapter gets the subject, since a PublishSubject hands later
        // subscribers none of its earlier values.
        TestObserver<UniversalMainPayIntent> intents = subject.test();
        adapter.setPublishSubject(subject);
        adapter.setUseTimesCard(0);
        FrameLayout parent = new FrameLayout(context);

        UniversalTopAreaAdapter.TopAreaViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // Binding position 0 alone emits the TimesCardID intent; no click is made on this row.
        adapter.onBindViewHolder(row, 0);
        UniversalTopAreaAdapter.TopAreaViewHolder linkRow = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(linkRow, 1);
        linkRow.getTopAreaView().performClick();

        // Order matters: the bind-time TimesCardID comes before the click's DeductionClick.
        intents.assertValues(new UniversalMainPayIntent.TimesCardID("card-7"),
                new UniversalMainPayIntent.DeductionClick("https://pay.example/coupon?oid=1&use_reward=1&use_save_card=0"));
        assertEquals(2, adapter.getItemCount());
    }
}
