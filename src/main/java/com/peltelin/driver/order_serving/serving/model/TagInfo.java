/*
 * Gson-mapped tag styling data that exposes its text, text color, icon and background colors
 * through the Tag accessors, choosing between a gradient pair and a single background color.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.HtmlTextUtils;

import model.Tag;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class TagInfo implements Serializable, Tag {

    /**
     * Default for expireTime when the payload has no expire_time, since Gson keeps field
     * initializers when it builds the object through the implicit no-arg constructor.
     */
    public static final int FREE_COMMISSION_SHOW_DURATION = 10000;

    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;
    @SerializedName("icon")
    public String icon;
    @SerializedName("backgroud_pic_url")
    public String backgroundPicUrl;
    @SerializedName("border_color")
    public String borderColor;
    @SerializedName("expire_time")
    public int expireTime = FREE_COMMISSION_SHOW_DURATION;

    @Nullable
    @Override
    public String optText() {
        return text;
    }

    @Nullable
    @Override
    public String optTextColor() {
        return textColor;
    }

    @Nullable
    @Override
    public String optIconUrl() {
        return icon;
    }

    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // A gradient needs both ends: start "red" with end "blue" gives {"red","blue"}, but a
        // start with an empty end falls back to backgroundColor, and null comes back when that is
        // empty too.
        if (!HtmlTextUtils.isEmpty(backgroundColorStart) && !HtmlTextUtils.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        } else if (!HtmlTextUtils.isEmpty(backgroundColor)) {
            return new String[]{backgroundColor};
        }
        return null;
    }
}
