// Stand-in for the POI SDK (not served): the params of a guide info query.
package guide;

public class GuideQueryParam {
}
