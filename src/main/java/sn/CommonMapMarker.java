/*
 * A Builder gathers the map, position, icon view, layer, anchor and click listener, and build
 * wraps it. addToMap then passes the icon view through GeoUtils.captureView into the marker
 * options, adds the marker and hooks up the click listener.
 */
package sn;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevenghhjmhuqj_2;
import com.didi.map.outer.model.sevenoalsqdix;

import app.navi2.GeoUtils;

/**
 * A marker drawn from an icon view at a position, with an anchor, a layer and a click listener.
 */
public class CommonMapMarker {

    public interface OnMarkerClickListener {
        void onMarkerClick(sevenbonxzzl_2 marker);
    }

    /**
     * The marker holds the builder itself, not a copy, so changes made on the builder after build
     * still affect later addToMap calls.
     */
    private final Builder builder;

    private CommonMapMarker(Builder builder) {
        this.builder = builder;
    }

    /**
     * Adds the marker to the map; null without a map, a position or an icon.
     */
    public sevenbonxzzl_2 addToMap() {
        // A missing map, position or icon returns null before any options are built, so callers
        // must check the result.
        if (builder.map == null || builder.position == null || builder.icon == null) {
            return null;
        }
        sevenoalsqdix options = new sevenoalsqdix(builder.position)
                .sevenbonxzzl(sevenghhjmhuqj_2.sevenlmrzxps(GeoUtils.captureView(builder.icon)))
                .zIndex(builder.zIndex)
                .sevenvcclib(builder.anchorX, builder.anchorY);
        // The returned marker is checked for null below; a listener is set only on a non-null
        // marker, and only when one was given.
        sevenbonxzzl_2 marker = builder.map.g(options);
        // Copied to a final local so the anonymous click handler captures it; a later change on
        // the builder does not reach this marker.
        final OnMarkerClickListener listener = builder.listener;
        if (marker != null && listener != null) {
            marker.setOnClickListener(new DidiMap.sevenytdvtrmbc_2() {
                @Override
                public boolean onMarkerClick(sevenbonxzzl_2 clicked) {
                    listener.onMarkerClick(clicked);
                    return true;
                }
            });
        }
        return marker;
    }

    public static class Builder {
        private Context context;
        private DidiMap map;
        private LatLng position;
        private int zIndex;
        private float anchorX = 0.5f;
        private float anchorY = 0.5f;
        private View icon;
        private OnMarkerClickListener listener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder map(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder zIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Builder anchor(float x, float y) {
            this.anchorX = x;
            this.anchorY = y;
            return this;
        }

        public Builder icon(View icon) {
            this.icon = icon;
            return this;
        }

        public Builder onClickListener(OnMarkerClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build does no validation; missing pieces show up only as a null from addToMap.
         */
        public CommonMapMarker build() {
            return new CommonMapMarker(this);
        }
    }
}
