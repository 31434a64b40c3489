package com.peltelin.driver.order_serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.ICallBack;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

/**
 * The serving page of the current order (intent extra "params_oid" may name it): one button runs
 * the step of the serving state (arrived, passenger on board), then end trip and finish order,
 * which opens the trip-end page.
 */
public class OrderServingActivity extends BaseRawActivity {

    public static final String PARAMS_OID = "params_oid";

    private final OrderServingClient servingClient = new OrderServingClient();
    private TextView orderInfoView;
    private TextView stateView;
    private Button bottomButton;
    /** Set once end charge has answered: the button then finishes the order. */
    private Bundle billData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_order_serving_activity);
        orderInfoView = findViewById(R.id.serving_order_info);
        stateView = findViewById(R.id.serving_state);
        bottomButton = findViewById(R.id.serving_bottom_btn);
        bottomButton.setOnClickListener(v -> onBottomClick());
        try {
            servingClient.applyOrderFilter(getIntent());
        } catch (Exception e) {
            LogFacade.getLogger().info("OrderServingActivity no order: " + e.getMessage());
            finish();
            return;
        }
        servingClient.onCreateServing();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_state_loading");
        filter.addAction("action_order_status_delete");
        filter.addAction("action_order_status_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isFinishing()) {
            servingClient.attachServing(getIntent(), this);
            refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        servingClient.onServingResume();
    }

    @Override
    public void onDetachedFromWindow() {
        servingClient.onServingDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        servingClient.onServingDestroy();
        super.onDestroy();
    }

    /** Opens a serving fragment (such as the bill) over this page. */
    public ICallBack getCallBack() {
        return (fragmentCls, args) -> {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), fragmentCls.getName());
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                    .commitAllowingStateLoss();
        };
    }

    private void onBottomClick() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        IState state = servingClient.getServingState();
        if (order == null || state == null) {
            return;
        }
        if (billData != null) {
            OrderServingClient.finishOrder(this, order, tripEndCallback, billData, null, null, 0);
        } else if (state.getStatus() == 4) {
            OrderServingClient.startEndCharge(this, order, chargeEndCallback);
        } else {
            BroadcastUtil.sendBroadcast("action_order_bottom_click");
        }
    }

    /** Shows the order and the step the serving state is at. */
    private void refresh() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        IState state = servingClient.getServingState();
        if (order == null || state == null) {
            return;
        }
        orderInfoView.setText(getString(R.string.hh_serving_order_info, order.mOrderId, order.mFromAddr, order.mToAddr));
        if (billData != null) {
            stateView.setText(getString(R.string.hh_serving_state_bill, billData.getString("params_fee_text", "")));
            bottomButton.setText(R.string.hh_serving_btn_finish);
            return;
        }
        switch (state.getStatus()) {
            case 1:
                stateView.setText(R.string.hh_serving_state_pickup);
                bottomButton.setText(R.string.hh_serving_btn_arrived);
                break;
            case 2:
                stateView.setText(R.string.hh_serving_state_wait);
                bottomButton.setText(R.string.hh_serving_btn_begin_charge);
                break;
            default:
                stateView.setText(R.string.hh_serving_state_send);
                bottomButton.setText(R.string.hh_serving_btn_end_charge);
                break;
        }
    }

    private final IOrderServingCallbacks.IChargeEndCallback chargeEndCallback = new IOrderServingCallbacks.IChargeEndCallback() {
        @Override
        public void onChargeEnd(Bundle bundle) {
            billData = bundle;
            refresh();
        }

        @Override
        public void onError(BaseNetResponse error) {
            LogFacade.getLogger().info("OrderServingActivity end charge failed");
        }
    };

    private final IOrderServingCallbacks.ITripEndCallback tripEndCallback = new IOrderServingCallbacks.ITripEndCallback() {
        @Override
        public void onTripEnd(Bundle bundle) {
            TripEndActivity.start(OrderServingActivity.this, bundle.getInt("params_scene"),
                    bundle.getString("params_oid"), bundle.getString("params_travel_id"));
            finish();
        }

        @Override
        public void onError(BaseNetResponse error) {
            LogFacade.getLogger().info("OrderServingActivity finish order failed");
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_order_status_delete".equals(intent.getAction())) {
                // An order was dropped (cancelled or wrong status): the page closes once its order is
                // gone and no order of its trip is left to serve.
                NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
                if (billData == null && (order == null || OrderCache.getInstance().getOrder(order.mOrderId) == null
                        && OrderCache.getInstance().getOrderCountByTravelId(order.travelId()) == 0)) {
                    finish();
                }
                return;
            }
            // A new step or served order (a carpool trip switches orders), or the end of loading.
            if ("action_order_status_changed".equals(intent.getAction())
                    || !intent.getBooleanExtra("parameter_order_state_loading_bundle", true)) {
                refresh();
            }
        }
    };
}
