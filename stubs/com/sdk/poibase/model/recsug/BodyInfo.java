// Stand-in for the POI SDK's models (not served): the JSON body of a text search.
package com.sdk.poibase.model.recsug;

import java.util.Map;

public class BodyInfo {
    public Map<String, Object> params;
}
