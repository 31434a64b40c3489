/*
 * Marker data: a LatLng position and a Bitmap icon, both starting null, plus title, snippet and an
 * int type.
 */
package app.navi.route;

import android.graphics.Bitmap;

import com.didi.common.map.model.LatLng;

public class MarkerInfo {
    public LatLng position = null;
    public Bitmap icon = null;
    public String title;
    public String snippet;
    public int type;
}
