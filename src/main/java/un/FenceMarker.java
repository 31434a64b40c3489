/*
 * Builds a map marker from a laid-out title view, in an unselected or a selected look. Each create
 * method inflates its own layout, writes the Builder's title into xMapFenceContent, captures the
 * view as a bitmap, sets the shared Builder's selected flag and passes the bitmap to createMarker.
 * createMarker places the bitmap at the Builder's position and adds a click handler that checks
 * the selected flag at click time, so clicks are forwarded only while the latest create call was
 * createUnselectedMarker.
 */
package un;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevenoalsqdix;
import com.didi.sdk.foundation.map.R;

import app.navi2.GeoUtils;

/**
 * 电子围栏选中和未选中样式的工具类
 */
public class FenceMarker {

    public final Builder builder;

    /**
     * Hold the view and text from the latest create call; each call replaces them.
     */
    public TextView contentView;
    public View view;

    public FenceMarker(Builder builder) {
        this.builder = builder;
    }

    public static Builder getBuilder(FenceMarker marker) {
        return marker.builder;
    }


    /**
     * 创建未选中状态
     */
    public sevenbonxzzl_2 createUnselectedMarker() {

        // Returns null with no inflation and no change to selected when the Builder, its context
        // or its map is missing.
        if (builder == null || builder.context == null || builder.map == null) {
            return null;
        }

        view = LayoutInflater.from(builder.context).inflate(R.layout.xmap_fence_marker_unselect_view,
                null);
        contentView = view.findViewById(R.id.xMapFenceContent);

        contentView.setText(builder.title);

        // If captureView gives null, createMarker returns null, but selected has still been set.
        Bitmap bitmap = GeoUtils.captureView(view);

        builder.setSelected(false);
        return createMarker(bitmap);
    }

    public final sevenbonxzzl_2 createMarker(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // zIndex 78 and is3D false are the same for every fence marker; visibility comes from the
        // Builder.
        sevenoalsqdix optionEnd = new sevenoalsqdix(builder.position)
                .visible(builder.visible)
                .sevenbonxzzl(com.didi.map.outer.model.sevenghhjmhuqj_2.sevenlmrzxps(bitmap))
                .zIndex(78)
                .is3D(false);

        optionEnd.sevenvcclib(0.5f, 0.5f);

        sevenbonxzzl_2 endMarker = builder.map.g(optionEnd);
        // Reads selected from the Builder when clicked, not when the marker was made, and returns
        // false after every click.
        endMarker.setOnClickListener(new DidiMap.sevenytdvtrmbc_2() {
            @Override
            public boolean onMarkerClick(sevenbonxzzl_2 marker) {
                if (!FenceMarker.getBuilder(FenceMarker.this).selected) {
                    FenceMarker.getBuilder(FenceMarker.this).clickListener.onMarkerClick(marker);
                }
                return false;
            }
        });
        //不弹出 infoWindow
        endMarker.hideInfoWindow();

        return endMarker;
    }

    /**
     * 创建选中状态
     */
    public sevenbonxzzl_2 createSelectedMarker() {

        if (builder == null || builder.context == null || builder.map == null) {
            return null;
        }

        view = LayoutInflater.from(builder.context).inflate(R.layout.xmap_fence_marker_selected_view,
                null);

        contentView = view.findViewById(R.id.xMapFenceContent);

        contentView.setText(builder.title);

        Bitmap bitmap = GeoUtils.captureView(view);

        builder.setSelected(true);
        return createMarker(bitmap);
    }

    /**
     * Setters return this except setSelected, which the create methods call; build passes this
     * same Builder to the FenceMarker rather than a copy.
     */
    public static class Builder {
        public Context context;
        public LatLng position;
        public String title;
        public boolean selected;
        public DidiMap map;
        public boolean visible;
        public DidiMap.sevenytdvtrmbc_2 clickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setVisible(boolean isVisible) {
            this.visible = isVisible;
            return this;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Builder setMap(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder setClickListener(DidiMap.sevenytdvtrmbc_2 clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public FenceMarker build() {
            return new FenceMarker(this);
        }
    }
}
