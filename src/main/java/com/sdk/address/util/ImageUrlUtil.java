/*
 * Builds a resized-image URL by appending a fixed-mode resize query with the given width and
 * height.
 */
package com.sdk.address.util;

import com.didi.sdk.util.StringUtil;

public class ImageUrlUtil {
    /**
     * A URL that StringUtil reports as empty yields "". Otherwise, for example, ("a.png", 100, 50)
     * gives "a.png?x-s3-process=image/resize,m_fixed,w_100,h_50".
     */
    public static String resizeImageUrl(String imgUrl, int width, int height) {
        if (StringUtil.isEmpty(imgUrl)) {
            return "";
        }

        StringBuilder strBuilder = new StringBuilder(imgUrl);
        strBuilder.append("?x-s3-process=image/resize,m_fixed,w_")
                .append(width)
                .append(",h_")
                .append(height);

        imgUrl = strBuilder.toString();
        return imgUrl;
    }
}
