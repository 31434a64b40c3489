// Stand-in for the map renderer's enlarge-view callback (native renderer, not rebuilt): the engine asks the app for images through it.
package com.didi.hawaii.mapsdkv2.jni;

public abstract class SwigEnlargeCallback {

    /** The image of the given id, drawn at the given width. */
    public abstract Object OnGetImage(int width, String imageId);

    /** The bubble image for the given text. */
    public abstract Object OnGetActionBubble(String text, int size, int position);
}
