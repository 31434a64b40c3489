// Stand-in for the address SDK's guide card list (not served): hears the point picked in the card.
package com.sdk.address.address.confirm.search.card;

import com.sdk.poibase.model.RpcPoi;

public class PoiListAdapter {
    /** A point of the card's list was picked. */
    public interface OnItemClickListener {
        void onPoiSelected(RpcPoi poiAddress);
    }
}
