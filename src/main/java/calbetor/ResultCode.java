/*
 * Holds the int constants for server result codes, for comparing with a code taken from a reply.
 * The values are plain ints, not an enum, so any int can be compared and none is rejected.
 */
package calbetor;

/**
 * 服务端返回码定义
 */
public class ResultCode {
    public static final int CODE_1 = 1;
    /**
     * Has the same value as CODE_1, so a check against either name matches the same reply, and a
     * switch cannot use both as case labels because Java rejects the duplicate constant.
     */
    public static final int CODE_OK = 1;
    public static final int CODE_2= 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8= 8;
    public static final int CODE_10= 10;
    public static final int CODE_11= 11;
    public static final int CODE_12= 12;
    public static final int CODE_13= 13;
    public static final int CODE_14= 14;
    public static final int CODE_15= 15;
    public static final int CODE_16= 16;
    public static final int CODE_17= 17;
    public static final int CODE_18= 18;
    public static final int CODE_19= 19;
    public static final int CODE_20= 20;
    public static final int CODE_26= 26;
    public static final int CODE_28= 28;
    public static final int CODE_88= 88;
    public static final int CODE_104= 104;
    public static final int CODE_103= 103;
    public static final int CODE_102= 102;
    public static final int CODE_101= 101;

    /**
     * These are the only negative codes in the class, and every other constant is positive.
     */
    public static final int CODE_NEG_1 = -1;
    public static final int CODE_NEG_2 = -2;

    public static final int CODE_201 = 201;

    public static final int CODE_202 = 202;

    public static final int CODE_301 = 301;

    public static final int CODE_302 = 302;

    public static final int CODE_303 = 303;



}
