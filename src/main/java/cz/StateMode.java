/*
 * Immutable holder for an int mode. The no-argument constructor stores DEFAULT, and any int is
 * accepted without a range check. DEFAULT and any other value outside MODE_A and MODE_B make both
 * predicates return false.
 */
package cz;

/**
 * 标识当前处于哪一种模式
 *
 */
public class StateMode {
    /**
     * A模式
     */
    public static final int MODE_A = 0;

    /**
     * B模式
     */
    public static final int MODE_B = 1;

    /**
     * 初始化模式未设置
     */
    public static final int DEFAULT = 2;

    public final int mode;

    public StateMode() {
        this(DEFAULT);
    }

    public StateMode(int mode) {
        this.mode = mode;
    }

    /**
     * 判断当前是否是A模式
     *
     * @return true 如果当前是A模式的状态标识
     */
    public boolean isModeA() {
        return mode == MODE_A;
    }

    /**
     * 判断当前是否是B模式
     *
     * @return true 如果当前是B模式的状态标识
     */
    public boolean isModeB() {
        return mode == MODE_B;
    }
}
