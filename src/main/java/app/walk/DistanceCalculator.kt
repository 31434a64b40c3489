/*
 * Computes great-circle distance in metres between two points with the haversine formula on a
 * sphere of radius 6371 km. It accepts either DoubleGeo or LatLng points, and both overloads use
 * the shared toRadians helper and return 0.0 when either point is null.
 */
package app.walk

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceCalculator {

    /**
     * Returns 0.0 if either argument is null, because d then keeps its initial value; identical
     * points also give 0.0, since a is zero.
     */
    fun distance(doubleGeo: DoubleGeo?, doubleGeo1: DoubleGeo?): Double {
        val validDoubleGeo = doubleGeo
        val validDoubleGeo1 = doubleGeo1
        var d: Double = 0.0

        if (validDoubleGeo != null && validDoubleGeo1 != null) {
            val callPointLat = validDoubleGeo.lat
            val callPointLng = validDoubleGeo.lng
            val targetLat = validDoubleGeo1.lat
            val targetLng = validDoubleGeo1.lng

            val radLat = toRadians(targetLat.toDouble() - callPointLat) // radLat 纬度差
            val radLng = toRadians(targetLng.toDouble() - callPointLng) // radLng 经度差
            val callPointRad = toRadians(callPointLat.toFloat().toDouble())
            val targetPointRad = toRadians(targetLat.toFloat().toDouble())

            val sinRadLat = sin(radLat / 2)
            val sinRadLng = sin(radLng / 2)

            val cosRadCallPointLat = cos(callPointRad)
            val cosRadTargetPointLat = cos(targetPointRad)

            // a is the haversine term: for two points one degree of latitude apart on the same
            // meridian, a ≈ 7.615e-5 and c ≈ 0.017453 rad, which gives about 111195 m.
            val a = sinRadLat * sinRadLat + sinRadLng * sinRadLng * cosRadCallPointLat * cosRadTargetPointLat
            // 地球半径 6371 公里，结果单位是 m
            d = 2 * atan2(sqrt(a), sqrt(1 - a)) * 6371.0 * 1000
        }
        return d
    }

    /**
     * Runs the same haversine steps as the DoubleGeo overload, reading the LatLng latitude and
     * longitude fields directly.
     */
    fun distance(latLng: LatLng?, latLng2: LatLng?): Double {
        if (latLng == null || latLng2 == null) return 0.0
        val dLat = toRadians(latLng2.latitude - latLng.latitude)// radLat 纬度差
        val dLon = toRadians(latLng2.longitude - latLng.longitude)// radLng 经度差

        val radLat1 = toRadians(latLng.latitude)
        val radLat2 = toRadians(latLng2.latitude)

        // 距离 单位是 m
        val sinDLat2 = sin(dLat / 2)
        val sinDLon2 = sin(dLon / 2)
        val a: Double = sinDLat2 * sinDLat2 +
                sinDLon2 * sinDLon2 * cos(radLat1) * cos(radLat2)

        val c: Double = 2 * atan2(sqrt(a), sqrt(1 - a))

        // 地球半径（公里），结果转换成m单位
        val EARTH_RADIUS = 6371.0 
        return c * EARTH_RADIUS * 1000
    }

    private fun toRadians(degrees: Double): Double {
        return degrees * PI / 180;
    }
}
