// Stand-in for the POI SDK (not served): the top reverse geocode reply, the points named at a position.
package reversetop;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class ReverseTopResult extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
