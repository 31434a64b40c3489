/*
 * Keeps map polygons keyed by an int type and a string tag, and draws a reflection from those of
 * TYPE_DISPATCH. addPolygon drops a valid entry with the same type and tag before adding the new
 * one; removePolygon and destroy call sevenrbfxobrui on each valid polygon they drop.
 * updateReflection merges the dispatch polygons' bounds and hands the corners, plus their
 * reflections about a nearest point, to the base class's drawReflection.
 */
package un;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.sevendfphsdk_2;
import com.didi.map.outer.model.sevenvpzbvqkxr_2;

import java.util.ArrayList;
import java.util.List;

import navi.util.Logger2;

import app.navi2.GeoUtils;

public class DispatchPolygonManager extends overlay.BaseOverlay {

    public static final String LOG_TAG = "XAllDispatchMarker";

    public static final int TYPE_DEFAULT = 0;//普通面
    public static final int TYPE_SECONDARY = 10;//二级面
    public static final int TYPE_DISPATCH = 20;//派单面

    /**
     * Insertion-ordered; an entry without a polygon fails isValid, so lookups skip it and destroy
     * clears it without calling sevenrbfxobrui.
     */
    public final ArrayList<PolygonEntry> entries = new ArrayList<>();

    public DispatchPolygonManager(Context context, MapProvider callback) {
        super(context, callback);
    }


    /**
     * Returns the first valid entry with an equal type whose tag matches by TextUtils.equals, so a
     * null tag matches only a null tag; null when nothing matches.
     */
    public final PolygonEntry findPolygon(int type, String tag) {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        for (PolygonEntry entry : entries) {
            if (PolygonEntry.isValid(entry)) {
                if (type != entry.type) {
                    continue;
                }
                if (TextUtils.equals(tag, entry.tag)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public final PolygonEntry newEntry(int type, String tag, sevenvpzbvqkxr_2 polygon) {
        PolygonEntry entry = new PolygonEntry(null);
        entry.tag = tag;
        entry.type = type;
        entry.polygon = polygon;
        return entry;
    }

    /**
     * 获取所有派单区域绘制的多边形栅格
     */
    public final List<sevenvpzbvqkxr_2> getDispatchPolygons() {

        // Null when there are no entries, but an empty list when entries exist and none is a valid
        // dispatch entry.
        if (entries == null || entries.size() == 0) {
            return null;
        }

        List<sevenvpzbvqkxr_2> dispatchPolygons = new ArrayList<>();
        for (PolygonEntry entry : entries) {
            if (PolygonEntry.isValid(entry)) {
                if (entry.type != TYPE_DISPATCH) {
                    continue;
                }
                dispatchPolygons.add(entry.polygon);
            }
        }

        return dispatchPolygons;

    }

    public void destroy() {
        Logger2.log(LOG_TAG, "onDestroy");
        if (entries != null && entries.size() > 0) {
            for (PolygonEntry entry : entries) {
                if (PolygonEntry.isValid(entry)) {
                    entry.polygon.sevenrbfxobrui();
                }
            }
            entries.clear();
        }
    }

    /**
     * 可视区域内有派单面时，取派单面包络矩形的顶点及其关于最近点的反射点
     */
    @Override
    public boolean updateReflection(LatLng nearest, DidiMap mSynoNix) {

        // False with nothing drawn when there are no entries or no valid dispatch polygons; the
        // later check covers both a null and an empty result.
        if (entries == null || entries.size() == 0) {
            return false;
        }

        //获取有派单面的区域,取反射面的包络矩形
        List<sevenvpzbvqkxr_2> polygons = getDispatchPolygons();

        if (polygons == null || polygons.size() == 0) {
            return false;
        }

        ArrayList<LatLng> latLngs = new ArrayList<>();

        //取到派单区域的包络矩形
        LatLngBounds.sevengrvhr_2 builder = LatLngBounds.builder();

        for (sevenvpzbvqkxr_2 polygon : polygons) {
            if (polygon == null) {
                continue;
            }
            // Every polygon's LatLngBounds goes into the one builder, so the corners read below
            // come from a single combined bounds.
            LatLngBounds enclosingRectangle = polygon.sevenzuthmfa();
            builder.sevenghhjmhuqj(enclosingRectangle);
        }

        //取到包络矩形的东北、西南两个顶点
        LatLngBounds bounds = builder.sevenvcclib();
        // The list ends up as four points in this order: northeast, southwest, reflected
        // northeast, reflected southwest.
        LatLng m = bounds.northeast;
        LatLng n = bounds.southwest;
        latLngs.add(m);
        latLngs.add(n);

        LatLng reflectM = GeoUtils.reflectPoint(m, nearest);
        LatLng reflectN = GeoUtils.reflectPoint(n, nearest);

        //将两个顶点关于最近点的反射点加入列表
        latLngs.add(reflectM);
        latLngs.add(reflectN);

        //交给父类处理这组点
        drawReflection(latLngs, mSynoNix);

        return true;
    }

    /**
     * 删除多边形
     */
    public boolean removePolygon(int type, String tag) {
        // Removes only the first valid match that findPolygon returns and calls sevenrbfxobrui on
        // its polygon; false when nothing valid matches.
        Logger2.log(LOG_TAG, "removePolygon tag= " + tag + "type=" + type);
        final PolygonEntry polygonEntry = findPolygon(type, tag);
        if (PolygonEntry.isValid(polygonEntry)) {
            entries.remove(polygonEntry);
            polygonEntry.polygon.sevenrbfxobrui();
            return true;
        }
        return false;
    }

    /**
     * 绘制多边形
     */
    public boolean addPolygon(int type, String tag, sevendfphsdk_2 options) {
        Logger2.log(LOG_TAG, "addPolygon tag= " + tag + " options=" + options);

        // An empty or null tag, null options, or a missing provider or map returns false with no
        // change.
        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        if (options == null) {
            return false;
        }

        if (mapProvider == null) {
            return false;
        }

        DidiMap synoNix = mapProvider.getMap();

        if (synoNix == null) {
            return false;
        }

        // The old entry is dropped before X is called, so if X then returns null the old polygon
        // is gone, nothing replaces it, and the method returns false.
        final PolygonEntry oldEntry = findPolygon(type, tag);
        if (PolygonEntry.isValid(oldEntry)) {
            Logger2.log(LOG_TAG, "remove first");
            oldEntry.polygon.sevenrbfxobrui();
            entries.remove(oldEntry);
        }

        Logger2.log(LOG_TAG, "addPolygon for new");

        sevenvpzbvqkxr_2 polygon = mapProvider.getMap().X(options);
        if (polygon == null) {
            Logger2.log(LOG_TAG, "addPolygon failed for sdk error");
            return false;
        }
        final PolygonEntry entry = newEntry(type, tag, polygon);

        entries.add(entry);
        return true;
    }

    /**
     * One drawn polygon with its type and tag; isValid treats a null entry and an entry without a
     * polygon alike.
     */
    public static class PolygonEntry {
        public int type;
        public String tag;
        public sevenvpzbvqkxr_2 polygon;

        public PolygonEntry(MapHelper helper) {
            this();
        }

        public static boolean isValid(PolygonEntry entry) {
            return entry != null && entry.polygon != null;
        }

        public PolygonEntry() {}
    }
}
