// Stand-in for the map adapter's delegate of a data overlay (map renderer, not rebuilt): what each map vendor implements.
package delegate;

import com.didi.common.map.model.OverlayDataItem;
import java.util.List;

public interface OverlayDelegate {

    String getId();

    void remove();

    void updateData(List<OverlayDataItem> items);
}
