/*
 * Adapts a map SDK CollisionMarker to the app's MapMarker interface. Position, priority, type and
 * z-index are read from the options object captured in the constructor, while visibility, alpha,
 * clickability, size and screen bounds are read from the marker itself. Except for setListener,
 * every method tolerates a null marker by doing nothing or returning a fallback value. Positions
 * and textures are converted through MapConverter in both directions.
 */
package synonix;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.List;

import app.map.CollisionConfig;
import app.map.CollisionOverlay;
import app.map.MapMarker;
import app.map.MarkerTexture;
import mapconvert.MapConverter;

public class MapMarkerImpl implements MapMarker {
    public CollisionMarker marker;
    public CollisionMarkerOption options;
    /**
     * Type reported by getType when no options were captured.
     */
    public final int defaultType = 256;


    /**
     * With a null marker, options stays null, which makes every options-based getter below return
     * its fallback.
     */
    public MapMarkerImpl(CollisionMarker marker) {
        this.marker = marker;
        if (marker != null) {
            this.options = marker.getOptions();
        }
    }

    @Override
    public String getId() {
        return marker != null ? marker.getId() : "";
    }

    @Override
    public LatLng getPosition() {
        if (options != null) {
            return MapConverter.toCommonLatLng(options.getPosition());
        }

        return null;
    }

    @Override
    public int getPriority() {
        if (options != null) {
            return options.getPriority();
        }
        return 0;
    }

    @Override
    public int getType() {
        if (options != null) {
            return options.getType();
        }
        return defaultType;
    }

    @Override
    public int getZIndex() {
        if (options != null) {
            // The option's z-index is truncated to an int by the cast.
            return (int) options.getZIndex();
        }
        return 0;
    }

    @Override
    public boolean isClickable() {
        return marker != null ? marker.isClickable() : false;
    }

    @Override
    public boolean isVisible() {
        return marker != null ? marker.isVisible() : false;
    }

    @Override
    public void remove() {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void setVisible(boolean b) {
        if (marker != null) {
            marker.setVisible(b);
        }
    }

    @Override
    public void setZIndex(int i) {
        if (marker != null) {
            marker.setZIndex(i);
        }
    }

    @Override
    public float getAlpha() {
        return marker != null ? marker.getAlpha() : 0f;
    }

    @Override
    public void setListener(CollisionOverlay.Callback listener) {
        // Drag coordinates are forwarded to onDrag and taps to onTap, and both callbacks return
        // false.
        marker.setOnClickListener(new DidiMap.sevengcrszp_2() {
            @Override
            public boolean sevengrvhr(CollisionMarker marker, float x, float y) {
                listener.onDrag(x, y);
                return false;
            }

            @Override
            public boolean onMarkerClick(CollisionMarker marker) {
                listener.onTap();
                return false;
            }
        });
    }

    @Override
    public void setPriority(int priority) {
        if (marker != null) {
            // The app-level priority is applied as the marker's collision type, whereas setLayer
            // below writes the marker's own priority.
            marker.setCollisionType(priority);
        }
    }

    @Override
    public Object getTag() {
        return marker != null ? marker : null;
    }

    @Override
    public int getIconResId(Context context) {
        // Returns the marker's width measured with the given context, or 0 without a marker.
        return marker != null ? marker.getWidth(context) : 0;
    }

    @Override
    public void setAlpha(float v) {
        if (marker != null) {
            marker.setAlpha(v);
        }
    }

    @Override
    public void setLayer(int layer) {
        if (marker != null) {
            marker.setPriority(layer);
        }
    }

    @Override
    public void setOnClickListener(CollisionConfig config) {
        if (marker != null) {
            // Converts the config to SDK collision options and applies it to the marker; no click
            // listener is registered here.
            marker.setCollisionOption(MapConverter.toCollisionOption(config));
        }
    }

    @Override
    public List<LatLng> getPoints() {
        // Always returns null.
        return null;
    }

    @Override
    public Rect getBounds() {
        return marker != null ? marker.getScreenRect() : null;
    }

    @Override
    public void setPosition(LatLng position) {
        if (marker != null) {
            marker.setPosition(MapConverter.toOuterLatLng(position));
        }
    }

    @Override
    public void setPoints(List<MarkerTexture> list) {
        if (marker != null) {
            // Each texture is converted into an anchor bitmap before being set on the marker.
            marker.setAnchorBitmap(MapConverter.toAnchorBitmaps(list));
        }
    }

    @Override
    public int getIconSize(Context context) {
        // Returns the marker's height measured with the given context, or 0 without a marker.
        return marker != null ? marker.getHeight(context) : 0;
    }

}
