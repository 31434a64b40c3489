/*
 * Builds Android Drawables for backgrounds: left-to-right gradients, stroked rounded rectangles,
 * and inset rectangle and oval color blocks. Color strings go through extractHexColor, which finds
 * the first hex color token, then parseColorOrDefault, which turns it into a color int or returns
 * the given default on any failure. String overloads funnel into int overloads so callers can pass
 * either form. Corner radius and stroke width pass through gz.DensityUtils.dpToPx.
 */
package app.util3;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrawableUtils {


    /** 默认颜色（橙色） */
    public static final int DEFAULT_COLOR = 0xFFFF7E33;
    /** 渐变起始色 */
    public static final int START_COLOR = 0xFFFF5303;
    /** 渐变结束色 */
    public static final int END_COLOR = 0xFFFF9143;


    /**
     * 创建渐变背景Drawable（起始色 → 结束色）
     *
     * @param startColorStr 起始颜色（如"#FF5303"），非法格式使用默认起始色
     * @param endColorStr   结束颜色（如"#FF9143"），非法格式使用默认结束色
     * @return 配置好的渐变Drawable
     */
    public static Drawable createGradientBackground(String startColorStr, String endColorStr) {
        // Each end falls back on its own, so a bad end string still keeps a valid custom start
        // color.
        int startColor = parseColorOrDefault(startColorStr, START_COLOR);
        int endColor = parseColorOrDefault(endColorStr, END_COLOR);

        return createGradientDrawable(startColor, endColor);
    }

    /**
     * 解析颜色字符串，非法格式时返回默认颜色
     *
     * @param colorStr 颜色字符串（支持格式：#RRGGBB, #AARRGGBB）
     * @return 解析成功的颜色值或默认颜色
     */
    @ColorInt
    public static int parseColor(String colorStr) {
        return parseColorOrDefault(colorStr, DEFAULT_COLOR);
    }

    @ColorInt
    public static int parseColorOrDefault(String colorStr, @ColorInt int defaultColor )  {

        try {
            String hexColor = extractHexColor(colorStr);

            if (hexColor != null) {
                // Only a 7-character #RRGGBB string reaches here, so the parsed color always has
                // full alpha.
                return Color.parseColor(hexColor);
            }
        } catch (Throwable e) { // 捕获所有可能的异常（NPE/颜色解析错误等）
        }

        return defaultColor; // 所有错误场景均返回默认值
    }

    /**
     * 从字符串中提取十六进制颜色值（支持6位和8位带#的格式）
     *
     * @param input 原始字符串
     * @return 有效颜色字符串（如"#FF0000"），无有效颜色返回null
     */
    public static String extractHexColor(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        // 匹配 #RRGGBB 或 #AARRGGBB 格式
        Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6,8}", Pattern.CASE_INSENSITIVE);
        // Spaces are stripped first, so "# FF 53 03" becomes "#FF5303" and matches; find() takes
        // the first match anywhere in the string.
        Matcher matcher = pattern.matcher(input.replaceAll(" ", ""));

        if (!matcher.find()) {
            return null;
        }

        String foundColor = matcher.group();
        // Length 7 is '#' plus six hex digits.
        if (foundColor.length() == 7) {
            return foundColor;
        }
        // 处理8位颜色（含Alpha通道），不支持，去掉ARGB中的A，只提取RGB
        if (foundColor.length() == 9) {
            // Example: "#80FF5303" yields "#FF5303"; a longer run such as "#FF530312345" matches
            // only its first eight digits and also ends up here.
            return "#" + foundColor.substring(foundColor.length() - 6);
        }
        // A seven-digit match (length 8) lands here and returns null, so callers use their
        // default.
        return null;
    }

    /**
     * 创建水平渐变Drawable（从左到右）
     *
     * @param startColor 起始颜色（ARGB格式）
     * @param endColor   结束颜色（ARGB格式）
     * @return 渐变Drawable
     */
    public static Drawable createGradientDrawable(@ColorInt int startColor, @ColorInt int endColor) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, // 渐变方向：左→右
                new int[]{startColor, endColor}
        );
        // The 7 dp radius is passed through dpToPx before it is applied.
        gradientDrawable.setCornerRadius(gz.DensityUtils.dpToPx(7.0F));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 线性渐变
        return gradientDrawable;
    }

    /**
     * 创建矩形颜色Drawable
     *
     * @param colorStr 颜色字符串
     * @return 矩形色块Drawable
     */
    public static Drawable createRectDrawable(String colorStr) {
        // 创建矩形形状
        RectShape rectShape = new RectShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setColor(parseColorOrDefault(colorStr, DEFAULT_COLOR));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        // 添加内边距效果
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // Insets are 2 raw pixels on each side, not converted from dp.
        layerDrawable.setLayerInset(0, 2, 2, 2, 2);
        return layerDrawable;
    }

    public static Drawable createStrokeDrawable(String colorStr) {
        // Null or unparseable strings produce DEFAULT_COLOR.
        return createStrokeDrawable(parseColorOrDefault(colorStr, DEFAULT_COLOR));
    }

    public static Drawable createStrokeDrawable(@ColorInt int colorInt) {
        // 创建矩形形状
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(gz.DensityUtils.dpToPx(7.0F)); // 圆角7dp
        // Only a stroke is set; no fill color is given to this drawable.
        gradientDrawable.setStroke(gz.DensityUtils.dpToPx(1.0F), colorInt); // 描边1dp
        return gradientDrawable;
    }


    /**
     * 创建圆形颜色Drawable
     *
     * @param colorStr 颜色字符串
     * @return 圆形色块Drawable
     */
    public static Drawable createOvalDrawable(String colorStr) {
        // Null or unparseable strings produce DEFAULT_COLOR.
        return createOvalDrawable(parseColorOrDefault(colorStr, DEFAULT_COLOR));
    }

    public static Drawable createOvalDrawable(@ColorInt int colorInt) {
        // 创建圆形形状

        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(colorInt);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        // 添加内边距效果
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // Insets are 5 raw pixels; the oval fills the inset bounds, so non-square bounds give an
        // ellipse.
        layerDrawable.setLayerInset(0, 5, 5, 5, 5);
        return layerDrawable;
    }


}
