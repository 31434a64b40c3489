package common;

/**
 * A map element that the camera keeps in view when zooming to the navigation route.
 */
public class AppLog {
}
