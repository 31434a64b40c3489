/*
 * Shows camera labels as map markers, each pairing a text with an icon picked from the camera's
 * speed value. The label moves to another corner around its camera when it would overlap the
 * host's collision rectangles or leave the map. onItemsUpdated picks a starting side from the
 * camera's screen half, builds a bitmap from background slices, text and icon, adds a marker and
 * keeps it with its descriptor in markers. When the map settles (gesture listener or onMapIdle)
 * and markers are visible, refreshMarkers walks the holders, and resolveCollision cycles the
 * corner through the lookup tables, redrawing the icon with the matching anchor. Removal fades a
 * marker out and deletes it after a delay, while onDestroy removes everything at once and empties
 * the bitmap cache.
 */
package camera.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.MapGestureListenerAdapter;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.sevenghhjmhuqj_2;
import com.didi.map.outer.model.animation.Animation;
import com.didi.map.outer.model.animation.AlphaAnimation;
import assets.AssetReader;
import imaging.BitmapDecoder;
import navigation.CameraDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraSpeedOverlay implements MapOverlay {
    public static final String TAG = "CameraLimitSpeedDisplay";

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this overlay; fadeAndRemoveLater uses it to delete markers once their fade has run.
     */
    public final Handler handler = new Handler();

    /**
     * One holder per marker made by onItemsUpdated; refreshMarkers and removeByDescriptor iterate
     * it, and onDestroy removes every marker in it and clears it.
     */
    public final List<MarkerHolder> markers = new ArrayList<MarkerHolder>();

    /**
     * Size of the first bitmap built by createMarker, reused by computeRect for every collision
     * rectangle; while both stay 0 the computed rectangles have no area.
     */
    public int iconWidth;
    public int iconHeight;

    public NaviMapView host = null;

    public boolean listenerAdded;
    /**
     * Gate for refreshIfVisible: it starts false, so no collision pass runs until
     * setMarkersVisible(true) has been called.
     */
    public boolean markersVisible;

    public boolean active;
    /**
     * Filled and emptied by onMarkerAdded and onMarkerRemoved, which ignore null markers;
     * onDestroy clears it.
     */
    public List<Marker> overlays = new CopyOnWriteArrayList<Marker>();
    /**
     * Holds up to 10 decoded bitmaps keyed by asset file name, each entry counting as one, shared
     * by every icon composition; one label needs four files.
     */
    public LruCache<String, Bitmap> iconCache = new LruCache<String, Bitmap>(10);

    /**
     * Colour of the text drawn on each label.
     */
    public final int whiteColor = Color.parseColor("#FFFFFF");

    /**
     * Corner indexes into anchorTable, the paddingTable pairs and the backgroundFileNames rows;
     * they are compile-time constants, which is why createIcon can use them as switch labels.
     */
    public final byte cornerLeftTop = 0;
    public final byte cornerRightTop = 1;
    public final byte cornerLeftBottom = 2;
    public final byte cornerRightBottom = 3;
    /**
     * The row is the current corner and column 1 the next one to try; column 0 repeats the row and
     * is not read. resolveCollision follows it for descriptors whose direction is 0, visiting 0,
     * 2, 3, 1, then 0 again.
     */
    public final byte[][] leftCornerNext = {
            {cornerLeftTop, cornerLeftBottom},
            {cornerRightTop, cornerLeftTop},
            {cornerLeftBottom, cornerRightBottom},
            {cornerRightBottom, cornerRightTop}
    };
    /**
     * Same layout as leftCornerNext, used when direction is 2: the cycle is 2, 0, 1, 3, then 2
     * again.
     */
    public final byte[][] rightCornerNext = {
            {cornerLeftTop, cornerRightTop},
            {cornerRightTop, cornerRightBottom},
            {cornerLeftBottom, cornerLeftTop},
            {cornerRightBottom, cornerLeftBottom}
    };

    public final int leftMarginPrimary = -6;
    public final int rightMarginPrimary = 15;
    public final int leftMarginSecondary = -4;
    public final int rightOffsetX = 9;

    /**
     * Rows 0 and 2 are the text padding and rows 1 and 3 the camera icon margins, each as left,
     * top, right, bottom in pixels. The top two rows serve corners 0 and 1 and the bottom two
     * serve corners 2 and 3, mirroring which side gets the 15 and 9 pixel gap.
     */
    public final int [][]paddingTable = {
            {0, leftMarginPrimary, rightMarginPrimary, 0},
            {0, leftMarginSecondary, rightOffsetX, 0},
            {rightMarginPrimary, leftMarginPrimary,0, 0},
            {rightOffsetX, leftMarginSecondary,0, 0}
    };

    /*
     * 锚点位置
     */
    public final float[][] anchorTable = {
            {1, 1},
            {1, 0},
            {0, 1},
            {0, 0}
    };

    /**
     * One row per corner, each with the left slice, the slice stretched behind the text and the
     * right slice of the label background, in the order composeIcon reads them.
     */
    public final String[][] backgroundFileNames = {
            {"camera_speed_bg_lt_1.png", "camera_speed_bg_lt_2.png", "camera_speed_bg_lt_3.png"},
            {"camera_speed_bg_lb_1.png", "camera_speed_bg_lb_2.png", "camera_speed_bg_lb_3.png"},
            {"camera_speed_bg_rt_1.png", "camera_speed_bg_rt_2.png", "camera_speed_bg_rt_3.png"},
            {"camera_speed_bg_rb_1.png", "camera_speed_bg_rb_2.png", "camera_speed_bg_rb_3.png"}
    };

    /**
     * Registered at most once by registerMapListener and removed in onDestroy; each time the map
     * settles it reruns the collision pass if markers are visible.
     */
    public final MapGestureListener mapGestureListener = new MapGestureListenerAdapter() {
        @Override
        public void onMapStable() {
            refreshIfVisible();
        }
    };

    public CameraSpeedOverlay() {
    }

    public CameraSpeedOverlay(NaviMapView host) {
        this.host = host;
    }

    @Override
    public void onItemsUpdated(List<CameraDescriptor> list) {
        // A null or empty list leaves everything unchanged, including listener registration.
        if (list == null || list.size() <= 0) {
            return;
        }

        // Each call adds fresh markers; markers from earlier calls stay until onItemRemoved or
        // onDestroy removes them.
        registerMapListener();
        for (int i = 0; i < list.size(); ++i) {
            CameraDescriptor information = list.get(i);

            if (information == null || information.isHidden) {
                continue;
            }

            // The side must be set before createMarker, which reads information.direction for the
            // anchor and background.
            updateSide(information);
            Marker marker = createMarker(information);
            // A null marker (no map, or an asset that failed to load) means the descriptor is not
            // tracked at all.
            if (marker != null) {
                addMarker(information, marker);
            }
        }
    }

    @Override
    public void onItemRemoved(CameraDescriptor cameraDescriptor) {
        removeByDescriptor(cameraDescriptor);
    }

    @Override
    public void setMarkersVisible(boolean visible) {
        // Returning early also skips the per-marker loop, so markers whose visibility changed
        // elsewhere are not brought back in line until the flag flips.
        if (markersVisible == visible) {
            return;
        }

        for (MarkerHolder holder : markers) {
            if (holder == null) {
                continue;
            }
            Marker marker = holder.marker;
            if (marker != null && marker.isVisible() != visible) {
                marker.setVisible(visible);
            }
        }

        markersVisible = visible;
    }

    @Override
    public void onDestroy() {
        // Markers are removed at once here rather than faded, and descriptors are detached so
        // holders no longer reference them.
        if (!markers.isEmpty()) {
            for (MarkerHolder holder : markers) {
                holder.descriptor = null;
                if (holder.marker != null) {
                    holder.marker.remove();
                }
                holder.marker = null;
            }
            markers.clear();
        }

        overlays.clear();
        // Clearing listenerAdded here lets a later onItemsUpdated register the listener again.
        unregisterMapListener();
        iconCache.evictAll();
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }

        this.active = active;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMapIdle() {
        refreshIfVisible();
    }

    @Override
    public void onLayoutChanged(boolean isPortait) {

    }

    @Override
    public void onMarkerAdded(Marker marker) {
        if (marker == null) {
            return;
        }
        overlays.add(marker);
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        if (marker == null) {
            return;
        }
        overlays.remove(marker);
    }

    /**
     * 移除该摄像头对应的标记
     */
    private void removeByDescriptor(@NonNull CameraDescriptor cameraDescriptor) {
        // Removes every holder whose descriptor equals the given one, so duplicates from repeated
        // updates go together; the iterator's remove keeps the walk valid while the list shrinks.
        Iterator<MarkerHolder> iterator = markers.iterator();
        while (iterator.hasNext()) {
            MarkerHolder holder = iterator.next();

            if (holder.descriptor != null && holder.descriptor.equals(cameraDescriptor)) {
                // The holder leaves the list at once, so later refreshes ignore it while its
                // marker is still fading.
                fadeAndRemoveLater(holder.marker);
                iterator.remove();
            }
        }
    }

    /**
     * 更新方向
     */
    public final void updateSide(CameraDescriptor information) {
        DidiMap map = getMap();
        if (information == null || map == null) {
            return;
        }

        GeoPoint position = MapUtil.getGeoPointFromLatLng(information.mapPoint);
        if (position == null) {
            return;
        }

        // Compares the camera's screen x with half the map width. At x 200 on a 1080-wide map
        // (centre 540) it gets side 2, whose anchor (0, 1) puts the label above and right of it.
        // At x 700 it gets side 0, anchor (1, 1), above and left, so the label starts toward the
        // screen centre.
        DoublePoint point = map.toScreentLocation(position);
        int centerScreenX = map.getWidth() / 2;
        if (point.x < centerScreenX) {
            // direction keeps the starting side and picks the corner cycle in resolveCollision,
            // while curDirection is the corner currently drawn and is moved along that cycle.
            information.direction = 2;
            information.curDirection = 2;
        } else {
            information.direction = 0;
            information.curDirection = cornerLeftTop;
        }
    }

    public final void updateMarkerIcon(MarkerHolder holder, int direction) {
        if (holder == null || holder.marker == null || holder.descriptor == null) {
            return;
        }

        // Rebuilds the label for the given corner from the file name stored by createMarker and
        // takes the anchor from anchorTable, so the point touching the camera matches the new
        // layout; if the bitmap cannot be built the marker keeps its old icon and anchor.
        float anchorU = anchorTable[direction][0];
        float anchorV = anchorTable[direction][1];
        CameraDescriptor information = holder.descriptor;
        Bitmap bitmap = createIcon(information.fileName, direction, information.describe);
        if (bitmap == null) {
            return;
        }

        Marker marker = holder.marker;
        marker.setAnchor(anchorU, anchorV);
        marker.setIcon(sevenghhjmhuqj_2.sevengcrszp(bitmap, false));
    }

    /**
     * 碰撞避让：依次尝试其他方位
     */
    public final void resolveCollision(MarkerHolder information, Rect rect1, Rect rect2) {
        // Starts at 1, so tryCount > 1 after the loop means at least one corner change happened
        // and the icon must be redrawn.
        int tryCount = 1;// 避让的次数

        // A missing map makes isOutOfBounds true, and a null rect1 counts as inside the bounds and
        // overlapping nothing.
        while (overlaps(rect1, rect2) || isOutOfBounds(rect1)) {
            // Trace for direction 0 starting at corner 0 while blocked: the first pass moves to 2
            // (tryCount 2), the second to 3 (tryCount 3), the third to 1 (tryCount 4), and corner
            // 1 is then drawn without being checked.
            int direction = information.descriptor.curDirection;

            if (information.descriptor.direction == 0) {
                direction = leftCornerNext[direction][1];
                information.descriptor.curDirection = direction;
                // The new rect comes from the stored iconWidth and iconHeight at the camera's
                // point, not from the marker, since the icon is only redrawn after the loop.
                rect1 = computeRect(information, direction);
            } else if (information.descriptor.direction == 2) {
                direction = rightCornerNext[direction][1];
                information.descriptor.curDirection = direction;
                rect1 = computeRect(information, direction);
            }

            // For any other direction value the rect does not change, so the loop only counts up
            // to the limit.
            tryCount += 1;
            information.tryCount = tryCount;
            // 超过三次则按当前方位更新并停止避让
            if (tryCount > 3) {
                updateMarkerIcon(information, information.descriptor.curDirection);
                return;
            }
        }

        // Reached when the current rect is clear before the limit; a rect clear from the start
        // leaves the icon untouched.
        if (tryCount > 1) {
            updateMarkerIcon(information, information.descriptor.curDirection);
        }
    }

    /**
     * 是否超出的边界
     */
    public final boolean isOutOfBounds(Rect rt) {
        // No map counts as out of bounds and a null rect as in bounds; edges are allowed, so a
        // rect whose right equals the map width still fits.
        DidiMap map = getMap();
        if (map == null || map.getMapView() == null) {
            return true;
        }

        if (rt != null) {
            int left = rt.left;
            int top = rt.top;
            int bottom = rt.bottom;
            int right = rt.right;

            if (left < 0 || top < 0 || bottom > map.getHeight() || right > map.getWidth()) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * 是否相交
     */
    public final boolean overlaps(Rect rt, Rect rt1) {
        // Null on either side counts as no overlap, which lets refreshMarkers pass null when the
        // host has no collide rects so that only the bounds check applies; rects that merely touch
        // at an edge do not intersect.
        if (rt != null && rt1 != null) {
            return Rect.intersects(rt, rt1);
        } else {
            return false;
        }
    }

    /**
     * 可见时刷新
     */
    private void refreshIfVisible() {
        if (!markersVisible) {
            return;
        }

        refreshMarkers();
    }

    private void registerMapListener() {
        // The flag is set even when no map was found, so later calls do not try to attach the
        // listener again until unregisterMapListener resets it.
        if (!listenerAdded) {
            DidiMap map = getMap();
            if (map != null) {
                map.addMapGestureListener(mapGestureListener);
            }
            listenerAdded = true;
        }
    }

    private DidiMap getMap() {
        // Each caller in this class treats a null map as failure, returning null or true, or
        // skipping its work.
        return this.host != null ? this.host.getSynoNix() : null;
    }

    private boolean isHostRouteVisible() {
        // Without a host, new markers are created hidden.
        return host != null ? host.isRouteVisible() : false;
    }

    private void unregisterMapListener() {
        if (listenerAdded) {
            DidiMap map = getMap();
            if (map != null) {
                map.removeMapGestureListener(mapGestureListener);
            }
            listenerAdded = false;
        }
    }

    public final boolean isOffScreen(GeoPoint position) {
        DidiMap map = getMap();
        if (map == null || map.getMapView() == null) {
            return true;
        }
        // The comparisons are strict, so a camera exactly on an edge, e.g. x 0, counts as off
        // screen.
        DoublePoint outpoint = map.toScreentLocation(position);
        return !(outpoint.x > 0 && outpoint.x < map.getWidth() && outpoint.y > 0 && outpoint.y < map.getHeight());
    }

    private String buildIconName(CameraDescriptor information) {
        // A positive multiple of 5 picks a per-speed asset, e.g. 60 gives "camera_speed_60.png";
        // 62, 0 or negatives fall back to "camera_speed_none.png".
        if (information.speed > 0 && information.speed % 5 == 0) {
            return "camera_speed_" + information.speed + ".png";
        }

        return "camera_speed_none.png";
    }

    private Marker createMarker(CameraDescriptor information) {
        if (information == null) {
            return null;
        }

        int side = information.direction;
        String iconId = buildIconName(information);
        // Stored on the descriptor so updateMarkerIcon can rebuild the same icon for another
        // corner.
        information.fileName = iconId;
        DidiMap map = getMap();
        if (iconId == null || map == null || side >= anchorTable.length) {
            return null;
        }

        float u = anchorTable[side][0];
        float v = anchorTable[side][1];
        Bitmap bitmap = createIcon(iconId, side, information.describe);
        if (bitmap == null) {
            return null;
        }

        // Only the first bitmap sets the size used for all collision rects; later labels, even
        // wider ones, do not change it.
        if (iconWidth == 0 || iconHeight == 0) {
            iconWidth = bitmap.getWidth();
            iconHeight = bitmap.getHeight();
        }

        Marker marker = map.addMarker(new MarkerOptions()
                .anchor(u, v)
                .visible(isHostRouteVisible())
                .icon(sevenghhjmhuqj_2.sevengcrszp(bitmap, false))
                .zIndex(13)
                .position(information.mapPoint)
                .setNoDistanceScale(true).sevenotvugpcd(true));

        if (marker != null) {
            marker.setInfoWindowEnable(false);
            marker.o(iconId);
            marker.setVisible(isHostRouteVisible());
        }
        return marker;
    }

    /**
     * 创建指定方位的图标
     */
    public final Bitmap createIcon(String icon, int side, String speed) {
        if (side > anchorTable.length) {
            return null;
        }

        int []padding = null;
        int []offset = null;
        int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        int imageGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        // Corners 0 and 1 share text padding row 0 and icon margins row 1 with the icon at the
        // right; corners 2 and 3 use rows 2 and 3 with the icon at the left; within each pair only
        // the background row differs.
        switch (side) {
            case cornerLeftTop: {
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                padding = paddingTable[0];
                offset = paddingTable[1];
                break;
            }
            case cornerRightTop: {
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                padding = paddingTable[0];
                offset = paddingTable[1];
                break;
            }
            case cornerLeftBottom: {
                imageGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                padding = paddingTable[2];
                offset = paddingTable[3];
                break;
            }
            case cornerRightBottom: {
                imageGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                padding = paddingTable[2];
                offset = paddingTable[3];
                break;
            }
            default:
                break;
        }

        // Arguments map onto composeIcon's parameters by position: padding becomes the text
        // padding, offset the icon margins, and the local imageGravity the icon's gravity.
        return composeIcon(speed, whiteColor, backgroundFileNames[side], padding, gravity, icon, offset, imageGravity);
    }

    private void addMarker(@NonNull CameraDescriptor descriptor, @NonNull Marker marker) {
        MarkerHolder information = new MarkerHolder();
        information.descriptor = descriptor;
        information.marker = marker;
        markers.add(information);
    }



    public final Bitmap composeIcon(String speed, int speedColor, String[] backgroundName,
                               int[] imageMargins, int imageGravity, String iconName,
                               int[] margins, int iconGravity) {
        DidiMap map = getMap();

        if (map == null || map.getMapView() == null) {
            return null;
        }

        // Builds a view tree from the map view's context: a horizontal row of left slice, text
        // over the middle slice, and right slice, with the camera icon layered above it in a
        // FrameLayout, then renders it to a bitmap.
        Context context = map.getMapView().getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(frameLayoutParams);

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearLayoutParams);

        // If any of the four assets fails to load the result is null, so the marker is not created
        // or its icon not changed.
        Bitmap bitmap = loadBitmap(backgroundName[0]);
        if (bitmap == null) {
            return null;
        }
        ImageView leftImage = new ImageView(context);
        leftImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftImage.setImageBitmap(bitmap);

        linearLayout.addView(leftImage);
        bitmap = loadBitmap(backgroundName[1]);
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable centerImageDrawable = new BitmapDrawable(bitmap);
        TextView textView = new TextView(context);
        textView.setText(speed);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(speedColor);
        textView.setBackgroundDrawable(centerImageDrawable);
        // The text view takes the middle slice's height so the three slices line up; its width
        // follows the text plus padding, and the background drawable stretches to fill it.
        textView.setHeight(bitmap.getHeight());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.getPaint().setFakeBoldText(true);
        // The negative top padding (-6 from paddingTable) shifts the text upward inside the slice.
        textView.setPadding(imageMargins[0], imageMargins[1], imageMargins[2], imageMargins[3]);
        linearLayout.addView(textView);

        bitmap = loadBitmap(backgroundName[2]);
        if (bitmap == null) {
            return null;
        }
        ImageView rightImage = new ImageView(context);
        rightImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightImage.setImageBitmap(bitmap);
        linearLayout.addView(rightImage);

        bitmap = loadBitmap(iconName);
        if (bitmap == null) {
            return null;
        }

        ImageView iconImage = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = iconGravity;
        // Margins come from paddingTable row 1 or 3; corner 0, for example, uses right margin 9
        // and top -4 to pull the icon in from the right edge and up.
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        iconImage.setLayoutParams(params);
        iconImage.setImageBitmap(bitmap);

        frameLayout.addView(linearLayout);
        frameLayout.addView(iconImage);

        return BitmapUtil.convertViewToBitmap(frameLayout);
    }

    private Bitmap loadBitmap(String fileName) {
        DidiMap map = getMap();
        if (map == null) {
            return null;
        }
        // A cache hit skips asset reading and decoding.
        Bitmap ret = iconCache.get(fileName);
        if (ret != null) {
            return ret;
        }
        try {
            // Any failure while reading or decoding, including a null bitmap that LruCache.put
            // rejects with an exception, returns null and caches nothing, so the next call tries
            // again.
            byte[] loader = AssetReader.readBytes(map.getMapView().getContext(), fileName, true);

            ret = BitmapDecoder.decode(loader);
            iconCache.put(fileName, ret);
            return ret;
        } catch (Throwable ex) {
            return null;
        }
    }

    public final Rect computeRect(MarkerHolder holder, int dir) {
        int iconWidth = this.iconWidth;
        int iconHeight = this.iconHeight;
        // Uses the shared icon size rather than the marker's own bitmap, with the anchor of the
        // corner being tested.
        GeoPoint position = MapUtil.getGeoPointFromLatLng(holder.descriptor.mapPoint);

        float u = anchorTable[dir][0];
        float v = anchorTable[dir][1];
        return computeScreenRect(iconWidth, iconHeight, position, u, v);
    }

    public final Rect computeScreenRect(int iconWidth, int iconHeight, GeoPoint geoPoint, float u, float v) {
        DidiMap map = getMap();
        if (map == null || geoPoint == null) {
            return  null;
        }

        // Places the icon so its anchor point sits on the camera's screen point: for point (300,
        // 400), a 120 by 60 icon and anchor (1, 1) the rect is (180, 340, 300, 400); with anchor
        // (0, 1) it is (300, 340, 420, 400).
        DoublePoint screenPoint = map.toScreentLocation(geoPoint);
        DoublePoint rt_top_left = new DoublePoint();
        DoublePoint rt_bottom_right = new DoublePoint();
        rt_top_left.x = screenPoint.x;
        rt_bottom_right.x = screenPoint.x + iconWidth;

        rt_top_left.y = screenPoint.y;
        rt_bottom_right.y = screenPoint.y + iconHeight;

        rt_top_left.x -= (int)(iconWidth * u);
        rt_bottom_right.x -= (int)(iconWidth * u);

        rt_top_left.y -= (int)(iconHeight * v);
        rt_bottom_right.y -= (int)(iconHeight * v);

        int border = 0;
        rt_top_left.x += border;
        rt_bottom_right.x += border;
        rt_top_left.y += border;
        rt_bottom_right.y += border;
        return new Rect((int)rt_top_left.x, (int)rt_top_left.y, (int)rt_bottom_right.x, (int)rt_bottom_right.y);
    }

    private void refreshMarkers() {
        for (int i = 0; i < markers.size(); ++i) {
            MarkerHolder holder = markers.get(i);

            if (holder==null || holder.hidden) {
                continue;
            }
            if (holder.marker==null || !holder.marker.isVisible()) {
                continue;
            }

            if (host != null) {
                // The same starting rect rt is passed to every call for this marker, while
                // curDirection carries over between calls, so each collide rect is tested starting
                // from the corner the previous call left.
                List<Rect> collideRects = host.getCollideRects();
                Rect rt = holder.marker.getScreenRect();

                // Cameras off screen are left as they are.
                boolean offScreen = isOffScreen(MapUtil.getGeoPointFromLatLng(holder.descriptor.mapPoint));

                if (!offScreen) {
                    // With no collide rects, only the map bounds are checked.
                    if (collideRects.size() == 0) {
                        resolveCollision(holder, rt, null);
                    } else {
                        for (Rect collideRect : collideRects) {
                            resolveCollision(holder, rt, collideRect);
                        }
                    }
                }
            }
        }
    }

    private void startFadeOut(Marker marker) {
        if (marker == null) {
            return;
        }

        // Fades opacity from full to none over 500 ms, matching the delay in fadeAndRemoveLater.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        marker.setAnimation(animation);
        marker.s();
    }

    private void removeMarker(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    /**
     * Pairs a descriptor with its marker; hidden makes refreshMarkers skip the holder, and
     * tryCount records the last count from resolveCollision.
     */
    public static class MarkerHolder {
        @NonNull
        public CameraDescriptor descriptor;
        @NonNull
        public Marker marker;
        public  boolean hidden;
        public int tryCount;
        public final int maxTries = 3;
    }

    private void fadeAndRemoveLater(final Marker marker) {
        if (marker == null)
            return;

        startFadeOut(marker);
        // Removal waits the fade's 500 ms so the animation can finish; the holder is already gone
        // from markers, so only this runnable still reaches the marker.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeMarker(marker);
            }
        }, 500);
    }
}
