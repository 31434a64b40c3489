/*
 * Shows the current order as plain text in a view built in code, with no layout file. The order is
 * read from the OrderCache singleton once, when the view is created, so later changes to the
 * cached order show only when the view is made again.
 */
package com.peltelin.driver.order_serving.serving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The pick-up step of the current order: where the driver goes to meet the passenger.
 */
public class GoPickFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // With no current order only the generic pick-up text shows; otherwise the order id and
        // both addresses fill the format string's three arguments.
        view.setText(order == null ? getString(R.string.hh_serving_state_pickup)
                : getString(R.string.hh_serving_order_info, order.mOrderId, order.mFromAddr, order.mToAddr));
        return view;
    }
}
