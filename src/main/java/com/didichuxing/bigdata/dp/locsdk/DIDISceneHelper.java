/*
 * Process-wide static holder of the current scene and a location paired with it. The volatile
 * fields let any thread read the latest values without locking.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Keeps the scene set by the business and the last location seen while in it.
 */
public class DIDISceneHelper {
    public static volatile DIDIScene scene = DIDIScene.DEFAULT;
    public static volatile DIDILocation sceneLocation;

    /** A null scene falls back to DEFAULT. */
    public static void applyScene(DIDIScene newScene) {
        scene = newScene != null ? newScene : DIDIScene.DEFAULT;
        LogHelper.log("scene: " + scene);
    }

    public static void updateScene(DIDILocation location) {
        // Null locations are ignored, so sceneLocation keeps the last non-null value it was given.
        if (location != null) {
            sceneLocation = location;
        }
    }

    public static DIDIScene getScene() {
        return scene;
    }
}
