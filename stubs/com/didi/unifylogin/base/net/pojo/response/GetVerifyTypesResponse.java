// Stand-in for the sign-in SDK's verify-types answer (the sign-in server is not rebuilt): the verification methods offered.
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class GetVerifyTypesResponse {
    public List<String> verifyTypes;
}
