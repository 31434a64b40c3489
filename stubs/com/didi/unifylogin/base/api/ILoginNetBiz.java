// Stand-in for the sign-in SDK's network interface (not served; the sign-in server is not rebuilt).
package com.didi.unifylogin.base.api;

public interface ILoginNetBiz {
}
