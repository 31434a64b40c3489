// Stand-in for the POI SDK's models (not served): an operation card of the recommendation.
package com.sdk.poibase.model.recoperation;

import com.sdk.poibase.model.HttpResultBase;

public class RpcRecOperation extends HttpResultBase {
}
