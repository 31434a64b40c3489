/*
 * Holds the settings for one map overlay: drawing flags, opacity, rotation, a type and priority, a
 * list of MarkerTexture images, and either a single position or a Data block of points and index
 * arrays. Each constructor fills exactly one of position and data and leaves the other null,
 * though position can still be set later. CollisionOverlay writes opacity, position, priority,
 * type, visibility and z-index here when it mirrors changes to its marker.
 */
package app.map;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import w.LocationConfig;

public class CollisionConfig extends LocationConfig {
    /**
     * Type codes; setType stores any int without checking it against them.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_DEFAULT = 256;
    public static final int TYPE_MASK = 32766;
    public static final int TYPE_BIT_1 = 2;
    public static final int TYPE_BIT_15 = 32768;
    public static final int TYPE_BIT_4 = 16;
    public final Data data;
    public boolean aboveMarkers = false;
    public boolean dotted = false;
    public boolean flat = false;
    public boolean gradient = false;
    /**
     * Holds MarkerTexture entries despite its name; addTexture appends here and getTextures hands
     * out this same list, so edits by callers change the config.
     */
    public final List<MarkerTexture> points = new ArrayList<>();
    public boolean smooth = true;
    public float opacity = 1.0f;
    public float rotation = 0.0f;
    public LatLng position;

    /**
     * Starts at the same value as TYPE_DEFAULT.
     */
    public int type = 256;
    public int priority;

    /**
     * Plain holder with no checks tying count to the lengths of the index arrays or the point
     * list.
     */
    public static class Data {
        public int count;
        public int[] firstIndices;
        public List<LatLng> points;
        public int[] secondIndices;
        public long version;
    }

    /**
     * Returns this so several textures can be added in one chained expression.
     */
    public CollisionConfig addTexture(MarkerTexture markerTexture) {
        this.points.add(markerTexture);
        return this;
    }

    public Data getData() {
        return this.data;
    }

    public List<MarkerTexture> getTextures() {
        return this.points;
    }

    public float getOpacity() {
        return this.opacity;
    }

    public int getPriority() {
        return this.priority;
    }

    public float getRotation() {
        return this.rotation;
    }

    public int getType() {
        return this.type;
    }

    public boolean isAboveMarkers() {
        return this.aboveMarkers;
    }

    public boolean isDotted() {
        return this.dotted;
    }

    public boolean isFlat() {
        return this.flat;
    }

    public boolean isGradient() {
        return this.gradient;
    }

    public boolean isSmooth() {
        return this.smooth;
    }

    public void setAboveMarkers(boolean aboveMarkers) {
        this.aboveMarkers = aboveMarkers;
    }

    public void setDotted(boolean dotted) {
        this.dotted = dotted;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LatLng getPosition() {
        return this.position;
    }

    public void setPosition(LatLng latLng) {
        this.position = latLng;
    }

    public CollisionConfig(Data data) {
        this.data = data;
    }

    /**
     * Sets data to null explicitly because the final field must be assigned in every constructor.
     */
    public CollisionConfig(LatLng latLng) {
        this.position = latLng;
        this.data = null;
    }
}
