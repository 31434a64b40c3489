/*
 * Shows an order's bill as a single text view built in code, filled from the fragment's arguments.
 */
package com.peltelin.driver.order_serving.orderbill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;

/**
 * The bill of an order whose charging has ended; its arguments are the end-charge answer
 * (params_oid, params_fee_text).
 */
public class BaseOrderBillFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // No layout is inflated; this text view is the whole page.
        TextView view = new TextView(inflater.getContext());
        Bundle args = getArguments();
        // Null arguments or a missing params_fee_text give an empty fee, in the same string the
        // serving page uses for its bill state.
        view.setText(getString(R.string.hh_serving_state_bill, args != null ? args.getString("params_fee_text", "") : ""));
        return view;
    }
}
