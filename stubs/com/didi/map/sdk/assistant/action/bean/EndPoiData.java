// Stand-in for the voice assistant SDK's destination data (speech recogniser host, not rebuilt): the places an action names.
package com.didi.map.sdk.assistant.action.bean;

/** Destination data of an assistant action. */
public class EndPoiData {

    /** One place of the action, as the assistant server sends it. */
    public static class BaseInfo {
    }
}
