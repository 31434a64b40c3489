// Stand-in for the navigation engine's route downloader (not rebuilt): gives the request of a route download and takes the answer bytes.
package com.didi.navi.outer.json;

public interface sevenzuthmfa_2 {

    DriverRouteParamReq doParamGet();

    void sevengrvhr(byte[] buffer) throws Exception;
}
