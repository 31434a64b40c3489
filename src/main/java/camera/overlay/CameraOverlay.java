/*
 * Shows camera markers on a map and keeps overlapping ones from cluttering the view. For each
 * incoming descriptor, onItemsUpdated picks a bubble side with assignSide and builds a marker with
 * createMarker, which loads its bitmap through the LRU cache in loadBitmap; each descriptor and
 * its marker are stored together in entries. Camera, scale and gesture callbacks lead to
 * updateMarkers, which runs hideOverlapping and then showNonOverlapping over entries while visible
 * is true. Those passes also test against the other map markers that onMarkerAdded and
 * onMarkerRemoved collect in markers. onDestroy removes every entry marker, clears both lists,
 * detaches the three listeners and empties the cache.
 */
package camera.overlay;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.MapGestureListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import assets.AssetReader;
import imaging.BitmapDecoder;
import navigation.CameraDescriptor;

public class CameraOverlay implements MapOverlay {

    public static final String TAG = "CameraDisplay";
    /**
     * A Handler built without a Looper is bound to the constructing thread's looper, so the
     * delayed removals posted by fadeAndRemove run on that thread.
     */
    public final Handler handler = new Handler();
    public NaviMapView host = null;
    public Bitmap bubbleBg;
    public Bitmap bubbleBgRight;
    public boolean visible;
    public boolean enabled;
    /**
     * Kept in insertion order, and the order matters: hideOverlapping lets earlier entries hide
     * later ones, and onItemsUpdated derives z-indexes from the list size.
     */
    public final List<Entry> entries = new ArrayList<>();
    /**
     * Copy-on-write, so isOverlapped can iterate while onMarkerAdded or onMarkerRemoved change the
     * list.
     */
    public List<com.didi.map.outer.model.sevenbonxzzl_2> markers = new CopyOnWriteArrayList<>();
    /**
     * These hold the last nonzero camera values seen by cameraChangeListener or scaleListener; a
     * zero is never stored.
     */
    public float rotation;
    public float tilt;
    public float zoom;
    public boolean scaleAttached = false;
    /**
     * Holds at most 10 bitmaps, because the default LruCache sizeOf counts each entry as 1.
     */
    public LruCache<String, Bitmap> bitmapCache = new LruCache<>(10);
    public boolean gestureAttached;
    public final com.didi.map.outer.model.MapGestureListener gestureListener = new MapGestureListenerAdapter() {
        public void onMapStable() {
            updateMarkers();
        }
    };
    public boolean cameraAttached = false;
    public final DidiMap.sevenghhjmhuqj_2 cameraChangeListener = new DidiMap.sevenghhjmhuqj_2() {
        @Override
        public void sevenrhxnjjmm(CameraPosition newCameraPosition) {
            final float newRotation = newCameraPosition.b;
            final float newTilt = newCameraPosition.d;
            final float newZoom = newCameraPosition.c;

            // At most one field changes per callback, checked in the order rotation, tilt, zoom.
            // If rotation and zoom both change, only rotation is stored. zoom stays stale until a
            // later callback where rotation and tilt match their stored values. A new value of 0
            // never triggers a refresh.
            if (rotation != newRotation && newRotation != 0) {
                rotation = newRotation;
                onRefresh();
            } else if (tilt != newTilt && newTilt != 0) {
                tilt = newTilt;
                onRefresh();
            } else if (zoom != newZoom && newZoom != 0) {
                zoom = newZoom;
                onRefresh();
            }
        }
    };

    public final OnMapScaleChangedListener scaleListener = new OnMapScaleChangedListener() {
        @Override
        public void onScaleChanged(ScaleChangedType scaleType) {
            // Scale changes are ignored while markers are hidden. Only a nonzero change in
            // rotation reruns the overlap passes here.
            if (!visible) {
                return;
            }
            final DidiMap map = getMap();
            if (map != null) {
                final float newRotation = map.getCameraPosition().b;
                if (newRotation != 0 && rotation != newRotation) {
                    rotation = newRotation;
                    updateMarkers();
                }
            }
        }
    };

    public CameraOverlay() {
    }

    public CameraOverlay(NaviMapView host) {
        this.host = host;
    }

    /**
     * Pairs a descriptor with the marker built from it; onDestroy nulls both fields despite the
     * NonNull annotations.
     */
    public class Entry {
        @NonNull
        public CameraDescriptor descriptor;
        @NonNull
        public com.didi.map.outer.model.sevenbonxzzl_2 marker;
    }



    @Override
    public void onMapIdle() {
    }


    @Override
    public void onDestroy() {
        // Each marker is taken off the map before the references are dropped, so no marker stays
        // drawn after the lists are cleared.
        for (Entry entry : entries) {
            entry.descriptor = null;
            if (entry.marker != null) {
                entry.marker.remove();
            }
            entry.marker = null;
        }
        entries.clear();
        markers.clear();
        // The detach calls reset their flags even when no map is reachable, so a later attach
        // registers again.
        detachScaleListener();
        detachCameraListener();
        detachGestureListener();
        bitmapCache.evictAll();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;

        }
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public void onLayoutChanged(boolean isPortait) {
    }

    /**
     * Appends without checking for an existing entry with the same descriptor, so a descriptor
     * sent twice gets two entries.
     */
    public final void addEntry(@NonNull CameraDescriptor descriptor, @NonNull com.didi.map.outer.model.sevenbonxzzl_2 marker) {
        final Entry entry = new Entry();
        entry.descriptor = descriptor;
        entry.marker = marker;
        entries.add(entry);
    }

    public final Bitmap loadBitmap(int bubbleType, String name, int symbol) {
        // The key joins the three parts without a separator. For example, bubbleType 0, name
        // "camera_bus.png" and symbol 1 give "0camera_bus.png1".
        String fileName = bubbleType + name + symbol;
        Bitmap bitmap = bitmapCache.get(fileName);
        if (bitmap != null) {
            return bitmap;
        }

        // Only type 0 composes a bubble, and then symbol chooses the background side. Every other
        // type loads the plain icon, and there symbol only changes the cache key.
        switch (bubbleType) {
            case 0:
                bitmap = composeBubble(name, symbol);
                break;
            case 1:
                bitmap = loadIcon(name);
                break;
            default:
                bitmap = loadIcon(name);
                break;

        }

        // A null result is not cached, so a missing asset is read again on every request.
        if (bitmap != null) {
            bitmapCache.put(fileName, bitmap);
        }
        return bitmap;
    }

    /**
     * New markers are created hidden when there is no host or the route is not visible.
     */
    public final boolean isRouteShown() {
        if (host != null) {
            return host.isRouteVisible();
        }
        return false;
    }


    public final boolean overlaps(com.didi.map.outer.model.sevenbonxzzl_2 m1, com.didi.map.outer.model.sevenbonxzzl_2 m2) {
        if (m1 != null && (m2 != null || !m1.getId().equalsIgnoreCase(m2.getId()))) {
            // Rect.intersects needs a shared area of positive size, so rectangles that only touch
            // at an edge do not count as overlapping.
            final Rect r1 = m1.getScreenRect();
            final Rect r2 = m2.getScreenRect();

            if (r1 != null && r2 != null) {
                return Rect.intersects(r1, r2);
            }
        }

        return false;
    }

    public final void startFadeOut(final com.didi.map.outer.model.sevenbonxzzl_2 marker) {
        if (marker == null) {
            return;
        }
        // Builds a 500 ms fade from full to zero alpha and passes it to the marker's sevenmihyhp.
        final com.didi.map.outer.model.animation.Animation fadeAnimation = new com.didi.map.outer.model.animation.AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(500);
        marker.sevenmihyhp(fadeAnimation);
        marker.s();
    }

    public final void fadeAndRemove(final com.didi.map.outer.model.sevenbonxzzl_2 marker) {
        if (marker == null) {
            return;
        }
        startFadeOut(marker);
        // remove once the fade-out animation has finished
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeFromMap(marker);
            }
        }, 500);
    }

    public final void removeFromMap(com.didi.map.outer.model.sevenbonxzzl_2 marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    public final DidiMap getMap() {
        return host != null ? host.getSynoNix() : null;
    }

    /**
     * Any Throwable from reading or decoding the asset gives null, so callers treat a bad asset
     * the same as a missing one.
     */
    public final Bitmap decodeIcon(String fileName) {
        final DidiMap synoNix = getMap();
        if (synoNix == null) {
            return null;
        }
        try {
            return BitmapDecoder.decode(AssetReader.readBytes(synoNix.getMapView().getContext(), fileName, true));
        }
        catch (Throwable ex) {
            return null;
        }
    }

    // picks the bubble side; alternates with the index, flipped for odd groups
    public final void assignSide(final int index, CameraDescriptor descriptor) {
        // Type 1 bubbles get direction 0, which createMarker centers. For other types, groupId 4
        // with index 0 gives direction 1 and with index 3 gives 2; groupId 3 with index 0 gives 2.
        if (descriptor.bubbleType == 1) {
            descriptor.direction = 0;
            return;
        }
        if (descriptor.groupId % 2 == 0) {
            if (index == 0) {
                descriptor.direction = 1;
            } else {
                descriptor.direction = 2;
            }
        } else {
            if (index == 0) {
                descriptor.direction = 2;
            } else {
                descriptor.direction = 1;
            }
        }
    }

    public final Bitmap touchBubbleBg() {
        // Decoded lazily and kept for the life of the overlay; a failed decode leaves null, so the
        // next call tries again.
        if (bubbleBg == null) {
            bubbleBg = decodeIcon("camera_bubble_bg.png");
        }
        return bubbleBg;
    }

    public final Bitmap touchBubbleBgRight() {
        if (bubbleBgRight == null) {
            bubbleBgRight = decodeIcon("camera_bubble_bg_right.png");
        }
        return bubbleBgRight;
    }

    public final Bitmap loadIcon(String iconCode) {
        return decodeIcon(iconCode);
    }

    public final Bitmap composeBubble(String iconCode, int side) {
        // Side 0 uses the plain background and any other side uses the right-hand one; the icon is
        // decoded directly here, not through bitmapCache.
        return BitmapUtil.combineBitmap(side == 0 ? touchBubbleBg() : touchBubbleBgRight(), decodeIcon(iconCode));
    }

    public final boolean isOverlapped(com.didi.map.outer.model.sevenbonxzzl_2 marker) {
        // Returns true on the first visible map marker that overlaps; null and hidden items are
        // skipped.
        if (markers == null) {
            return false;
        }
        for (com.didi.map.outer.model.sevenbonxzzl_2 item : markers) {
            if (item == null || item.isVisible()==false) {
                continue;
            }
            if (overlaps(marker, item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMarkerAdded(com.didi.map.outer.model.Marker marker) {
        if (marker != null) {
            markers.add(marker);
        }
    }

    @Override
    public void onMarkerRemoved(com.didi.map.outer.model.Marker marker) {
        if (marker != null) {
            markers.remove(marker);
        }
    }

    public final String getIconName(CameraDescriptor descriptor) {
        String fileName = "";
        switch (descriptor.eyeType) {
            case 3:
            case 4:
                // Only eyeType 3 and 4 read the speed, and only a positive multiple of 5 gets its
                // own file. For example, speed 60 gives "camera_speed_icon_60.png", while speed 62
                // or 0 gives the "none" icon.
                if (descriptor.speed <= 0 || (descriptor.speed % 5) != 0) {
                    fileName = "camera_speed_icon_none.png";
                } else {
                    fileName = "camera_speed_icon_" + descriptor.speed + ".png";
                }
                break;
            default:
                fileName = "camera_icon_default.png";
        }
        return fileName;

    }


    public final String getCameraIcon(CameraDescriptor descriptor) {
        String fileName = "camera_default.png";
        // Follows the same speed rule as getIconName, so speed 40 gives "camera_speed_40.png";
        // eyeType 1, 5, 6, 7 and 8 have fixed files, and any other value keeps the default name.
        switch (descriptor.eyeType) {
            case 3:
            case 4:
                if (descriptor.speed <= 0 || (descriptor.speed % 5) != 0) {
                    fileName = "camera_speed_none.png";
                } else {
                    fileName = "camera_speed_" + descriptor.speed + ".png";
                }

                break;
            case 1:
                fileName = "camera_red_light.png";
                break;
            case 5:
                fileName = "camera_bus.png";
                break;
            case 6:
                fileName = "camera_single.png";
                break;
            case 7:
                fileName = "camera_emergency.png";
                break;
            case 8:
                fileName = "camera_none_motor_way.png";
                break;
        }
        return fileName;
    }

    public final com.didi.map.outer.model.sevenbonxzzl_2 createMarker(CameraDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        final int side = descriptor.direction;
        final String fileName;

        Bitmap img = null;

        // Type 0 bubbles use the camera icon names and other types use the icon names; the chosen
        // name is also stored on the descriptor.
        descriptor.fileName = fileName = descriptor.bubbleType == 0 ? getCameraIcon(descriptor) : getIconName(descriptor);

        int z = 13;
        float offsetX = 0.5f;
        float offsetY = 1.0f;

        final DidiMap map = getMap();

        // The two name getters never return null, so in practice only a missing map stops creation
        // here.
        if (fileName == null || map == null) {
            return null;
        }

        // Direction 1 passes symbol 1, so composeBubble uses the right-hand background, and sets
        // offsetX to 1.0. Direction 2 passes symbol 0 and sets offsetX to 0.0. Any other
        // direction, including 0 from assignSide, gets z-index 1 instead of 13 and offsetY 0.5.
        switch (side) {
            case 1:
                img = loadBitmap(descriptor.bubbleType, fileName, 1);
                offsetX = 1.0f;
                break;
            case 2:
                img = loadBitmap(descriptor.bubbleType, fileName, 0);
                offsetX = 0.0f;
                break;
            default:
                z = 1;
                img = loadBitmap(descriptor.bubbleType, fileName, 0);
                offsetY = 0.5f;
                break;
        }
        // A missing bitmap yields no marker, and onItemsUpdated then skips the item without adding
        // an entry.
        if (img == null) {
            return null;
        }

        final com.didi.map.outer.model.sevenoalsqdix options = new com.didi.map.outer.model.sevenoalsqdix()
                .sevenvcclib(offsetX, offsetY)
                .visible(isRouteShown())
                .sevenbonxzzl(com.didi.map.outer.model.sevenghhjmhuqj_2.sevengcrszp(img, false))
                .zIndex(z)
                .position(descriptor.mapPoint);

        final com.didi.map.outer.model.sevenbonxzzl_2 marker = map.g(options.setNoDistanceScale(true).sevenotvugpcd(true));

        if (marker != null) {
            marker.setInfoWindowEnable(false);
            marker.o(fileName);
            // Visibility is set again after creation from the current route state.
            marker.setVisible(isRouteShown());
        }
        return marker;
    }



    public final void attachScaleListener() {
        // The flag is set even when no map is available, so repeated calls do nothing until
        // detachScaleListener clears it. The cast to DidiMapExt throws ClassCastException if the
        // map is not that type.
        if (!scaleAttached) {
            final DidiMap map = getMap();
            if (map != null) {
                ((DidiMapExt) map).c1(scaleListener);
            }
            scaleAttached = true;
        }
    }

    public final void detachScaleListener() {
        if (scaleAttached) {
            final DidiMap map = getMap();
            if (map != null) {
                ((DidiMapExt) map).k1(scaleListener);
            }
            scaleAttached = false;
        }
    }

    public final void attachGestureListener() {
        // Same flag pattern as attachScaleListener: with no map the listener is never added, yet
        // later calls still do nothing.
        if (!gestureAttached) {
            final DidiMap map = getMap();
            if (map != null) {
                map.addMapGestureListener(gestureListener);
            }
            gestureAttached = true;
        }
    }

    public final void detachGestureListener() {
        if (gestureAttached) {
            final DidiMap map = getMap();
            if (map != null) {
                map.removeMapGestureListener(gestureListener);
            }
            gestureAttached = false;
        }

    }

    public final void attachCameraListener() {
        // Same flag pattern as attachScaleListener. Detaching passes null to
        // setOnCameraChangeListener instead of removing this particular listener.
        if (!cameraAttached) {
            final DidiMap map = getMap();
            if (map != null) {
                map.setOnCameraChangeListener(cameraChangeListener);
            }
            cameraAttached = true;
        }
    }


    public final void detachCameraListener() {
        if (cameraAttached) {
            final DidiMap map = getMap();
            if (map != null) {
                map.setOnCameraChangeListener(null);
            }
            cameraAttached = false;
        }
    }

    public final void hideOverlapping() {
        // Earlier entries win. A visible type 1 marker is hidden if it overlaps any visible map
        // marker. Otherwise, later entries of the same type from a different group are hidden when
        // they overlap it; markers in the same group never hide each other. For example,
        // overlapping type 0 entries A in group 1 and B in group 2 leave A shown and B hidden.
        for (int i = 0; i < entries.size(); i++) {
            Entry currEntry = entries.get(i);
            if (currEntry == null) {
                continue;
            }
            final int bubbleType = currEntry.descriptor.bubbleType;
            final int groupID = currEntry.descriptor.groupId;

            com.didi.map.outer.model.sevenbonxzzl_2 currMarker = currEntry.marker;
            if (currMarker == null || currMarker.isVisible() == false) {
                continue;
            }
            if (bubbleType == 1 && isOverlapped(currMarker)) {
                currMarker.setVisible(false);
                continue;
            }
            for (int j = i + 1; j < entries.size(); j++) {
                Entry otherEntry = entries.get(j);
                if (otherEntry == null) {
                    continue;
                }
                final CameraDescriptor otherDesc = otherEntry.descriptor;
                if (otherDesc.bubbleType != bubbleType || groupID == otherDesc.groupId) {
                    continue;
                }
                com.didi.map.outer.model.sevenbonxzzl_2 otherMarker = otherEntry.marker;
                if (otherMarker != null && otherMarker.isVisible()) {
                    if (overlaps(currMarker, otherMarker)) {
                        otherMarker.setVisible(false);
                    }
                }

            }
        }
    }

    public final void showNonOverlapping() {
        // Hidden markers are shown again unless a visible marker of the same type with a smaller
        // groupId overlaps them. For example, hidden B in group 2 stays hidden behind visible A in
        // group 1, but would be shown if A were in group 3. A hidden type 1 marker stays hidden
        // while it overlaps any visible map marker.
        for (int i = 0; i < entries.size(); i++) {
            final Entry otherEntry = entries.get(i);
            if (otherEntry == null) {
                continue;
            }
            final int bubbleType = otherEntry.descriptor.bubbleType;

            com.didi.map.outer.model.sevenbonxzzl_2 otherMarker = otherEntry.marker;
            if (otherMarker == null || otherMarker.isVisible() || (bubbleType == 1 && isOverlapped(otherMarker))) {
                continue;
            }

            boolean shouldShow = true;

            for (int j = 0; j < entries.size(); j++) {
                Entry currEntry = entries.get(j);
                if (currEntry.descriptor.bubbleType != bubbleType) {
                    continue;
                }

                com.didi.map.outer.model.sevenbonxzzl_2 currMarker = currEntry.marker;
                if (currMarker != null && currMarker.isVisible() && overlaps(otherMarker, currMarker)) {
                    if (currEntry.descriptor.groupId < otherEntry.descriptor.groupId) {
                        shouldShow = false;
                        break;
                    }
                }
            }
            if (shouldShow) {
                otherMarker.setVisible(true);
            }
        }
    }


    public final void updateMarkers() {
        // Hiding runs before showing, so a marker freed by this pass's hides can be shown again in
        // the same call; nothing runs while markers are switched off.
        if (!visible) {
            return;
        }
        hideOverlapping();
        showNonOverlapping();
    }

    @Override
    public void onItemRemoved(CameraDescriptor descriptor) {
        removeCameraEntries(descriptor);
    }

    public final void removeCameraEntries(@NonNull CameraDescriptor descriptor) {
        // Every entry whose descriptor equals the given one is removed, not only the first. The
        // entry leaves the list at once, while its marker fades and is taken off the map 500 ms
        // later.
        final Iterator<Entry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            final Entry entry = iterator.next();
            if (entry.descriptor != null && entry.descriptor.equals(descriptor)) {
                fadeAndRemove(entry.marker);
                iterator.remove();
            }
        }
    }

    @Override
    public void setMarkersVisible(boolean visibleNow) {
        // Sets every entry marker to the same state, which overrides the overlap passes and
        // ignores isRouteShown; nothing changes when the requested state matches the current one.
        if (this.visible != visibleNow) {
            for (Entry entry : entries) {
                if (entry == null) {
                    continue;
                }
                com.didi.map.outer.model.sevenbonxzzl_2 marker = entry.marker;
                if (marker != null && marker.isVisible() != visibleNow) {
                    marker.setVisible(visibleNow);
                }
            }
            this.visible = visibleNow;
        }
    }

    @Override
    public void onRefresh() {
        updateMarkers();
    }

    /**
     * Items already marked isHidden are skipped. The loop index, not a per-group position, is
     * passed to assignSide, so only the first item in the list gets the first-item side. Items
     * whose marker cannot be built are left out of entries.
     */
    @Override
    public void onItemsUpdated(List<CameraDescriptor> items) {
        // Null or empty input returns early, so the gesture listener is only attached once real
        // items arrive.
        if (items == null || items.size() <= 0) {
            return;
        }

        attachGestureListener();

        int itemsNum = items.size();
        for (int i = 0; i < itemsNum; ++i) {

            CameraDescriptor item = items.get(i);

            if (item == null || item.isHidden) {
                continue;
            }

            assignSide(i, item);

            com.didi.map.outer.model.sevenbonxzzl_2 marker = createMarker(item);
            if (marker == null) {
                continue;
            }
            if (item.bubbleType == 0) {
                // existing bubbles are stacked above the new one, which goes to z-index 3
                int newZ = entries.size();
                // The new marker starts hidden if it overlaps a visible existing bubble. Each
                // existing bubble's z-index is entries.size() - i + 3: with 2 entries, i 0 gives 5
                // and i 1 gives 4, against 3 for the new marker.
                for (int j = 0; j < entries.size(); j++) {
                    Entry currEntry = entries.get(j);
                    if (currEntry.descriptor.bubbleType == 0) {
                        com.didi.map.outer.model.sevenbonxzzl_2 currMarker = currEntry.marker;
                        if (currMarker != null && currMarker.isVisible() && currMarker.getId() != marker.getId()) {
                            if (overlaps(currMarker, marker)) {
                                marker.setVisible(false);
                            }
                        }
                        currMarker.setZIndex(newZ - i + 3);
                    }
                }
                marker.setZIndex(3);
            }
            // The entry is added only after the z-index loop, so that loop never sees the new
            // marker among the existing ones.
            addEntry(item, marker);
        }
    }


}
