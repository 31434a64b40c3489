/*
 * Stores one static ParamsProvider that builds a parameter map from a Context; getProvider returns
 * null until setProvider runs, and each set replaces the last.
 */
package app.provider;

import android.content.Context;

import java.util.HashMap;

public class ParamsHolder {

    public static ParamsProvider provider;

    public interface ParamsProvider {
        HashMap<String, Object> getParams(Context context);
    }

    public static ParamsProvider getProvider() {
        return provider;
    }

    public static void setProvider(ParamsProvider provider) {
        ParamsHolder.provider = provider;
    }
}
