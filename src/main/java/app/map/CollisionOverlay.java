/*
 * Binds a MapMarker to its CollisionConfig so one handle both changes the drawn marker and keeps
 * the config in step. Setters write to whichever of the two is present, each behind a null check,
 * while getters read from one side only: the marker for alpha, bounds, id, position, priority,
 * type, tag and sizes, the config for clickability, visibility and z-index. The constructor sets
 * only the marker, so until setOptions runs the config-backed getters return false or 0 and
 * setters skip the config.
 */
package app.map;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;

import java.util.List;

import w.AppLog;
import w.LocationConfig;

public class CollisionOverlay implements AppLog {
    /**
     * Same value that getType returns when no marker is attached.
     */
    public final int type = 256;

    public MapMarker marker;

    public CollisionConfig options;

    public interface Callback {
        boolean onDrag(float x, float y);

        boolean onTap();
    }

    /**
     * Ignores any LocationConfig that is not a CollisionConfig, leaving the previous options in
     * place; an accepted config is also handed to the marker as its click listener.
     */
    @Override
    public void setOptions(LocationConfig locationConfig) {
        if (locationConfig instanceof CollisionConfig) {
            CollisionConfig collisionConfig = (CollisionConfig) locationConfig;
            this.options = collisionConfig;
            if (this.marker != null) {
                this.marker.setOnClickListener(collisionConfig);
            }
        }
    }

    /**
     * Returns null in every case.
     */
    @Override
    public List<LatLng> getPoints() {
        return null;
    }

    public float getAlpha() {
        if (this.marker != null) {
            return this.marker.getAlpha();
        }
        return 0.0f;
    }

    public Rect getBounds() {
        if (this.marker != null) {
            return this.marker.getBounds();
        }
        return null;
    }

    @Override
    public String getId() {
        if (this.marker != null) {
            return this.marker.getId();
        }
        return null;
    }

    @Override
    public CollisionConfig getOptions() {
        return this.options;
    }

    public LatLng getPosition() {
        if (this.marker != null) {
            return this.marker.getPosition();
        }
        return null;
    }

    public int getPriority() {
        if (this.marker != null) {
            return this.marker.getPriority();
        }
        return 0;
    }

    /**
     * The callback goes only to the marker and is not stored here, so it is dropped when no marker
     * is attached.
     */
    public void setListener(Callback callback) {
        if (this.marker != null) {
            this.marker.setListener(callback);
        }
    }

    public void setOpacity(float opacity) {
        if (this.options != null) {
            this.options.setOpacity(opacity);
        }
        if (this.marker != null) {
            this.marker.setAlpha(opacity);
        }
    }

    public void setPosition(LatLng latLng) {
        if (this.options != null) {
            this.options.setPosition(latLng);
        }
        if (this.marker != null) {
            this.marker.setPosition(latLng);
        }
    }

    /**
     * The priority is stored in the config but applied to the marker as its layer.
     */
    public void setPriority(int priority) {
        if (this.options != null) {
            this.options.setPriority(priority);
        }
        if (this.marker != null) {
            this.marker.setLayer(priority);
        }
    }

    /**
     * Only the marker receives the list; the config's own texture list is left unchanged.
     */
    public void setTextures(List<MarkerTexture> list) {
        if (this.marker != null) {
            this.marker.setPoints(list);
        }
    }

    /**
     * The type is stored in the config and passed to the marker's setPriority, not to a type
     * setter.
     */
    public void setType(int type) {
        if (this.options != null) {
            this.options.setType(type);
        }
        if (this.marker != null) {
            this.marker.setPriority(type);
        }
    }

    @Override
    public boolean isClickable() {
        if (this.options != null) {
            return this.options.isClickable();
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        if (this.options != null) {
            return this.options.isVisible();
        }
        return false;
    }

    public void remove() {
        if (this.marker != null) {
            this.marker.remove();
        }
    }

    /**
     * Updates the marker before the config; setZIndex uses the same order.
     */
    @Override
    public void setVisible(boolean visible) {
        if (this.marker != null) {
            this.marker.setVisible(visible);
        }
        if (this.options != null) {
            this.options.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        if (this.marker != null) {
            this.marker.setZIndex(zIndex);
        }
        if (this.options != null) {
            this.options.setZIndex(zIndex);
        }
    }

    @Override
    public int getZIndex() {
        if (this.options != null) {
            return this.options.getZIndex();
        }
        return 0;
    }

    public int getType() {
        if (this.marker != null) {
            return this.marker.getType();
        }
        return 256;
    }

    public CollisionOverlay(MapMarker mapMarker) {
        this.marker = mapMarker;
    }

    /**
     * Returns the marker's getIconSize value, or 0 without a marker.
     */
    public int getHeightInPixels(Context context) {
        if (this.marker != null) {
            return this.marker.getIconSize(context);
        }
        return 0;
    }

    @Override
    public Object getTag() {
        if (this.marker != null) {
            return this.marker.getTag();
        }
        return null;
    }

    /**
     * Returns whatever the marker's getIconResId gives for this context, or 0 without a marker.
     */
    public int getWidthInPixels(Context context) {
        if (this.marker != null) {
            return this.marker.getIconResId(context);
        }
        return 0;
    }
}
