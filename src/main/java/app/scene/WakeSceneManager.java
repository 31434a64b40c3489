/*
 * Declares only the Callback type here; whoever enters a scene implements it to learn when the
 * scene ends.
 */
package app.scene;

/**
 * Wake scenes of the voice assistant (re-route, new destination): a scene is entered with a
 * callback that hears when the scene is finished.
 */
public class WakeSceneManager {
    /** Told when an entered wake scene has done its part. */
    public interface Callback {
        void onSceneFinish();
    }
}
