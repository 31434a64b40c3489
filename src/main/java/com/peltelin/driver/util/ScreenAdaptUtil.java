/*
 * Fits views laid out against a 1080 by 1800 design reference to the real screen. When the class
 * is initialized, a static block computes widthScale, heightScale and scale from the display
 * metrics, and also records density and rotation; every scaling method reads these shared static
 * fields. A view can be scaled alone (size, padding, margins, text size) or recursively over its
 * tree, and a subtree tagged "strict_mode" switches to the uniform scale. The other helpers set
 * padding, margins or layout sizes directly and convert between dp, sp and pixels.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * 页面适配的工具类
 */
public final class ScreenAdaptUtil {
    public static final String TAG = "sevenleipsn";

    /**
     * 设计图的长边尺寸
     */
    public static final int DESIGN_LONG_SIDE = 1800;

    /**
     * 设计图的短边尺寸
     */
    public static final int DESIGN_SHORT_SIDE = 1080;

    /**
     * 适配使用的缩放比例
     */
    public static float scale;

    /**
     * 屏幕宽度比例
     */
    public static float widthScale;

    /**
     * 屏幕高度比例
     */
    public static float heightScale;

    /**
     * 状态栏高度
     */
    public static int statusBarHeight = 0;

    /**
     * 屏幕密度
     */
    public static float density = 1.0f;

    /**
     * 屏幕旋转角度
     */
    public static int rotation = 0;

    /**
     * Each setPadding helper replaces one side and reads the other three back from the view so
     * they are kept; it returns false only for a null view.
     */
    public static boolean setPaddingBottom(final View view, final int paddingBottom) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        return true;
    }

    public static boolean setPaddingLeft(final View view, final int paddingLeft) {
        if (view == null) {
            return false;
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingRight(final View view, final int paddingRight) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), paddingRight, view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingTop(final View view, final int paddingTop) {
        if (view == null) {
            return false;
        }
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    /**
     * Both dimension resources are read in pixels and multiplied by widthScale, which keeps the
     * design aspect ratio. Example: on a 720-pixel-wide portrait screen widthScale is 720/1080 ≈
     * 0.667, so a 300-pixel resource becomes 200.
     */
    public static boolean setScaledSize(final View view, final int designWidthResId, final int designHeightResId) {
        final float width = getDimen(designWidthResId);
        final float height = getDimen(designHeightResId);
        ViewGroup.LayoutParams lp = null;
        if (view != null) {
            lp = view.getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.width = (int) (width * widthScale);
        lp.height = (int) (height * widthScale);
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * designTextSize is used as a dimension resource id. Pixel units are passed so the system does
     * not apply sp scaling again on top of the computed size.
     */
    public static boolean setScaledTextSize(final TextView view, final int designTextSize) {
        if (view == null) return false;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScaledDimenWidth(designTextSize));
        return true;
    }

    /**
     * If the view has no layout params, the parent's params object is changed and then assigned to
     * the view itself.
     */
    public static boolean setHeight(final View view, final int height) {
        ViewGroup.LayoutParams lp = null;
        if (view != null) {
            lp = view.getLayoutParams();
        }
        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.height = height;
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Width and height are raw pixel or LayoutParams sentinel values; the method returns false
     * when the view has no layout params.
     */
    public static boolean setSize(final View view, final int width, final int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return false;
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
        return true;
    }

    public static boolean setWidth(final View view, final int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return false;
        }
        lp.width = width;
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Uses the same parent-params fallback as setHeight and scales the resource by widthScale.
     */
    public static boolean setScaledWidth(final View view, final int designWidthResId) {
        final float width = getDimen(designWidthResId);
        ViewGroup.LayoutParams lp = null;
        if (view != null) {
            lp = view.getLayoutParams();
        }
        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.width = (int) (width * widthScale);
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 10 sp at
     * scaledDensity 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int spToPx(float sp) {
        return (int) (sp * HHDriverApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Same rounding as spToPx, but it uses density, which does not follow the user's font-size
     * setting.
     */
    public static int dipToPx(float dip) {
        return (int) (dip * HHDriverApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * getHitRect is in the parent's coordinates, so the event must be in those same coordinates.
     * The touch becomes a zero-size rect, and Rect.intersects uses strict comparisons, so points
     * on an edge miss. Example: for a hit rect from 0 to 100, x = 0 is false and x = 50 is true.
     */
    public static boolean isTouchInside(final View view, final MotionEvent event) {
        if (view == null) {
            return false;
        }
        final Rect viewRect = new Rect();
        view.getHitRect(viewRect);
        final Rect eventRect = new Rect();
        eventRect.left = eventRect.right = (int) event.getX();
        eventRect.top = eventRect.bottom = (int) event.getY();
        return viewRect.intersects(eventRect.left, eventRect.top, eventRect.right, eventRect.bottom);
    }

    /**
     * Size uses widthScale horizontally and scale vertically, while padding, margins and text
     * still use the static defaults inside scaleViewWith.
     */
    public static boolean scaleView(final View view) {
        return scaleViewWith(view, widthScale, scale);
    }

    /**
     * MATCH_PARENT and WRAP_CONTENT are negative sentinels and are left alone. A scaled result of
     * 1 or less is dropped and the old value is kept; for example, width 2 at 0.5 gives 1, so 2
     * stays. Returns true even when the view has no params.
     */
    public static boolean scaleSizeWith(final View view, final float widthScale, final float heightScale) {
        if (view == null) {
            return false;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int width = lp.width;
            int height = lp.height;
            if (width != ViewGroup.LayoutParams.MATCH_PARENT && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = (int) (width * widthScale);
                if (width > 1) {
                    lp.width = width;
                }
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = (int) (height * heightScale);
                if (height > 1) {
                    lp.height = height;
                }
            }
            view.setLayoutParams(lp);
        }
        return true;
    }

    /**
     * Params that are not MarginLayoutParams throw ClassCastException on the cast, which becomes
     * false, as null params do; the other setMargin helpers behave the same way.
     */
    public static boolean setMarginRight(final View view, final int marginRight) {
        ViewGroup.MarginLayoutParams lp;
        try {
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (lp == null) {
            return false;
        }
        lp.rightMargin = marginRight;
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Falls back to 1.0 when no metrics are available.
     */
    public static float getScaledDensity() {
        DisplayMetrics metrics = null;
        metrics = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (null == metrics) {
            return 1.0f;
        }
        return metrics.scaledDensity;
    }

    /**
     * The dimension resource in pixels multiplied by heightScale; getScaledSize and getScaledWidth
     * differ only in the ratio they use.
     */
    public static float getScaledHeight(int dimenResId) {
        return scaleDimen(dimenResId, heightScale);
    }

    public static float getScaledSize(int dimenResId) {
        return scaleDimen(dimenResId, scale);
    }

    public static float getDimen(final int dimenResId) {
        return HHDriverApplication.getInstance().getResources().getDimension(dimenResId);
    }

    /**
     * Truncates rather than rounds, unlike dipToPx: 100 px at density 3 gives 33.
     */
    public static int pxToDp(final float pxValue) {
        final float scale = HHDriverApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }

    public static boolean scaleViewFull(final View view) {
        return scaleViewWith(view, widthScale, heightScale);
    }

    public static boolean scaleTreeFull(final View view) {
        return scaleTreeWith(view, widthScale, heightScale);
    }

    public static void scaleMarginsDefault(final View view) {
        scaleMarginsWith(view, widthScale, heightScale);
    }

    public static int getRotation() {
        return rotation;
    }

    public static boolean setMarginLeft(final View view, final int marginLeft) {
        ViewGroup.MarginLayoutParams lp;
        try {
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (lp == null) {
            return false;
        }
        lp.leftMargin = marginLeft;
        view.setLayoutParams(lp);
        return true;
    }

    public static float getScaledWidth(final int dimenResId) {
        return scaleDimen(dimenResId, widthScale);
    }

    /**
     * Applies the uniform scale on both axes, so proportions are kept whatever the screen's aspect
     * ratio.
     */
    public static boolean scaleChildTree(final View view) {
        return scaleTreeWith(view, scale, scale);
    }

    /**
     * Returns the top of the window's visible display frame in screen pixels, so the activity's
     * decor view must already be attached.
     */
    public static int getVisibleTop(final Activity activity) {
        final Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * Returns the layout param value, which may be a negative MATCH_PARENT or WRAP_CONTENT
     * sentinel rather than a measured width; 0 when there are no params.
     */
    public static int getViewWidth(final View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return 0;
        }
        return lp.width;
    }

    /**
     * Only the size uses the ratios passed in. Padding and margins always use the static
     * widthScale and heightScale, and text always uses scale.
     */
    public static boolean scaleViewWith(final View view, final float widthScale, final float heightScale) {
        if (view == null) {
            return false;
        }
        scaleSizeWith(view, widthScale, heightScale);
        scalePaddingDefault(view);
        scaleMarginsDefault(view);
        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }
        return true;
    }

    /**
     * Multiplies by the uniform scale and truncates toward zero.
     */
    public static int scaleToWidth(final int originalSize) {
        return (int) (originalSize * scale);
    }

    /**
     * The value is cached in the static field. Because 0 means not yet found, the lookup is
     * repeated on every call while the framework's status_bar_height resource cannot be resolved.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        final Resources resources = HHDriverApplication.getInstance().getResources();
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static final String STRICT_MODE_TAG = "strict_mode";

    /**
     * Compares String.valueOf(tag), so any tag whose string form is "strict_mode" matches, not
     * just a String.
     */
    public static boolean hasStrictModeTag(final View view) {
        Object tagObject = view.getTag();
        if (tagObject == null) {
            return false;
        }
        return STRICT_MODE_TAG.equals(String.valueOf(tagObject));
    }

    public static boolean scaleTreeByHeight(final View view) {
        return scaleTreeWith(view, heightScale, heightScale);
    }

    /**
     * Multiplies the current pixel size, so each call compounds the effect. Example: 42 px with
     * scale 0.667 becomes 28 px, and a second call gives about 18.7 px.
     */
    public static boolean scaleTextSize(final TextView textView) {
        if (textView == null) {
            return false;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        return true;
    }

    public static boolean scaleViewByWidth(final View view) {
        return scaleViewWith(view, widthScale, widthScale);
    }

    /**
     * Scales the subtree of each direct child, but not the view itself.
     */
    public static boolean scaleChildren(final View view) {
        if (view == null) {
            return false;
        }
        if (!(view instanceof ViewGroup)) {
            return true;
        }
        ViewGroup parent = (ViewGroup) view;
        for (int i = 0, size = parent.getChildCount(); i < size; ++i) {
            scaleChildTree(parent.getChildAt(i));
        }
        return true;
    }

    public static boolean scalePaddingDefault(final View view) {
        return scalePaddingWith(view, widthScale, heightScale);
    }

    /**
     * Walks depth first, scaling each parent before its children. Once a tagged view is reached,
     * scaleViewTreeAt handles its whole subtree without checking for tags again.
     */
    public static boolean scaleTreeWith(final View view, final float widthScale, final float heightScale) {
        if (view == null) {
            return false;
        }
        // 带 strict_mode 标记的视图树统一按 scale 缩放
        if (hasStrictModeTag(view)) {
            return scaleViewTreeAt(view, scale, scale);
        }

        scaleViewWith(view, widthScale, heightScale);
        if (!(view instanceof ViewGroup)) {
            return true;
        }
        ViewGroup parent = (ViewGroup) view;
        for (int i = 0, size = parent.getChildCount(); i < size; ++i) {
            scaleTreeWith(parent.getChildAt(i), widthScale, heightScale);
        }
        return true;
    }

    /**
     * Reads the current configuration, so unlike rotation it reflects the orientation at the time
     * of the call.
     */
    public static boolean isLandscape() {
        final Configuration configuration = HHDriverApplication.getInstance().getResources().getConfiguration();
        final int ori = configuration.orientation;
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean setMarginTop(final View view, final int marginTop) {
        ViewGroup.MarginLayoutParams lp;
        try {
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (lp == null) {
            return false;
        }
        lp.topMargin = marginTop;
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Stores the default display's rotation constant once, at class initialization; it is not
     * refreshed later by this class.
     */
    public static void initRotation() {
        rotation = ((WindowManager) HHDriverApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public static float getScaledDimenWidth(final int dimenResId) {
        return getDimen(dimenResId) * widthScale;
    }

    public static boolean setPaddingAll(final View view, final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom) {
        if (view == null) {
            return false;
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return true;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = null;
        metrics = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (null == metrics) {
            return 0;
        }
        return metrics.heightPixels;
    }

    /**
     * Horizontal margins use widthScale and vertical margins use heightScale, each truncated
     * toward zero; views without MarginLayoutParams are skipped quietly.
     */
    public static void scaleMarginsWith(final View view, final float widthScale, final float heightScale) {
        ViewGroup.MarginLayoutParams lp;
        try {
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp == null) {
                return;
            }
        } catch (ClassCastException e) {
            return;
        }
        lp.setMargins((int) (lp.leftMargin * widthScale), (int) (lp.topMargin * heightScale), (int) (lp.rightMargin * widthScale), (int) (lp.bottomMargin * heightScale));
        view.setLayoutParams(lp);
    }

    public static float getScale() {
        return scale;
    }

    /**
     * If either dimension is 0, the method returns and the ratios keep their previous values (0.0
     * before any success).
     */
    public static void initDesignScale() {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();

        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        int designSize;

        // The design side compared with the screen height is 1800 in portrait and 1080 in
        // landscape, and designWidth is the other side.
        if (screenWidth <= screenHeight) {
            designSize = DESIGN_LONG_SIDE;
        } else {
            designSize = DESIGN_SHORT_SIDE;
        }

        final float realWidth = screenWidth; // 屏幕宽
        final float realHeight = screenHeight; // 屏幕高

        final int designWidth = screenWidth > screenHeight ? DESIGN_LONG_SIDE : DESIGN_SHORT_SIDE;
        widthScale = realWidth / designWidth;
        heightScale = realHeight / designSize;
        // Example: a portrait 1080×2160 screen gives widthScale 1.0 and heightScale 1.2; its ratio
        // of 2.0 is at least 5/3, so scale is 1.0. On a 1080×1620 screen the ratio is 1.5, so
        // scale = heightScale = 0.9. Landscape 2160×1080 gives widthScale 1.2 and heightScale 1.0,
        // and scale is 1.0.
        scale = realHeight / realWidth >= 5.0f / 3.0f ? widthScale : heightScale;
    }

    /**
     * Keeps the 1.0 default when no metrics are available.
     */
    public static void initDensity() {
        DisplayMetrics metrics = null;
        metrics = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (null == metrics) {
            return;
        }
        density = metrics.density;
    }

    /**
     * Horizontal padding uses widthScale and vertical padding uses heightScale; each value is
     * truncated, so small paddings can drop to 0.
     */
    public static boolean scalePaddingWith(final View view, final float widthScale, final float heightScale) {
        if (view == null) {
            return false;
        }
        view.setPadding((int) (view.getPaddingLeft() * widthScale), (int) (view.getPaddingTop() * heightScale), (int) (view.getPaddingRight() * widthScale), (int) (view.getPaddingBottom() * heightScale));
        return true;
    }

    /**
     * Same recursion as scaleTreeWith, but with no tag check, so the given ratios apply to the
     * whole subtree.
     */
    public static boolean scaleViewTreeAt(final View view, final float widthScale, final float heightScale) {
        if (view == null) {
            return false;
        }
        scaleViewAt(view, widthScale, heightScale);
        if (!(view instanceof ViewGroup)) {
            return true;
        }
        ViewGroup parent = (ViewGroup) view;
        for (int i = 0, size = parent.getChildCount(); i < size; ++i) {
            scaleViewTreeAt(parent.getChildAt(i), widthScale, heightScale);
        }
        return true;
    }

    /**
     * Unlike scaleViewWith, it passes the given ratios on to padding and margins as well; text
     * size still uses scale.
     */
    public static boolean scaleViewAt(final View view, final float widthScale, final float heightScale) {
        if (view == null) {
            return false;
        }
        scaleSizeWith(view, widthScale, heightScale);
        scalePaddingWith(view, widthScale, heightScale);
        scaleMarginsWith(view, widthScale, heightScale);
        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }
        return true;
    }

    /**
     * Like getViewWidth, this may return a negative sentinel, and it returns 0 when there are no
     * params.
     */
    public static int getViewHeight(final View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return 0;
        }
        return lp.height;
    }

    /**
     * Sets all four margins in pixels with no scaling; it fails the same way as the single-side
     * setters.
     */
    public static boolean setMargins(final View view, final int left, final int top, final int right, final int bottom) {
        ViewGroup.MarginLayoutParams lp;
        try {
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (lp == null) {
            return false;
        }
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.rightMargin = right;
        lp.bottomMargin = bottom;
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * Width first, for example "1080*2160" for a portrait screen of that size.
     */
    public static String getScreenSizeString() {
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static float getScaledDimenHeight(final int dimenResId) {
        return getDimen(dimenResId) * heightScale;
    }

    public static boolean setMarginBottom(final View view, final int marginBottom) {
        ViewGroup.MarginLayoutParams lp;
        try {
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (lp == null) {
            return false;
        }
        lp.bottomMargin = marginBottom;
        view.setLayoutParams(lp);
        return true;
    }

    /**
     * widthPixels follows the current orientation, which is why initDesignScale can tell portrait
     * from landscape.
     */
    public static int getScreenWidth() {
        DisplayMetrics metrics = null;
        metrics = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (null == metrics) {
            return 0;
        }
        return metrics.widthPixels;
    }

    public static float scaleDimen(final int dimenResId, final float scaleRatio) {
        return getDimen(dimenResId) * scaleRatio;
    }

    /**
     * Uses the same parent-params fallback as setHeight and scales the resource by heightScale.
     */
    public static boolean setScaledHeight(final View view, final int designHeight) {
        if (view == null) {
            return false;
        }
        final float height = getDimen(designHeight);
        ViewGroup.LayoutParams lp = null;
        if (view != null) {
            lp = view.getLayoutParams();
        }
        if (lp == null) {
            lp = ((View) view.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.height = (int) (height * heightScale);
        view.setLayoutParams(lp);
        return true;
    }

    public static final float ROUNDING_OFFSET = 0.5f;

    static {
        // The order is ratios, then density, then rotation. All three read from the application
        // instance, so it must already be available when this class is first used.
        initDesignScale();
        initDensity();
        initRotation();
    }

}
