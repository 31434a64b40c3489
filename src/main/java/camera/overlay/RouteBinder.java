/*
 * Adapts a native navigation engine to the map's route-binding interface. setRoute feeds it the
 * route points, and bindPos snaps a location onto that route and converts the result back to
 * Mercator coordinates for the map.
 */
package camera.overlay;

import com.didi.hawiinav.common.utils.CoordUtils;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

import navigation.AttachResult;
import geometry.MercatorPoint;
import navengine.NavEngine;

public class RouteBinder implements DidiMapExt.RouteBindEngine {
    public final NavEngine engine = new NavEngine("VecBind");

    public RouteBinder() {
        // Initialised here and released only in finalize, so the engine lives exactly as long as
        // this binder.
        this.engine.init();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.engine.release();
    }

    @Override
    public void setRoute(ArrayList<DidiMapExt.Mercator> points) {
        this.engine.setRoute(points);
    }

    @Override
    public DidiMapExt.BindPos bindPos(LatLng p, float lastDir, float sigmaP, float sigmaD, long time) {
        AttachResult attachIn = new AttachResult();
        attachIn.point = new LatLng(p.latitude, p.longitude);
        attachIn.direction = lastDir;
        attachIn.locationAccuracy = sigmaP;
        attachIn.velocity = sigmaD;
        attachIn.timestamp = time;
        AttachResult attachOut = new AttachResult();
        boolean ok = this.engine.bindToRoute(attachIn, attachOut);
        MercatorPoint mercatorPoint = CoordUtils.toMercator(attachOut.point);
        DidiMapExt.BindPos pos = new DidiMapExt.BindPos();
        // When the bind fails the index becomes -1, and that same -1 is passed to
        // computeOffsetRate below.
        pos.index = ok ? attachOut.prePointIndex : -1;
        pos.shapeOffset = attachOut.shapeOffset;
        pos.pos = new DidiMapExt.Mercator();
        pos.pos.latitude = mercatorPoint.latitude;
        pos.pos.longitude = mercatorPoint.longitude;
        pos.bindOk = attachOut.bound;
        pos.heading = attachOut.direction;
        pos.offsetRate = this.engine.computeOffsetRate(pos.pos, pos.index, pos.shapeOffset);
        return pos;
    }
}
