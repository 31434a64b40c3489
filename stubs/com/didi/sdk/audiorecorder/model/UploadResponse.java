// Stand-in for the audio recorder SDK (not served): the upload service's reply.
package com.didi.sdk.audiorecorder.model;

public class UploadResponse {
    public int errno;
    public String errmsg;
    public boolean retry;
}
