// Stand-in for the POI SDK's models (not served): the params of a scene info query.
package com.sdk.poibase.model.scene;

public class SceneInfoParam {
}
