// Stand-in for the POI SDK's models (not served): the params of a top reverse geocode.
package com.sdk.poibase.model.reversegeotop;

public class ReverseParam {
}
