// Stand-in for the navigation engine's junction enlargement models (navigation engine, not rebuilt).
package com.didi.hawiinav.core.enlarge;

public final class EnlargeModels {
    private EnlargeModels() {
    }

    public static class EnlargePicture {
    }
}
