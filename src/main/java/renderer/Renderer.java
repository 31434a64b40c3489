/*
 * Contract for drawing a TrackGroup against a car marker and clearing that drawing.
 */
package renderer;

import com.didi.map.outer.model.sevenbonxzzl_2;

import track.TrackGroup;

public interface Renderer {
    void update(sevenbonxzzl_2 carMarker, TrackGroup group);

    void clear();
}
