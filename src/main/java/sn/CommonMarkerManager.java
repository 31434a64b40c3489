/*
 * Keeps a map layer of common-point markers in step with lists of MarkerData, reusing markers
 * whose position and name are unchanged and removing the rest. The list items holds the items
 * currently placed, and highlightItem is the one item tracked as shown in selected state, which
 * refreshes try to keep. showCommonMarkers and updateMarker post their work to a main-looper
 * Handler, while the other methods run on the caller's thread. Every marker is built in addMarker,
 * whose click callback forwards to the current ItemClickListener unless the clicked marker sits at
 * the highlight's position.
 */
package sn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;

import java.util.ArrayList;
import java.util.List;

import collection.CollectionUtil;
import navi.util.Logger2;
import tn.MarkerData;

public class CommonMarkerManager extends qn.BaseMarkerLayer {
    public static final String TAG = "CommonMarker";

    /**
     * Called from the click callback built in addMarker, with the item that marker was created
     * for.
     */
    public interface ItemClickListener {
        void onItemClick(MarkerItem item);
    }

    /**
     * Replaced by each showCommonMarkers run that gets non-empty data; destroy sets it to null.
     */
    public ItemClickListener listener;

    /**
     * Pairs a placed marker with the icons and text needed to rebuild it; selected is set only by
     * updateMarker, never by addMarker.
     */
    public static class MarkerItem {
        public sevenbonxzzl_2 marker;
        public View selectedIcon;
        public View normalIcon;
        public String name;
        public String snippet;
        public boolean selected;
        public int zIndex;
    }
    /**
     * Matched against data by marker position plus name, never by identity.
     */
    public MarkerItem highlightItem = null;

    /**
     * destroy sets this to null, so later calls see a null list.
     */
    public List<MarkerItem> items = new ArrayList<>();
    /**
     * Runnables posted here run on the main thread in post order and are dropped by destroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CommonMarkerManager(Context context, MapProvider config) {
        super(context, config);
    }

    /**
     * Makes the given item the highlight by replacing its marker with a selected one.
     */
    public void refreshItem(MarkerItem item) {
        if (item == null) {
            return;
        }
        // Demote the previous highlight first so that only the new one is shown selected.
        if (highlightItem != null) {
            clearHighlight();
        }
        if (items != null) {
            items.remove(item);
        }
        // The replacement is selected and anchored at (0.5, 1) rather than the (0.5, 0.5) used for
        // unselected markers.
        if (item.marker != null) {
            item.marker.remove();
            MarkerItem item1 = addMarker(item.marker.getPosition(), item.name,
                    item.snippet, true, item.selectedIcon, item.normalIcon, 0.5f, 1f, item.zIndex);
            highlightItem = item1;
            items.add(item1);
        }
    }

    /**
     *
     * @param data new common marker data
     */
    public void showCommonMarkers(final List<MarkerData> data, final ItemClickListener listener, Handler callback) {
        // Runs later on the main thread; if destroy runs first, the pending refresh is discarded.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.log(TAG, "showCommonMarker: " + (data == null ? null : data.size()));
                // Null or empty data leaves existing markers and the old listener untouched.
                if (CollectionUtil.isEmpty(data)) {
                    Logger2.log(TAG, "data is null");
                    return;
                }
                CommonMarkerManager.this.listener = listener;
                List<MarkerItem> newItems = new ArrayList<>();
                // The listener is already replaced by this point even though no markers change.
                if (mapProvider == null || mapProvider.getMap() == null) {
                    return;
                }

                // Entries without iconParams or a position are skipped, so any marker they had
                // before is removed by clearCommonMarkers below.
                for (MarkerData d : data) {
                    MarkerData.IconParams iconParams;
                    if (d.iconParams != null) {
                        iconParams = d.iconParams;
                    } else {
                        continue;
                    }

                    LatLng latLng = iconParams.position;
                    if (null == latLng) {
                        continue;
                    }
                    String name = iconParams.name;
                    // A matching highlight moves to newItems unchanged; taking it out of items
                    // keeps clearCommonMarkers from removing it.
                    if (highlightItem != null && highlightItem.marker != null &&
                            latLng.equals(highlightItem.marker.getPosition()) && name != null && name.equals(highlightItem.name)) {
                        newItems.add(highlightItem);
                        items.remove(highlightItem);
                        continue;
                    }
                    // Reuse an existing marker instead of recreating it. Example: items A, B and
                    // data A, C give A reused, C created, B's marker removed, items = [A, C].
                    MarkerItem existItem = findItem(latLng, name);
                    if (existItem != null) {
                        newItems.add(existItem);
                        items.remove(existItem);
                        continue;
                    }
                    // Not null here, since entries without iconParams were already skipped.
                    newItems.add(createItemOf(d, false));
                }
                //先移除没有使用到的常用点的marker,staging点不移除
                clearCommonMarkers();
                Logger2.log(TAG, "add all mNewCommonMarkers :" + newItems.size());
                // After the clear, items holds exactly the reused and newly created items.
                items.addAll(newItems);
            }
        });
    }

    /**
     * Removes every listed marker except one matching the highlight by position and non-empty
     * name, then empties the list, so the highlight's marker can stay on the map while it leaves
     * items.
     */
    public void clearCommonMarkers() {
        Logger2.log(TAG, "clearCommonMarker ");
        if (CollectionUtil.isEmpty(items)) {
            return;
        }
        Logger2.log(TAG, "clearCommonMarker: data size:" + items.size());
        for (MarkerItem item : items) {
            if (item == null || item.marker == null) {
                continue;
            }
            // Any item equal to the highlight in position and name is kept, not only the highlight
            // object itself.
            if (highlightItem != null && highlightItem.marker != null && item.marker.getPosition() != null
                    && item.marker.getPosition().equals(highlightItem.marker.getPosition())
                    && !TextUtils.isEmpty(item.name) && item.name.equals(highlightItem.name)) {
                Logger2.log(TAG, "clearCommonMarker: find highlight marker，continue");
                continue;
            }
            item.marker.remove();
        }
        items.clear();
    }


    /**
     * Dropping queued runnables first stops a pending refresh or update from touching the list
     * after it is nulled; a second call skips the cleanup.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (items != null) {
            clearCommonMarkers();
            Logger2.log(TAG, "onDestroy clear data");
            items = null;
            listener = null;
        }
    }


    /**
     * Swaps the selected marker for an unselected, centre-anchored one with the same icons and
     * zIndex, then forgets the highlight.
     */
    public void clearHighlight() {
        if (highlightItem == null) {
            return;
        }
        if (highlightItem.marker == null) {
            return;
        }
        highlightItem.marker.remove();
        if (items != null) {
            items.remove(highlightItem);
        }

        // The position is read from the marker after remove(), and the new item goes back into
        // items.
        LatLng latLng = highlightItem.marker.getPosition();
        MarkerItem item = addMarker(
                latLng, highlightItem.name, highlightItem.snippet, false, highlightItem.selectedIcon, highlightItem.normalIcon, 0.5f, 0.5f, highlightItem.zIndex);
        items.add(item);
        highlightItem = null;
    }


    /**
     * Re-adds the highlight marker in selected state.
     */
    public void reselectHighlight() {
        // Adds a selected, bottom-anchored marker at the highlight's position and makes it the new
        // highlight in items.
        if (highlightItem == null) {
            return;
        }
        if (highlightItem.marker == null) {
            return;
        }
        LatLng latLng = highlightItem.marker.getPosition();
        MarkerItem item = addMarker(
                latLng, highlightItem.name, highlightItem.snippet, true, highlightItem.selectedIcon, highlightItem.normalIcon, 0.5f, 1f, highlightItem.zIndex);
        highlightItem = item;
        items.add(highlightItem);
    }


    /**
     * Position, name, snippet and zIndex come from iconParams, while both icons come from data
     * itself; returns null if either is missing.
     */
    public final MarkerItem createItemOf(MarkerData data, boolean selected) {
        if (data != null && data.iconParams != null) {
            MarkerData.IconParams iconParams = data.iconParams;
            return addMarker(iconParams.position, iconParams.name, iconParams.snippet,
                    selected, data.selectedIcon, data.normalIcon, 0.5f, 0.5f, iconParams.zIndex);
        }
        return null;
    }

    /**
     * Builds a marker, adds it to the map and returns its new item; selected only picks the icon
     * and zIndex, so callers set item.selected themselves.
     */
    public final MarkerItem addMarker(LatLng latLng, String name, String snippet, boolean selected,
                                 View selectedIcon, View normalIcon, float iconAnchorX, float iconAnchorY, int zindex) {
        final MarkerItem item = new MarkerItem();
        item.name = name;
        item.snippet = snippet;
        item.zIndex = zindex;
        if (selectedIcon != null) {
            item.selectedIcon = selectedIcon;
        }
        if (normalIcon != null) {
            item.normalIcon = normalIcon;
        }
        // Selected markers get zIndex + 1 so they draw above peers with the same zIndex. The icon
        // mapping: selected uses selectedIcon and unselected uses normalIcon.
        item.marker = new CommonMapMarker.Builder().context(context).map(mapProvider.getMap())
                .position(latLng).zIndex(zindex + (selected ? 1 : 0)).anchor(iconAnchorX, iconAnchorY)
                .icon(selected ? selectedIcon : normalIcon).onClickListener(new CommonMapMarker.OnMarkerClickListener() {
                    @Override
                    public void onMarkerClick(sevenbonxzzl_2 marker) {
                        // Clicks on a marker at the highlight's position are ignored, so tapping
                        // the highlight does not fire the listener again.
                        if (marker != null && highlightItem != null && highlightItem.marker != null) {
                            if (marker.getPosition().equals(highlightItem.marker.getPosition())) {
                                return;
                            }
                        }
                        // listener is read at click time, so the latest one set by
                        // showCommonMarkers receives it.
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                }).build().addToMap();
        return item;
    }

    /**
     * Linear scan returning the first item whose marker position and name both match; an empty
     * list, null position or empty name gives null, so unnamed data is never reused.
     */
    public final MarkerItem findItem(LatLng position, String name) {
        MarkerItem existItem = null;
        if (CollectionUtil.isEmpty(items)) {
            return existItem;
        }
        if (position == null || TextUtils.isEmpty(name)) {
            return existItem;
        }
        for (MarkerItem item : items) {
            if (item.marker != null && item.marker.getPosition().equals(position) && name.equals(item.name)) {
                existItem = item;
                break;
            }
        }
        return existItem;
    }

    /**
     * On the main thread, updates the first unselected item matching the data's position and name
     * by replacing its marker.
     */
    public void updateMarker(MarkerData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.iconParams == null || CollectionUtil.isEmpty(items)) {
                    return;
                }
                Logger2.log(TAG, "updateMarker" + data + " mCommonMarkers:" + items.size());
                for (MarkerItem item : items) {
                    // Items already marked selected are skipped, so a second update for the same
                    // point changes nothing.
                    if (item.selected) {
                        continue;
                    }
                    if (item.marker == null || item.marker.getPosition() == null) {
                        continue;
                    }
                    if (item.marker.getPosition().equals(data.iconParams.position) && item.name != null && item.name.equals(data.iconParams.name)) {
                        item.selected = true;
                        //这里如果是高亮点的marker,不能替换，需要remove它再重新add
                        //因为之后需要根据高亮点的marker重新对应的去更新它
                        if (highlightItem != null && highlightItem.marker != null &&
                                highlightItem.marker.getPosition() != null &&
                                highlightItem.marker.getPosition().equals(data.iconParams.position) &&
                                !TextUtils.isEmpty(highlightItem.name) && highlightItem.name.equals(data.iconParams.name)) {
                            Logger2.log(TAG, "update isSelect");
                            // A highlight is removed and re-added as a selected, bottom-anchored
                            // marker, keeping the matched item's zIndex.
                            highlightItem.marker.remove();
                            items.remove(highlightItem);
                            MarkerData.IconParams iconParams = data.iconParams;
                            highlightItem = addMarker(iconParams.position, iconParams.name, iconParams.snippet,
                                    true, data.selectedIcon, data.normalIcon, 0.5f, 1, item.zIndex);
                            highlightItem.selected = true;
                            items.add(highlightItem);
                        } else {
                            Logger2.log(TAG, "update unSelect");
                            // Any other match becomes an unselected marker built from the new
                            // data; the selected flag records that it was updated.
                            item.marker.remove();
                            items.remove(item);
                            MarkerItem newItem = createItemOf(data, false);
                            newItem.selected = true;
                            items.add(newItem);
                        }
                        // The list was changed inside the for-each loop, so continuing would make
                        // the iterator throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        });
    }
}
