package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.model.TripInfoModel;
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView;

import rk.TravelRepository;
import wk.TravelRouteDialogManager;

/**
 * The page after a finished order: names the order, shows the orders of its trip as the backend
 * tells them (dGetTravelDetail), opens the trip's route on "Trip route" and closes on "Done" or
 * when asked to ("action_finish_trip_end_page").
 */
public class TripEndActivity extends BaseRawActivity {

    public static final String PARAMS_SCENE = "params_scene";
    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    public static void start(Context context, int scene, String orderId, String travelId) {
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra(PARAMS_SCENE, scene);
        intent.putExtra(PARAMS_OID, orderId);
        intent.putExtra(PARAMS_TRAVEL_ID, travelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_trip_end_activity);
        String oid = getIntent().getStringExtra(PARAMS_OID);
        String travelId = getIntent().getStringExtra(PARAMS_TRAVEL_ID);
        TextView orderView = findViewById(R.id.trip_end_order);
        orderView.setText(getString(R.string.hh_trip_end_order, oid));
        BottomButtonsView buttons = findViewById(R.id.trip_end_buttons);
        buttons.setLeftButtonRes(R.string.hh_trip_end_done, v -> finish());
        buttons.setRightButtonRes(R.string.hh_trip_end_route, v -> TravelRouteDialogManager.fetchRoute(travelId));
        buttons.setStyle(BottomButtonsView.Style.FLAG_LEFT_BUTTON | BottomButtonsView.Style.FLAG_RIGHT_BUTTON);
        new TravelRepository().fetchTravelDetail(travelId, oid, new NetRequestCallback<NTripInfoResponse>() {
            @Override
            public void onReceiveResponse(String id, NTripInfoResponse response) {
                showTripInfo(new TripInfoModel(response));
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("action_finish_trip_end_page"));
    }

    /** One line for each order of the trip: id, from and to. */
    private void showTripInfo(TripInfoModel model) {
        NTripInfoResponse.TravelDetail detail = model.getTravelDetail();
        if (detail == null || detail.order_list == null) {
            return;
        }
        StringBuilder lines = new StringBuilder();
        for (NTripInfoResponse.OrderInfo order : detail.order_list) {
            if (order.order_detail != null) {
                lines.append(getString(R.string.hh_serving_order_info, order.getOrderId(),
                        order.order_detail.from, order.order_detail.to)).append('\n');
            }
        }
        TextView infoView = findViewById(R.id.trip_end_info);
        infoView.setText(lines);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
