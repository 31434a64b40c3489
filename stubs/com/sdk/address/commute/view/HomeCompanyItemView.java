// Stand-in for the address SDK's home/company row (not served): shows the address or asks to set it; a click sets an empty one or opens the menu of a set one.
package com.sdk.address.commute.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.sdk.poibase.model.common.RpcCommonPoi;

public class HomeCompanyItemView extends LinearLayout {
    private final TextView label;
    private final TextView address;
    private int itemType;
    private Listener listener;
    private RpcCommonPoi poi;

    /** Told what the user asked of the row. */
    public interface Listener {
        void onItemSetClick(int itemType);

        void showItemMenu(int itemType);
    }

    public HomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        address = new TextView(context);
        addView(label);
        addView(address);
        setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (poi == null) {
                listener.onItemSetClick(itemType);
            } else {
                listener.showItemMenu(itemType);
            }
        });
    }

    /** 3 home, 4 company. */
    public void setItemType(int itemType, Listener listener) {
        this.itemType = itemType;
        this.listener = listener;
        label.setText(itemType == 3 ? R.string.poi_one_address_home : R.string.poi_one_address_company);
        updateView(poi);
    }

    public void updateView(RpcCommonPoi poi) {
        this.poi = poi;
        if (poi == null) {
            address.setText(R.string.poi_one_address_click_to_set);
        } else {
            address.setText(TextUtils.isEmpty(poi.displayName) ? poi.address : poi.displayName);
        }
    }
}
