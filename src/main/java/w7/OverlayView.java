/*
 * Keeps one car marker, one target marker and one locator on a DidiMap and updates them in place
 * rather than recreating them. Each marker is created by the first set call, later calls reuse it,
 * and removal nulls the field so the next set call builds a new one. Locator calls do nothing
 * until attachLocator supplies a locator. Every icon passes through scaleForDensity, and
 * lastPosition and lastRotation hold the last applied target values so that repeated updates are
 * skipped.
 */
package w7;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Locator;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.driving.sdk.R;
import com.didi.sdk.util.BitmapUtils;

import navi.util.Logger2;

/**
 * 地图覆盖物视图管理类
 */
public class OverlayView {

    public Marker carMarker;
    public Marker targetMarker;
    public Locator locator;
    public DidiMap map;
    /**
     * Higher z draws on top, so the car at 98 sits above the target and the locator at 95.
     */
    public int carTopZIndex = 99;
    public int carZIndex = 98;
    public int targetZIndex = 95;
    public int locatorZIndex = 95;
    public LatLng lastPosition;
    public float lastRotation = 0f;
    public Context context;

    public static final String TAG = "sdsdk-OverlayView";

    public OverlayView(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * 更新定位器位置
     */
    public void setLocatorPosition(LatLng position) {
        if (locator == null) {
            return;
        }
        locator.setPosition(position, 0f);
    }

    public void setRotation(float rotation) {
        if (targetMarker == null) {
            return;
        }
        // Changes of 5 degrees or less are ignored, measured against the last applied angle:
        // starting from 0, a rotation of 4 is skipped, then 8 is applied and becomes the new
        // reference.
        if (Math.abs(rotation - lastRotation) > 5f) {
            lastRotation = rotation;
            targetMarker.setRotation(rotation);
        }
    }

    /**
     * 初始化定位器
     */
    public void attachLocator(Locator locator) {
        this.locator = locator;
        // The locator starts hidden and in mode 2, the same mode setCarFollow uses for following;
        // showLocator reveals it.
        this.locator.setVisible(false);
        this.locator.setZIndex(targetZIndex);
        this.locator.setMode(2);
        Bitmap bitmap = BitmapDescriptorFactory.fromResource(R.drawable.driver_selfdriving_icon_target_strong).getBitmap(context);
        Bitmap scaledBitmap = scaleForDensity(bitmap);
        locator.setIcon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
    }

    /**
     * 切换导航模式
     */
    public void setCarFollow(boolean z) {
        if (locator == null) {
            return;
        }
        Logger2.info(TAG, "changeCarLocatorNaviMode carFollow=" + z);

        if (z) {
            locator.setMode(2);  // 跟随模式
        } else {
            locator.setMode(0);  // 普通模式
        }
    }

    public boolean hasCarMarker() {
        return carMarker != null;
    }

    /**
     * 移动定位器到新位置
     */
    public void moveLocator(LatLng latLng, float rotation) {
        if (locator == null || latLng == null) {
            return;
        }
        // moveTo receives true as its first argument, and null positions are ignored rather than
        // passed on.
        locator.moveTo(true, latLng, rotation);
    }

    /**
     * 移除车辆标记
     */
    public void removeCarMarker() {
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
    }

    /**
     * 更新车辆图标
     */
    public void setCarDefaultPosition(LatLng latLng) {
        // Uses the plain target icon, while the target marker uses the strong variant.
        setCarMarker(latLng, R.drawable.driver_selfdriving_icon_target);
    }

    /**
     * 更新目标标记位置
     */
    public void setTargetPosition(LatLng position) {
        if (position == null) {
            return;
        }

        if (targetMarker != null) {
            // lastPosition is set whenever targetMarker is created, so it is non-null here; an
            // equal position skips the update.
            if (lastPosition.equals(position)) {
                return;
            }
            lastPosition = position;
            targetMarker.setPosition(position);
            targetMarker.setZIndex(targetZIndex);
        } else {
            lastPosition = position;
            // 创建新目标标记
            targetMarker = createMarker(R.drawable.driver_selfdriving_icon_target_strong, position, 0f, 0.5f, 0.5f, targetZIndex, true);
            targetMarker.setInfoWindowEnable(false);
        }
    }

    /**
     * 更新汽车标记
     */
    public void setCarMarker(LatLng position, int iconResId) {
        if (position == null) {
            return;
        }

        if (carMarker != null) {
            // An existing car marker gets the new icon, position and z-index, and its rotation is
            // reset to 0.
            Bitmap bitmap = BitmapDescriptorFactory.fromResource(iconResId).getBitmap(context);
            Bitmap scaledBitmap = scaleForDensity(bitmap);
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
            carMarker.setPosition(position);
            carMarker.setZIndex(carZIndex);
            carMarker.setRotation(0);
            carMarker.setAvoidAnnocation(true);
        } else {
            // 创建新汽车标记
            carMarker = _createMarker(iconResId, position, 0f, 0.5f, 0.9f, carZIndex, false, true);
            carMarker.setInfoWindowEnable(false);
        }
    }

    // 创建普通标记
    public final Marker createMarker(int iconResId, LatLng latLng, Float rotation, Float anchorX, Float anchorY, int zIndex, boolean visible) {
        return _createMarker(iconResId, latLng, rotation, anchorX, anchorY, zIndex, visible, false);
    }

    /**
     * 创建Marker
     */
    public final Marker _createMarker(int iconResId, LatLng latLng, Float rotation, Float anchorX, Float anchorY, int zIndex, boolean visible, boolean avoidCollision) {
        Bitmap originalBitmap = BitmapDescriptorFactory.fromResource(iconResId).getBitmap(context);
        Bitmap scaledBitmap = scaleForDensity(originalBitmap);

        MarkerOptions markerOptions = new MarkerOptions(latLng);
        markerOptions.anchor(anchorX, anchorY);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
        markerOptions.rotation(rotation);
        markerOptions.is3D(false);
        markerOptions.zIndex(zIndex);
        markerOptions.flat(visible);
        markerOptions.avoidAnnocation(true);

        return map.addMarker(markerOptions);
    }

    /**
     * 清理所有标记
     */
    public void removeMarkers() {
        // The locator is left in place; only the two markers are removed and nulled, so later set
        // calls create new ones.
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
        if (targetMarker != null) {
            targetMarker.remove();
            targetMarker = null;
        }
    }

    public void showLocator() {
        if (locator == null || locator.isShowing()) {
            return;
        }
        locator.setShowing(true);
    }

    /**
     * 根据屏幕密度缩放图标
     */
    public final Bitmap scaleForDensity(Bitmap bitmap) {
        // Density 3 counts as native size: at 3.0 the bitmap is returned unchanged, and at 2.0 the
        // scale is 0.667, so a 90×90 icon becomes 60×60, cropped around its center.
        float scale = context.getResources().getDisplayMetrics().density / 3.0F;
        if (scale == 1.0F) {
            return bitmap;
        }
        return BitmapUtils.scaleBitmap(bitmap, scale * bitmap.getWidth(), scale * bitmap.getHeight(), ImageView.ScaleType.CENTER_CROP, true);
    }
}
