/*
 * Declares getters for a business id and a scene id.
 */
package platform.api;

public interface SceneInfo {

    String getBusinessId();

    String getSceneId();


}
