/*
 * Gathers integer result codes as public constants, each named after its own value, so comparisons
 * can use named references instead of repeated literals; the class attaches no meaning to any
 * code.
 */
package pay.sdk;

public class PayResultCodes {

    public static final int RESULT_CODE_70007 = 70007;
    public static final int RESULT_CODE_10003 = 10003;
    public static final int RESULT_CODE_700 = 700;
    public static final int RESULT_CODE_701 = 701;
    public static final int RESULT_CODE_800 = 800;

    public static final int RESULT_CODE_190005 = 190005;

    public static final int RESULT_CODE_200  = 200;
    public static final int RESULT_CODE_201  = 201;


    public static final int RESULT_CODE_444  = 444;
    public static final int RESULT_CODE_555  = 555;
    public static final int RESULT_CODE_511   = 511;
    public static final int RESULT_CODE_607   = 607;
    public static final int RESULT_CODE_140202 = 140202;
    public static final int RESULT_CODE_14002 = 14002;

    public static final int RESULT_CODE_20002 = 20002;

    public static final int RESULT_CODE_70009 = 70009;

}
