/*
 * Wraps one mutable Drawable, given at construction and replaceable through setDrawable. toString
 * embeds the drawable's own toString, or null.
 */
package navigation.data;

import android.graphics.drawable.Drawable;

public class NavEndData {
    public Drawable drawable;

    public NavEndData(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public String toString() {
        return "NavEndData{" +
                "drawable=" + drawable +
                '}';
    }
}
