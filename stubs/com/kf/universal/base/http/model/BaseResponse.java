// Stand-in for the universal pay SDK (billing, not served): the envelope of a universal pay server reply.
package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

public class BaseResponse {
    public int errno;
    public String errmsg;
    public JsonElement data;
}
