/*
 * Keeps the latest route-avoid info list and a ready flag under one lock. setInfos stores a list
 * and raises the flag, and TrafficIconOverlay lowers it once it has built icons from that list.
 */
package pritetia;

import androidx.annotation.Nullable;

import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;

import java.util.ArrayList;
import java.util.List;

public class PriteTiaInfoHolder {
    public List<NavRouteAvoidInterInfo> infos = new ArrayList();
    public boolean ready = false;

    public synchronized void clearReadyFlag() {
        this.ready = false;
    }

    public synchronized void clearInfos() {
        if (!CollectionsUtils.isEmpty(this.infos)) {
            this.infos.clear();
        }
        this.ready = false;
    }

    /**
     * The list is kept as passed, not copied, and may be null. A later clearInfos empties that
     * same list object.
     */
    public synchronized void setInfos(@Nullable List<NavRouteAvoidInterInfo> infos) {
        this.infos = infos;
        this.ready = true;
    }

    public synchronized boolean isReady() {
        return this.ready;
    }

    public synchronized List<NavRouteAvoidInterInfo> getInfos() {
        return this.infos;
    }
}
