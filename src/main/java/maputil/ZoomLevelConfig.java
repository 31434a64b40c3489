/*
 * Maps an index from 1 to 10 to a fixed integer level. getMaxLevel and getMinLevel report 120 and
 * 30.
 */
package maputil;

/**
 * 按索引返回地图缩放或 Marker 大小等相关的等级值
 */
public class ZoomLevelConfig {
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 8;
    public static final int INDEX_9 = 9;
    public static final int INDEX_10 = 10;
    public static final int LEVEL_120 = 120;
    public static final int LEVEL_100 = 100;
    /**
     * Two constants share the value 95, so indexes 4 and 5 return the same level.
     */
    public static final int LEVEL_95_A = 95;
    public static final int LEVEL_95_B = 95;
    public static final int LEVEL_90 = 90;
    public static final int LEVEL_85 = 85;
    public static final int LEVEL_75 = 75;
    public static final int LEVEL_74 = 74;
    public static final int LEVEL_73 = 73;
    public static final int LEVEL_70 = 70;
    public static final int LEVEL_65 = 65;
    public static final int LEVEL_30 = 30;

    /**
     * No index maps to 120; it is only reported here.
     */
    public static int getMaxLevel() {
        return LEVEL_120;
    }

    public static int getMinLevel() {
        return LEVEL_30;
    }

    /**
     * The mapping is not in order. Index 3 gives the largest value, 100, and index 9 gives 73,
     * below index 10's 74. Any other index, including 0 or a negative one, returns 0, which is
     * below getMinLevel.
     */
    public static int getLevelForIndex(int index) {
        switch (index) {
            case INDEX_1:
                return LEVEL_85;
            case INDEX_2:
                return LEVEL_90;
            case INDEX_3:
                return LEVEL_100;
            case INDEX_4:
                return LEVEL_95_A;
            case INDEX_5:
                return LEVEL_95_B;
            case INDEX_6:
                return LEVEL_75;
            case INDEX_7:
                return LEVEL_70;
            case INDEX_8:
                return LEVEL_65;
            case INDEX_9:
                return LEVEL_73;
            case INDEX_10:
                return LEVEL_74;
            default:
                return 0;
        }
    }
}
