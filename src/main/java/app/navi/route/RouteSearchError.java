/*
 * Carries one route search failure as an int type and code, with message and detail text that
 * start empty rather than null.
 */
package app.navi.route;

/**
 * 路径规划错误信息
 */
public class RouteSearchError {
    /**
     * The domain names exist only as string constants; no field here records which domain applies
     * to an instance.
     */
    public static final String DOMAIN_YZX = "RouteSearchErrorDomainYZX";
    public static final String DOMAIN_CAR = "RouteSearchErrorDomainCar";
    public static final String DOMAIN_WALK = "RouteSearchErrorDomainWalk";
    public static final String DOMAIN_SCTX = "RouteSearchErrorDomainSCTX";

    public static final int ERROR_TYPE_ONE = 1;
    public static final int ERROR_TYPE_TWO = 2;
    public static final int ERROR_TYPE_THREE =3;
    public static final int ERROR_TYPE_FOUR = 4 ;

    /**
     * The two fixed codes sit next to each other at the top of the five-digit range, apart from
     * the small type numbers above.
     */
    public static final int ERROR_CODE_INTERNAL = 99998;
    public static final int ERROR_CODE_UNKNOWN = 99999;

    public int errorType; // 错误类型
    public int errorCode; // 错误码
    public String errorMessage = "";
    public String errorDetail = "";


}
