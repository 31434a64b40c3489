/*
 * Maps numeric route scene codes to string names and to assistant wake scenes. fromRouteInfo
 * applies isValidRoute first, so only routes with sourceType 8 and sceneType 1 to 4 get a name;
 * typeName and toWakeScene map raw codes directly.
 */
package navi.util;

import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.navi.outer.navigation.DynamicRouteListener;

import navigation.RouteInfo;

public class RouteScene {

    public static final String FASTER = "faster";
    public static final String AVOID_JAM = "avoidjam";
    public static final String CHARGE = "charge";
    public static final String AVOID_EVENT = "avoidevent";

    public static String typeName(int routeType) {
        if (routeType == 1) {
            return FASTER;
        } else if (routeType == 2) {
            return AVOID_JAM;
        } else if (routeType == 4) {
            return AVOID_EVENT;
        }
        // Every code other than 1, 2 and 4, including 3 and 0, falls through to CHARGE.
        return CHARGE;
    }

    public static String fromRouteInfo(RouteInfo routeInfo) {
        if (isValidRoute(routeInfo)) {
            if (routeInfo.sceneType == 1) {
                return FASTER;
            } else if (routeInfo.sceneType == 2) {
                return AVOID_JAM;
            } else if (routeInfo.sceneType == 3) {
                return CHARGE;
            }else if(routeInfo.sceneType == 4){
                return AVOID_EVENT;
            }
        }
        // Reached only for invalid routes, since isValidRoute already limits sceneType to 1–4.
        return null;
    }

    public static WakeScene toWakeScene(int sceneType) {
        if (sceneType == 1) {
            return WakeScene.FAST_ROUTE;
        }
        // Code 0 joins 2 and 4 as AVOID_JAM; 3 and any other code yield null.
        if (sceneType == 2 || sceneType == 0 || sceneType == 4) {
            return WakeScene.AVOID_JAM;
        }
        return null;
    }

    public static int inconsistentScene(DynamicRouteListener.TextParam textParam) {
        // Gives 0 only for a non-null param whose isInconsistentScence flag is set; a null param
        // counts as 1.
        return (null == textParam ? 1 : (textParam.isInconsistentScence ? 0 : 1));
    }

    public static boolean isValidRoute(RouteInfo route) {
        return null != route && route.sourceType == 8 && route.sceneType >= 1 && route.sceneType <= 4;
    }

}
