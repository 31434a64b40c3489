// Stand-in for the identity-collect SDK (not served): the result of a collect run as the server gave it.
package com.didi.safety.onesdk;

public class CollectResult {
    public int code;
    public String message = "";
    public String oneId;
}
