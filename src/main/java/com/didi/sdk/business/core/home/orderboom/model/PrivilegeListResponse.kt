/*
 * Gson model classes with nullable, mutable properties. The outer class and Privilege hold no
 * fields of their own here; they only nest Item and ColorConfig. JSON keys match the
 * SerializedName strings, not the Kotlin property names, so renaming a property keeps parsing
 * working.
 */
package com.didi.sdk.business.core.home.orderboom.model

import com.google.gson.annotations.SerializedName
import tagmodel.TagItem

/**
 * The order-boom privileges shown on the home page, each with the colours it is drawn in.
 */
class PrivilegeListResponse {

    class Privilege {

        /** One privilege row: title, two highlighted lines, category with icon, tags and detail lines, and where it leads. */
        class Item {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("first_text")
            var firstText: String? = null

            @SerializedName("second_text")
            var secondText: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("category")
            var category: String? = null

            /**
             * Each tag is parsed into a TagItem; tags and details stay null when their key is
             * absent, not empty lists.
             */
            @SerializedName("tags")
            var tags: List<TagItem>? = null

            @SerializedName("details")
            var details: List<String>? = null

            /**
             * The row's target as given by the server; null when the key is missing.
             */
            @SerializedName("jump_url")
            var jumpUrl: String? = null
        }

        /** A colour, or a gradient from a start to an end colour, as colour strings ("#RRGGBB"). */
        class ColorConfig {
            /**
             * A plain colour string; the shown code does not parse it, so a bad value shows up
             * only where it is used.
             */
            @SerializedName("color")
            var color: String? = null

            @SerializedName("solid_color")
            var solidColor: String? = null

            /**
             * start_color and end_color are the gradient's two ends; either may be null on its
             * own, so a reader needs a fallback.
             */
            @SerializedName("start_color")
            var startColor: String? = null

            @SerializedName("end_color")
            var endColor: String? = null
        }
    }
}
