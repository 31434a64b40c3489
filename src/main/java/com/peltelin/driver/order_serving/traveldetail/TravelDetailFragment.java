/*
 * Builds its view in code as a single TextView with one summary line per cached order of the given
 * trip, each ending in a newline. The text is read once when the view is created and does not
 * follow later cache changes.
 */
package com.peltelin.driver.order_serving.traveldetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The orders of one trip (argument params_travel_id), one line each.
 */
public class TravelDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        Bundle args = getArguments();
        String travelId = args != null ? args.getString("params_travel_id") : null;
        StringBuilder lines = new StringBuilder();
        // A missing argument or an empty id gives an empty text without touching the cache.
        if (!TextUtils.isEmpty(travelId)) {
            for (NOrderInfo order : OrderCache.getInstance().getOrdersByTravelId(travelId)) {
                lines.append(order.getSummary()).append('\n');
            }
        }
        // The StringBuilder is passed as a CharSequence, and the text keeps the trailing newline
        // of the last line.
        view.setText(lines);
        return view;
    }
}
