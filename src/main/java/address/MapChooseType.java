/*
 * String constants naming three map point-picking modes, which differ in what the bottom of the
 * screen shows: suggestions, nothing, or address recommendations.
 */
package address;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapChooseType {
    /**
     * With SOURCE retention, this marker is discarded at compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapChooseTypeDef {

    }


    /**
     * 底部带sug地图选点
     */
    public static final String SUG_MAP_CHOOSE_T = "sug_map_choose_t";

    /**
     * 底部不带sug地图选点
     */
    public static final String NO_SUG_MAP_CHOOSE_T = "no_sug_map_choose_t";

    /**
     * 底部地址推荐地图选点
     */
    public static final String REC_MAP_CHOOSE_T = "rec_map_choose_t";
}
