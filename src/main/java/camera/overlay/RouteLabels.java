/*
 * Recognises route labels and picks the label to show for a route from whether it is chosen and
 * from the current label count.
 */
package camera.overlay;

/**
 * 路线标签工具类
 */
public class RouteLabels {

    public static final String LABEL_A = "备选";
    public static final String LABEL_1 = "路线一";
    public static final String LABEL_2 = "路线二";
    public static final String LABEL_3 = "路线三";
    public static final String LABEL_C = "当前路线";

    /**
     * @return 判断label是否是路线标签
     */
    public static boolean isRouteLabel(String label) {
        // Labels 1 to 3 must match exactly, but LABEL_A only needs to appear inside the label. The
        // label must be non-null, because contains is called on it when the three equals checks
        // fail.
        return LABEL_1.equals(label) ||
                LABEL_2.equals(label) ||
                LABEL_3.equals(label) ||
                label.contains(LABEL_A);
    }

    /**
     * Only route labels are changed: a chosen one becomes LABEL_C, and an unchosen one becomes
     * LABEL_2 when currentLabelNum is below 3. For example, an unchosen LABEL_3 with a count of 2
     * becomes LABEL_2, and any other label is returned unchanged.
     */
    public static String resolveLabel(boolean isChosen, int currentLabelNum, String currentLabel) {
        if (isRouteLabel(currentLabel)) {
            if (isChosen) {
                return LABEL_C;
            }
            if (currentLabelNum < 3) {
                return LABEL_2;
            }
        }
        return currentLabel;
    }
}
