// Stand-in for the voice assistant SDK's common request parameters (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.net;

/** The parameters every assistant request carries. */
public class CommonParam {
}
