package aldelin;

import android.content.Context;

/** What AlphaOneManager is set up with: the app context and the model type to load. */
public class SdkConfig {
    private final Context context;
    private final int modelType;

    public SdkConfig(Context context, int modelType) {
        this.context = context;
        this.modelType = modelType;
    }

    public Context getContext() {
        return context;
    }

    public int getModelType() {
        return modelType;
    }
}
