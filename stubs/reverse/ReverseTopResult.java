// Stand-in for the POI SDK (not served): the top reverse geocode reply.
package reverse;

import com.sdk.poibase.model.HttpResultBase;

public class ReverseTopResult extends HttpResultBase {
}
