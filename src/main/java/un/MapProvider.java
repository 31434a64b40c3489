/*
 * One-method interface, so an implementation can be a lambda.
 */
package un;

import com.didi.map.outer.map.DidiMap;

/**
 * Gives an overlay the map it draws on; the map may be null before it is ready.
 */
public interface MapProvider {
    DidiMap getMap();
}
