package qc;

import android.content.Context;

/**
 * 提供Context接口
 */
public interface ContextProvider {

    /**
     * 用于Context获取
     */
    Context getContext();
}
