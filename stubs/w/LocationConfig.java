// Stand-in for the map SDK's element options (map renderer, not rebuilt): keeps whether an element is clickable and visible and its z-index.
package w;

public class LocationConfig {

    public boolean clickable = true;
    public boolean visible = true;
    public int zIndex;

    public boolean isClickable() {
        return clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
