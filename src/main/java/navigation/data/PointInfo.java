/*
 * Immutable point description. All three fields are final and assigned once in the constructor,
 * then only read through getters. Note that the constructor takes latLng first, while the fields
 * are declared with name first.
 */
package navigation.data;

import com.didi.map.outer.model.LatLng;

public class PointInfo {
    public final String name;
    public final LatLng latLng;
    public final String address;


    public PointInfo(final LatLng latLng, final String name, final String address) {
        this.latLng = latLng;
        this.name = name;
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }
}
