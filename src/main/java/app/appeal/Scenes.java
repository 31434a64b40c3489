/*
 * Two scene strings, each the lowercase form of its constant name.
 */
package app.appeal;

public class Scenes {
    public static final String SCENE_APPEAL = "scene_appeal";
    public static final String SCENE_SIGN_FACE_AGREEMENT = "scene_sign_face_agreement";
}
