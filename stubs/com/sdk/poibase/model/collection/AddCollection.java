// Stand-in for the POI SDK's models (not served): reply of saving a common address.
package com.sdk.poibase.model.collection;

import com.sdk.poibase.model.HttpResultBase;

public class AddCollection extends HttpResultBase {
}
