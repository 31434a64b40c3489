// Stand-in for the POI SDK's models (not served): the destination-guess switch of the user.
package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.HttpResultBase;

public class GuessDestSwitchInfo extends HttpResultBase {
}
