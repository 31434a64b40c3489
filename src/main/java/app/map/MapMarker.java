package app.map;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * Contract for a map marker that takes part in collision handling; position, points, bounds,
 * priority and z-index are read and written through it.
 */
public interface MapMarker {
    String getId();

    LatLng getPosition();

    List<LatLng> getPoints();

    Rect getBounds();

    float getAlpha();

    int getPriority();

    int getType();

    Object getTag();

    int getZIndex();

    boolean isClickable();

    boolean isVisible();

    void setOnClickListener(CollisionConfig config);

    void setListener(CollisionOverlay.Callback listener);

    void setZIndex(int zIndex);

    void setVisible(boolean visible);

    int getIconResId(Context context);

    int getIconSize(Context context);

    void setAlpha(float alpha);

    void setPosition(LatLng position);

    /**
     * Takes MarkerTexture items even though getPoints returns LatLng, so what is read back is not
     * the list that was passed in.
     */
    void setPoints(List<MarkerTexture> points);

    void setPriority(int priority);

    void setLayer(int layer);

    void remove();
}
