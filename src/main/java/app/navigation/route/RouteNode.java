/*
 * Base route node holding a label, key, remark and LatLng position. Equality compares key, remark
 * and position through sevengrvhr and ignores label. copy() and the copy constructor both give the
 * new node its own LatLng instead of sharing the source's.
 */
package app.navigation.route;

import app.util.GeoMath;

import com.didi.map.outer.model.LatLng;

public class RouteNode extends app.base.BaseEntity {
    public String label = "";

    public String key = "";
    public String remark = "";

    public LatLng position;

    public static final int NONE = 0;

    @Override
    public boolean equals(Object obj) {
        // A null or non-RouteNode argument fails the instanceof test and gives false.
        if (obj instanceof RouteNode) {
            RouteNode node = (RouteNode) obj;

            if (!com.didi.hawaii.utils.sevenvjwycqvp_2.sevengrvhr(node.key, this.key)) {
                return false;
            }

            if (!com.didi.hawaii.utils.sevenvjwycqvp_2.sevengrvhr(node.remark, this.remark)) {
                return false;
            }

            if (!com.didi.hawaii.utils.sevenvjwycqvp_2.sevengrvhr(node.position, this.position)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isWithinDistance(RouteNode node, int distance) {
        // A null position on either side gives false. The bound is inclusive, so distance 50 with
        // a computed distance of exactly 50 returns true.
        if (position != null && node.position != null) {
            return GeoMath.distance(position, node.position) <= distance;
        }
        return false;
    }

    public RouteNode copy() {
        // Always builds a plain RouteNode, even when called on a subclass.
        RouteNode node = new RouteNode();

        node.label = label;

        node.key = key;
        node.remark = remark;

        if (position != null) {
            node.position = new LatLng(position);
        }

        return node;
    }

    public RouteNode() {
    }

    public RouteNode(RouteNode src) {
        this.key = src.key;
        this.remark = src.remark;
        // src.position is copied into a new LatLng when not null, as in copy().
        if (src.position != null) {
            this.position = new LatLng(src.position);
        }

        // Only the reference is assigned, so both nodes share the same extra object.
        this.extra = src.extra;
    }
}
