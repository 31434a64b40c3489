/*
 * Produces a CardReader by passing the Eidlink init parameters and the callback to the
 * ReaderProvider singleton; the factory itself keeps no state.
 */
package w50;

import com.eidlink.ralbetix.sdk.bean.EidlinkInitParams;

import evnevik.aidl.ReaderProvider;
import x50.ReaderCallback;

/**
 * 读取器工厂类
 */
public class ReaderFactory {
    public ReaderFactory() {}

    /**
     * 创建卡片读取器实例
     */
    public static CardReader create(EidlinkInitParams params, ReaderCallback callback) {
        return ReaderProvider.getInstance().createReader(params, callback);
    }
}
