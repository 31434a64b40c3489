// Stand-in for the address SDK's frame utils (not served): gives strings by resource id.
package com.sdk.address.fastframe;

public interface ResourceProvider {
    String getString(int resId);
}
