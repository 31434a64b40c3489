// Stand-in for the address SDK's confirm card (not served): shows the confirmed point and its suggested point, with a confirm button.
package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

public class SearchConfirmBottomGuideLayout extends LinearLayout {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    private final TextView bestView;
    private final TextView sugView;
    private final Button confirmButton;
    private BottomCardStateChangeListener stateListener;
    private PoiListAdapter.OnItemClickListener itemClickListener;
    private RpcPoi confirmAddress;
    private RpcPoi sugPoi;

    /** The card's state changes (shown: expanded, gone: hidden) and slides. */
    public interface BottomCardStateChangeListener {
        void onStateChanged(int oldState, int newState, int cardHeight);

        void onSlide(float slideOffset);
    }

    public SearchConfirmBottomGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bestView = new TextView(context);
        sugView = new TextView(context);
        sugView.setVisibility(GONE);
        confirmButton = new Button(context);
        confirmButton.setId(R.id.confirm_guide_destination);
        confirmButton.setText(android.R.string.ok);
        addView(bestView);
        addView(sugView);
        addView(confirmButton);
        sugView.setOnClickListener(v -> {
            confirmAddress = sugPoi;
            if (itemClickListener != null) {
                itemClickListener.onPoiSelected(sugPoi);
            }
        });
    }

    /** Shows the result's point (its display text, else its name) and its suggested point, if any. */
    public void updateCard(CommonAddressResult result, boolean isDrag) {
        confirmAddress = result == null ? null : result.getAddress();
        sugPoi = result == null ? null : result.getSugPoi();
        String text = result == null ? null : result.getDisplayText();
        if (TextUtils.isEmpty(text) && confirmAddress != null && confirmAddress.base_info != null) {
            text = confirmAddress.base_info.displayname;
        }
        bestView.setText(text);
        boolean hasSug = sugPoi != null && sugPoi.base_info != null;
        sugView.setVisibility(hasSug ? VISIBLE : GONE);
        sugView.setText(hasSug ? sugPoi.base_info.displayname : null);
    }

    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

    public int getGuideBestViewCardHeight() {
        return bestView.getHeight();
    }

    public void setConfirmButtonClickableAndEnable(boolean clickableAndEnable) {
        confirmButton.setClickable(clickableAndEnable);
        confirmButton.setEnabled(clickableAndEnable);
    }

    public void setBottomCardStateChangeListener(BottomCardStateChangeListener listener) {
        stateListener = listener;
    }

    public void setItemClickListener(PoiListAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        int oldState = getVisibility() == VISIBLE ? STATE_EXPANDED : STATE_HIDDEN;
        super.setVisibility(visibility);
        int newState = visibility == VISIBLE ? STATE_EXPANDED : STATE_HIDDEN;
        if (stateListener != null && oldState != newState) {
            stateListener.onStateChanged(oldState, newState, getHeight());
        }
    }
}
