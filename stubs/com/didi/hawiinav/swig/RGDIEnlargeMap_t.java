// Stand-in for the navigation engine's junction enlargement record (navigation engine, not rebuilt): the two picture URLs.
package com.didi.hawiinav.swig;

public class RGDIEnlargeMap_t {
    public String bkPicUrl;
    public String arrowPicUrl;

    public String getBkPicUrl() {
        return bkPicUrl;
    }

    public String getArrowPicUrl() {
        return arrowPicUrl;
    }
}
