// Stand-in for the identity-collect SDK (not served): model settings of a session; no engine model is loaded here.
package core;

public final class ModelConfig {
    private static final ModelConfig INSTANCE = new ModelConfig();

    private ModelConfig() {
    }

    public static ModelConfig getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
