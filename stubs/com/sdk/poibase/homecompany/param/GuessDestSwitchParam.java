// Stand-in for the POI SDK's models (not served): the params of the destination-guess switch query.
package com.sdk.poibase.homecompany.param;

public class GuessDestSwitchParam {
}
