/*
 * Drives RecommendPsgPresenter with a recording IRecommendPsgView and a receiver for
 * "action_recommend_psg_data_process". The hh_driver_recommend_passenger toggle is switched on
 * through an Apollo settings file. Each test writes the dGetRecommendPassenger answer into a fresh
 * responses folder named by a system property, calls requestRecommend for o1, and waits for the
 * broadcast or visibility change it expects. A success shows the card and broadcasts with
 * show_auto true, and a dismiss broadcasts again with show_auto false. An error answer only hides
 * the view.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetInitializer;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** O6: the recommended-passenger card of a serving order is asked for, shown and broadcast. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPsgPresenterTest {

    /**
     * A fresh folder per test holds both the toggle file and the responses folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The three lists record, in call order, what the view and the receiver were given.
     */
    private final List<Integer> visibility = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private final List<Intent> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };
    /**
     * The view only records calls; setPresenter is ignored.
     */
    private final IRecommendPsgView view = new IRecommendPsgView() {
        @Override
        public void setPresenter(RecommendPsgPresenter presenter) {
        }

        @Override
        public void setRecommendInfo(RecommendPsgResponse.Data info) {
            shown.add(info.message);
        }

        @Override
        public void setViewVisible(int visibleValue) {
            visibility.add(visibleValue);
        }
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is started once for the class, and each test only points it at new answers.
        BackendStandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        File toggles = folder.newFile("toggles.json");
        Files.writeString(toggles.toPath(), "{\"hh_driver_recommend_passenger\": {\"allow\": true}}");
        // The settings file property makes Apollo read the toggle from the file written just
        // above.
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, toggles.getPath());
        // The responses property names this test's folder, and respond() reads the same property,
        // so the presenter's request and the written answer always meet.
        System.setProperty(BackendStandIn.RESPONSES_PROPERTY, folder.newFolder("responses").getPath());
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("action_recommend_psg_data_process"));
    }

    @After
    public void tearDown() {
        // Only the settings property is cleared; the responses property is overwritten by the next
        // setUp.
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        // The receiver is removed so one test's broadcasts never land in another test's list.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
    }

    @Test
    public void cardIsShownAndBroadcast() throws Exception {
        // show_type 1 with a message and card_url is the answer that shows the card.
        respond("{\"errno\":0,\"errmsg\":\"\",\"data\":{\"show_type\":1,\"message\":\"顺路乘客\",\"card_url\":\"https://card.example\"}}");
        RecommendPsgPresenter presenter = new RecommendPsgPresenter(RuntimeEnvironment.getApplication());
        presenter.setView(view);

        // The request is asynchronous, so the test waits for the broadcast before checking the
        // view.
        presenter.requestRecommend("o1");
        await(() -> !broadcasts.isEmpty());

        // The view was set visible once (View.VISIBLE is 0), and the message was passed through
        // unchanged.
        assertEquals("[0]", visibility.toString());
        assertEquals("[顺路乘客]", shown.toString());
        assertEquals("o1", broadcasts.get(0).getStringExtra("param_recommend_psg_oid"));
        assertTrue(broadcasts.get(0).getBooleanExtra("param_recommend_psg_show_auto", false));

        // Dismissing the card sends a second broadcast.
        presenter.onCardDismiss();
        await(() -> broadcasts.size() == 2);
        // The second broadcast has show_auto false; the default of true is given so a missing
        // extra would fail the check.
        assertFalse(broadcasts.get(1).getBooleanExtra("param_recommend_psg_show_auto", true));
    }

    @Test
    public void refusedAnswerHidesTheCard() throws Exception {
        // errno 500 with no data is the refused answer.
        respond("{\"errno\":500,\"errmsg\":\"busy\"}");
        RecommendPsgPresenter presenter = new RecommendPsgPresenter(RuntimeEnvironment.getApplication());
        presenter.setView(view);

        presenter.requestRecommend("o1");
        await(() -> !visibility.isEmpty());

        // The view was only hidden (View.GONE is 8), with no card shown and no broadcast.
        assertEquals("[8]", visibility.toString());
        assertTrue(shown.isEmpty());
        assertTrue(broadcasts.isEmpty());
    }

    private void respond(String body) throws Exception {
        // The folder comes from the same property setUp pointed at this test's folder.
        File dir = new File(System.getProperty(BackendStandIn.RESPONSES_PROPERTY));
        Files.writeString(new File(dir, "dGetRecommendPassenger").toPath(), body);
    }
}
