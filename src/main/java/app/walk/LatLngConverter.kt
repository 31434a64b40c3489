/*
 * Maps points from the outer map LatLng model to the common map LatLng model by copying latitude
 * and longitude.
 */
package app.walk

import com.didi.common.map.model.LatLng
import com.didi.map.outer.model.LatLng as OuterLatLng

class LatLngConverter {
    companion object {
        fun convert(latLng: OuterLatLng): LatLng {
            return LatLng(latLng.latitude, latLng.longitude)
        }

        /**
         * Keeps input order, and an empty input gives an empty list.
         */
        fun convertList(latLngs: List<OuterLatLng>): List<LatLng> {
            val list = mutableListOf<LatLng>()
            for (item in latLngs) {
                list.add(convert(item))
            }
            return list
        }

    }
}
