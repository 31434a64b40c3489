/*
 * An overlay delegate with no state: getId returns an empty string, and remove and updateData
 * ignore their input.
 */
package emptymap;

import com.didi.common.map.model.OverlayDataItem;

import java.util.List;

import delegate.OverlayDelegate;

public class EmptyOverlay implements OverlayDelegate {

    public EmptyOverlay(String id, String name) {}
    @Override
    public String getId() {
        return "";
    }

    @Override
    public void remove() {

    }

    /**
     * The items are neither copied nor kept, so the list can be changed afterwards with no effect
     * here.
     */
    @Override
    public void updateData(List<OverlayDataItem> items) {

    }
}
