/*
 * Defines named integer zoom constants and a lookup, getValueForLevel, that turns a small level
 * index into one of a fixed set of values. The max and min accessors return fixed numbers that are
 * not derived from that lookup. Both 95 constants hold the same value, so only one of them could
 * ever serve as a switch case label.
 */
package map.poi;

public class MapZoomLevels {
    public static final int ZOOM_LEVEL_100 = 100;
    public static final int ZOOM_LEVEL_15 = 15;
    public static final int ZOOM_LEVEL_3 = 3;
    public static final int ZOOM_LEVEL_30 = 30;
    public static final int ZOOM_LEVEL_4 = 4;
    public static final int ZOOM_LEVEL_5 = 5;
    public static final int ZOOM_LEVEL_65 = 65;
    public static final int ZOOM_LEVEL_68 = 68;
    public static final int ZOOM_LEVEL_70 = 70;
    public static final int ZOOM_LEVEL_73 = 73;
    public static final int ZOOM_LEVEL_75 = 75;
    public static final int ZOOM_LEVEL_9 = 9;
    public static final int ZOOM_LEVEL_90 = 90;
    public static final int ZOOM_LEVEL_95_PRIMARY = 95;
    public static final int ZOOM_LEVEL_95_SECONDARY = 95;
    public static final int ZOOM_LEVEL_8 = 8;
    public static final int ZOOM_LEVEL_16 = 16;
    public static final int ZOOM_LEVEL_1 = 1;
    public static final int ZOOM_LEVEL_7 = 7;
    public static final int ZOOM_LEVEL_10 = 10;
    public static final int ZOOM_LEVEL_120 = 120;
    public static final int ZOOM_LEVEL_74 = 74;
    public static final int ZOOM_LEVEL_60 = 60;
    public static final int ZOOM_LEVEL_85 = 85;
    public static final int ZOOM_LEVEL_6 = 6;
    public static final int ZOOM_LEVEL_2 = 2;

    /**
     * Fixed at 120, equal to ZOOM_LEVEL_120. It lies above every result of getValueForLevel, whose
     * largest is 100.
     */
    public static int getMaxValue() {
        return 120;
    }

    /**
     * Fixed at 30, equal to ZOOM_LEVEL_30. It lies below the smallest non-zero result of
     * getValueForLevel, which is 60.
     */
    public static int getMinValue() {
        return 30;
    }

    /**
     * Indexes 4 and 5 share the result 95, and 9 yields 73. Any index not listed, such as 0, 11 or
     * a negative value, falls to the default and yields 0, so 0 means no entry for that index.
     */
    public static int getValueForLevel(int zoomLevel) {
        switch (zoomLevel) {
            case 1:
                return 85;
            case 2:
                return 90;
            case ZOOM_LEVEL_3 /*3*/:
                return 100;
            case ZOOM_LEVEL_4 /*4*/:
            case ZOOM_LEVEL_5 /*5*/:
                return 95;
            case ZOOM_LEVEL_6 /*6*/:
                return 75;
            case ZOOM_LEVEL_7 /*7*/:
                return 70;
            case ZOOM_LEVEL_8 /*8*/:
                return 65;
            case ZOOM_LEVEL_9 /*9*/:
                return 73;
            case ZOOM_LEVEL_10 /*10*/:
                return 74;
            case ZOOM_LEVEL_15 /*15*/:
                return 60;
            case ZOOM_LEVEL_16 /*16*/:
                return 68;
            default:
                return 0;
        }
    }
}
