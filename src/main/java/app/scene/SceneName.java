package app.scene;

/**
 * Wraps a single scene name string.
 */
public class SceneName {
    public String value;

    public SceneName(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
