// Stand-in for the sign-in SDK's external-function marker (not served).
package com.didi.unifylogin.externalfunction;

public interface IExternalFunction {
}
