// Stand-in for the POI SDK (not served): base of the POI service interfaces.
package base;

public interface PoiBaseService {
}
