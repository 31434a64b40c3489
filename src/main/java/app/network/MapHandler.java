/*
 * A hook that receives a parameter HashMap to change in place; the URL-taking apply does nothing
 * unless overridden, and DEFAULT does nothing at all.
 */
package app.network;

import java.util.HashMap;

public abstract class MapHandler {
    public  void apply(String url, HashMap<String,Object> map) {}
    public abstract void apply(HashMap<String,Object> map);
    public static MapHandler DEFAULT = new MapHandler() {
        @Override
        public void apply(HashMap<String,Object> map) {}
    };
}
