// Stand-in for the POI SDK's models (not served): scene data of a point.
package com.sdk.poibase.model.scene;

import com.sdk.poibase.model.HttpResultBase;

public class SceneDataInfo extends HttpResultBase {
}
