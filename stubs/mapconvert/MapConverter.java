// Stand-in for the map adapter's converters (map renderer, not rebuilt): turns the app's map values into the map SDK's.
package mapconvert;

import com.didi.map.outer.model.AnchorBitmap;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.ArrayList;
import java.util.List;

import app.map.CollisionConfig;
import app.map.MarkerTexture;

public final class MapConverter {

    public static com.didi.map.outer.model.LatLng toOuterLatLng(com.didi.common.map.model.LatLng point) {
        return point == null ? null : new com.didi.map.outer.model.LatLng(point.latitude, point.longitude, point.altitude);
    }

    public static com.didi.common.map.model.LatLng toCommonLatLng(com.didi.map.outer.model.LatLng point) {
        return point == null ? null : new com.didi.common.map.model.LatLng(point.latitude, point.longitude, point.altitude);
    }

    public static List<com.didi.map.outer.model.LatLng> toOuterLatLngList(List<com.didi.common.map.model.LatLng> points) {
        List<com.didi.map.outer.model.LatLng> list = new ArrayList<>();
        if (points != null) {
            for (com.didi.common.map.model.LatLng point : points) {
                list.add(toOuterLatLng(point));
            }
        }
        return list;
    }

    public static List<AnchorBitmap> toAnchorBitmaps(List<MarkerTexture> textures) {
        List<AnchorBitmap> list = new ArrayList<>();
        if (textures != null) {
            for (MarkerTexture texture : textures) {
                list.add(new AnchorBitmap(texture.getBitmap() == null ? null : texture.getBitmap().getBitmap(),
                        texture.getOffsetX(), texture.getOffsetY()));
            }
        }
        return list;
    }

    public static CollisionMarkerOption toCollisionOption(CollisionConfig config) {
        return new CollisionMarkerOption()
                .position(toOuterLatLng(config.getPosition()))
                .priority(config.getPriority())
                .type(config.getType())
                .zIndex(config.getZIndex())
                .clickable(config.isClickable())
                .visible(config.isVisible())
                .alpha(config.getOpacity())
                .anchorBitmaps(toAnchorBitmaps(config.getTextures()));
    }
}
