// Stand-in for the POI SDK's models (not served): a search reply.
package com.sdk.poibase.model.search;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class SearchResult extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
