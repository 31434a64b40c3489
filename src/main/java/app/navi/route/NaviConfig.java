package app.navi.route;

/**
 * Settings handed to the navigator in one piece (see b0.NaviSdkWrapper#setConfig).
 */
public class NaviConfig {
}
