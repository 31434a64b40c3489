// Stand-in for the identity-collect SDK (not served): the business side's callback handle.
package com.didi.safety.onesdk.business;

public interface BizCallback {
}
