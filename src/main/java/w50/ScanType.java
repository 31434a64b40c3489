package w50;

/**
 * 扫描类型常量
 */
public class ScanType {
    /**
     * UNSET is -1 so it cannot collide with the zero-based FIRST and SECOND.
     */
    public static final int UNSET = -1;   // 未设置
    public static final int FIRST = 0;    // 第一套
    public static final int SECOND = 1;   // 第二套
}
