package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import tk.RouteDialogFragment;

/** O3: the trip-end page shows its trip from dGetTravelDetail; its bottom buttons open the trip's route and close the page. */
@RunWith(RobolectricTestRunner.class)
public class TripEndActivityTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Test
    public void tripIsShownAndItsButtonsWork() throws Exception {
        write("dGetTravelDetail", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"order_list\":[{\"order_detail\":"
                + "{\"oid\":\"o1\",\"from\":\"Airport\",\"to\":\"Station\"}}]}}");
        write("dQueryRoute", "{\"errno\":0,\"errmsg\":\"\",\"data\":{}}");
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripEndActivity.class)
                .putExtra(TripEndActivity.PARAMS_OID, "o1").putExtra(TripEndActivity.PARAMS_TRAVEL_ID, "t1");
        ActivityController<TripEndActivity> page = Robolectric.buildActivity(TripEndActivity.class, intent).setup();
        Activity activity = page.get();
        TextView info = activity.findViewById(R.id.trip_end_info);
        BackendStandIn.await(() -> info.getText().length() > 0);
        assertEquals(activity.getString(R.string.hh_serving_order_info, "o1", "Airport", "Station") + "\n",
                info.getText().toString());

        activity.findViewById(R.id.cl_right).performClick();
        BackendStandIn.await(() -> {
            RouteDialogFragment route = (RouteDialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag("RouteDialogFragment");
            return route != null && route.isShowing();
        });

        activity.findViewById(R.id.btn_left).performClick();
        assertTrue(activity.isFinishing());
        page.pause().stop().destroy();
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}
