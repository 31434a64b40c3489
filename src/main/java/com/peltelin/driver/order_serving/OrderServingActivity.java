/*
 * Runs the page where a driver serves the current order: OrderCache supplies the order and
 * servingClient its serving state. onCreate builds the map, recommended-passenger and scene-card
 * presenters, and closes the page when applyOrderFilter throws. onAttachedToWindow attaches the
 * client, fills the texts and starts the parts, and later lifecycle calls pass on to the client
 * and the presenters. Local broadcasts refresh the page, follow a switch of served order, fetch a
 * moved pick-up point or close the page. The bottom button passes a step on by broadcast, ends
 * charging (which sets billData) or, once billData is set, finishes the order.
 */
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

import com.didi.map.outer.map.MapView;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydeparture.api.ModifyDepartureBiz;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;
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

    /**
     * Extra key for the order id; the trip-end callback reads the same key from its bundle.
     */
    public static final String PARAMS_OID = "params_oid";

    /**
     * Keeps the serving state that refresh and onBottomClick read.
     */
    private final OrderServingClient servingClient = new OrderServingClient();
    private TextView orderInfoView;
    private TextView stateView;
    private Button bottomButton;
    /** Set once end charge has answered: the button then finishes the order. */
    private Bundle billData;
    // The serving parts: the map with the order's route, the recommended-passenger and scene cards.
    private FlowMapPresenter flowMapPresenter;
    private RecommendPsgPresenter recommendPsgPresenter;
    private SceneCardPresenter sceneCardPresenter;
    /** The order the cards were asked for; another order served (a carpool switch) asks them anew. */
    private String cardsOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_order_serving_activity);
        orderInfoView = findViewById(R.id.serving_order_info);
        stateView = findViewById(R.id.serving_state);
        bottomButton = findViewById(R.id.serving_bottom_btn);
        bottomButton.setOnClickListener(v -> onBottomClick());
        // The parts are built before the order check, so a page that finishes early still has
        // presenters for onDestroy to release.
        createServingParts(savedInstanceState);
        try {
            servingClient.applyOrderFilter(getIntent());
        } catch (Exception e) {
            LogFacade.getLogger().info("OrderServingActivity no order: " + e.getMessage());
            finish();
            // The return leaves out onCreateServing and the receiver registration for a page that
            // is closing.
            return;
        }
        servingClient.onCreateServing();
        // These four local actions drive the receiver below. They are registered only after the
        // order check passes.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_state_loading");
        filter.addAction("action_order_status_delete");
        filter.addAction("action_order_status_changed");
        filter.addAction("action_departure_modified_by_passenger");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped for a page that is already closing, such as one that found no order in onCreate.
        if (!isFinishing()) {
            servingClient.attachServing(getIntent(), this);
            refresh();
            startServingParts();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the map and the scene card follow start, resume, pause and stop; the
        // recommended-passenger presenter is only bound and destroyed.
        flowMapPresenter.onStart();
        sceneCardPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        servingClient.onServingResume();
        flowMapPresenter.onResume();
        sceneCardPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenters pause before super, the reverse of onResume's order.
        flowMapPresenter.onPause();
        sceneCardPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        flowMapPresenter.onStop();
        sceneCardPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        // The client detaches before the window goes away, pairing with attachServing in
        // onAttachedToWindow.
        servingClient.onServingDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps broadcasts from reaching a page whose client and presenters
        // are being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        servingClient.onServingDestroy();
        flowMapPresenter.onDestroy();
        recommendPsgPresenter.onDestroy();
        sceneCardPresenter.onDestroy();
        super.onDestroy();
    }

    private void createServingParts(Bundle savedInstanceState) {
        flowMapPresenter = new FlowMapPresenter(this);
        // The map presenter gets its view and its onCreate with the saved state before
        // refreshRoute is called.
        flowMapPresenter.setView(new FlowMapView((MapView) findViewById(R.id.serving_map)));
        flowMapPresenter.onCreate(savedInstanceState);
        recommendPsgPresenter = new RecommendPsgPresenter(this);
        recommendPsgPresenter.setView((RecommendPsgView) findViewById(R.id.serving_recommend_psg));
        recommendPsgPresenter.bindView();
        SceneCardView sceneCardView = findViewById(R.id.serving_scene_card);
        sceneCardPresenter = new SceneCardPresenter(this);
        sceneCardPresenter.setView(sceneCardView);
        // The scene card view and its presenter are linked both ways.
        sceneCardView.setPresenter(sceneCardPresenter);
        sceneCardPresenter.onCreate(savedInstanceState);
    }

    /** The map routes the order from its status; the cards of the order are asked for. */
    private void startServingParts() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // With no current order, the map and the cards are left unasked and cardsOrderId stays
        // null, so followServedOrder asks nothing either.
        if (order == null) {
            return;
        }
        flowMapPresenter.refreshRoute();
        requestCards(order);
    }

    private void requestCards(NOrderInfo order) {
        // Recorded before the requests, so followServedOrder compares against the order last asked
        // for.
        cardsOrderId = order.mOrderId;
        recommendPsgPresenter.requestRecommend(order.mOrderId);
        sceneCardPresenter.requestSceneCard(order.mOrderId);
    }

    /** The cards follow the order being served once they were first asked for. */
    private void followServedOrder() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // For example, if the cards were asked for order A and the current order is now B, the ids
        // differ and both cards are asked for B. The same id, or no current order, asks nothing.
        if (cardsOrderId != null && order != null && !cardsOrderId.equals(order.mOrderId)) {
            requestCards(order);
        }
    }

    /**
     * The passenger moved the pick-up point: the change the notice names (update_id) is asked for
     * and its answer moves the map's pick-up point. A notice that carries the answer itself goes to
     * the map as it is, through FlowMapPresenter's own receiver.
     */
    private void requestDepartureChange(String updateId) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // A notice without update_id, or with no order being served, is ignored.
        if (updateId == null || order == null) {
            return;
        }
        new ModifyDepartureBiz().updateDeparture(updateId, order.mOrderId, new NetRequestCallback<ModifyDepartureResultModel>() {
            @Override
            public void onReceiveResponse(String id, ModifyDepartureResultModel model) {
                // Only an answer with errno 0 moves the pick-up point; a null model or a nonzero
                // errno changes nothing.
                if (model != null && model.errno == 0) {
                    flowMapPresenter.handleDepartureModified(model);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                LogFacade.getLogger().info("OrderServingActivity departure change failed");
            }
        });
    }

    /** Opens a serving fragment (such as the bill) over this page. */
    public ICallBack getCallBack() {
        // The fragment is built from its class by the fragment factory, given the args, and
        // replaces what is in the window's content root. commitAllowingStateLoss lets it commit
        // even after state was saved.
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
        // Without an order or a serving state, the click does nothing.
        if (order == null || state == null) {
            return;
        }
        // billData is checked first: once charging has ended, the button finishes the order
        // whatever status the state reports.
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
        // The order id and the from and to addresses fill the format string in that order.
        orderInfoView.setText(getString(R.string.hh_serving_order_info, order.mOrderId, order.mFromAddr, order.mToAddr));
        if (billData != null) {
            // The bill texts take over from the status texts until the page closes.
            stateView.setText(getString(R.string.hh_serving_state_bill, billData.getString("params_fee_text", "")));
            bottomButton.setText(R.string.hh_serving_btn_finish);
            return;
        }
        // Statuses 1 and 2 have their own texts; every other status, 4 included, gets the
        // end-charge texts.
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
            // Storing the bundle switches both refresh and the next button click to the finish
            // step.
            billData = bundle;
            refresh();
        }

        @Override
        public void onError(BaseNetResponse error) {
            // On failure billData stays null, so the button still offers end charge and can be
            // pressed again.
            LogFacade.getLogger().info("OrderServingActivity end charge failed");
        }
    };

    private final IOrderServingCallbacks.ITripEndCallback tripEndCallback = new IOrderServingCallbacks.ITripEndCallback() {
        @Override
        public void onTripEnd(Bundle bundle) {
            // The trip-end page gets the scene, order id and travel id from the finish answer, and
            // this page closes after starting it.
            TripEndActivity.start(OrderServingActivity.this, bundle.getInt("params_scene"),
                    bundle.getString("params_oid"), bundle.getString("params_travel_id"));
            finish();
        }

        @Override
        public void onError(BaseNetResponse error) {
            // On failure the page stays and keeps billData, so the next click tries finish order
            // again.
            LogFacade.getLogger().info("OrderServingActivity finish order failed");
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Order matters here: departure and delete notices return early, so only the remaining
            // actions reach refresh.
            if ("action_departure_modified_by_passenger".equals(intent.getAction())) {
                requestDepartureChange(intent.getStringExtra("update_id"));
                return;
            }
            if ("action_order_status_delete".equals(intent.getAction())) {
                // An order was dropped (cancelled or wrong status): the page closes once its order is
                // gone and no order of its trip is left to serve.
                NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
                // While a bill is shown the page stays. Otherwise it closes when no order is
                // current, or when the current order is gone from the cache and its travel id has
                // no orders left; && binds before ||, so both cache checks must hold.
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
                // Runs after refresh, so the texts and the cards both follow the new current
                // order.
                followServedOrder();
            }
        }
    };
}
