/*
 * Holds three int mode codes: NONE as 0, FIRST as 1, SECOND as 2.
 */
package w50;

/**
 * 模式代码常量
 */
public class ModeCodes {
    public static final int NONE = 0;
    public static final int FIRST = 1;
    public static final int SECOND = 2;
}
