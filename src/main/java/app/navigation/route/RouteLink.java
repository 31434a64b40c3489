/*
 * Route node that adds a link name and an integer link level and takes part in the
 * serialize.StreamSerializable stream contract.
 */
package app.navigation.route;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 路线 Link
 *
 */
public class RouteLink extends RouteNode implements serialize.StreamSerializable {
    /**
     * Link 名称
     */
    public String name;

    /**
     * Starts at 0. The LINK_TYPE constants run from 1 to 4, so the default matches none of them.
     */
    public int linkLevel = 0;
    public static final int LINK_TYPE_ONE = 1;
    public static final int LINK_TYPE_TWO = 2;
    public static final int LINK_TYPE_THREE = 3;
    public static final int LINK_TYPE_FOUR = 4;

    public RouteLink() {
    }

    @Override
    public void readFrom(DataInputStream stream) throws Exception {
    }

    @Override
    public void writeTo(DataOutputStream stream) throws Exception {
    }
}
