/*
 * Describes one route-reason icon for the bubble framework: the chosen index, the day and night
 * file tables and a scale. getFileName maps a zero-based index into the table that matches
 * isNight; the two tables differ only in the last entry. getResourcePaths builds a key from the
 * base string, the night flag and the scale, so a change to day/night or to scale gives a distinct
 * key.
 */
package vallazo;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class ReasonResourcePaths extends BaseBubbleBitmapOpt {
    public static final String ASSET_DIR = "map/";
    public static final String NIGHT_ASSET_DIR = "map/night";
    public static final int SPECIAL_ICON_INDEX = 10;
    /**
     * Starts at 40 and is divided by the density factor in the constructor; for example, a factor
     * of 2 gives 20.
     */
    public float scale = 40f;
    /**
     * One-based as read by the loader; 0 or below means no icon.
     */
    public int index;
    public final String[] dayIconFiles = new String[]{"map/reason_not_left_3x.png", "map/reason_not_right_3x.png", "map/reason_not_straight_3x.png", "map/reason_not_turnaround_3x.png", "map/reason_road_closure_3x.png", "map/reason_not_pass_3x.png", "map/reason_control_3x.png", "map/reason_narrow_road.png", "map/reason_jolt.png", "map/ic_driver_route_avoid_close.png"};
    public final String[] nightIconFiles = new String[]{"map/reason_not_left_3x.png", "map/reason_not_right_3x.png", "map/reason_not_straight_3x.png", "map/reason_not_turnaround_3x.png", "map/reason_road_closure_3x.png", "map/reason_not_pass_3x.png", "map/reason_control_3x.png", "map/reason_narrow_road.png", "map/reason_jolt.png", "map/ic_driver_route_avoid_close_night.png"};

    @Override
    public String getFileName(int index) {
        // The index must be 0 to 9; any other value throws ArrayIndexOutOfBoundsException.
        return this.isNight() ? this.nightIconFiles[index] : this.dayIconFiles[index];
    }

    public ReasonResourcePaths(long sourceId, String source) {
        super(source, sourceId);
        this.scale /= BitmapUtil.fDensityXH;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + "reason_icon" + this.isNight() + this.scale + "|";
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getScale() {
        return this.scale;
    }

    public int getIndex() {
        return this.index;
    }

    public void setScale(float newScale) {
        this.scale = newScale;
    }
}
