package com.didi.sdk.business.core.home.orderboom.model

import com.google.gson.annotations.SerializedName

/**
 * The order-boom privileges shown on the home page, each with the colours it is drawn in.
 */
class PrivilegeListResponse {

    class Privilege {

        /** A colour, or a gradient from a start to an end colour, as colour strings ("#RRGGBB"). */
        class ColorConfig {
            @SerializedName("color")
            var color: String? = null

            @SerializedName("solid_color")
            var solidColor: String? = null

            @SerializedName("start_color")
            var startColor: String? = null

            @SerializedName("end_color")
            var endColor: String? = null
        }
    }
}
