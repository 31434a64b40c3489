/*
 * Pairs a bitmap with x and y offsets to form one image entry that CollisionConfig collects and
 * CollisionOverlay passes on to its marker.
 */
package app.map;

import com.didi.common.map.model.BitmapDescriptor;

public class MarkerTexture {
    public BitmapDescriptor bitmap;
    public float offsetX;
    public float offsetY;

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public BitmapDescriptor getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(BitmapDescriptor bitmapDescriptor) {
        this.bitmap = bitmapDescriptor;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public MarkerTexture(BitmapDescriptor bitmapDescriptor, float offsetX, float offsetY) {
        this.bitmap = bitmapDescriptor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Leaves bitmap null and both offsets at 0 until the setters are called.
     */
    public MarkerTexture() {
    }
}
