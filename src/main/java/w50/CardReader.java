/*
 * Declares what a card reader offers: lifecycle through init and release, configuration, scan
 * control, handling of NFC tags and intents, status queries, a listener for results, and parsing
 * of card data. ReaderMode is passed along with configuration and with tag and intent events.
 */
package w50;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import evnevik.aidl.CardData;
import x50.ReaderConfig;
import x50.ReaderListener;
import x50.ReaderMode;

/**
 * 卡片读取器接口
 */
public interface CardReader {
    // 生命周期
    void init(Context context);
    void release();

    // 配置
    void setConfig(ReaderConfig _config, ReaderMode _mode);
    void setOption(Context _ctx, int optionFlags);
    void setAutoFocus(boolean enabled);

    // 控制
    void stopScan();
    void setRetryCount(int count);
    void setTimeout(int milliseconds);

    // 事件处理
    void connectTag(Tag _tag, ReaderMode _mode);
    void handleIntent(Intent _intent, ReaderMode _mode);

    // 状态
    String getReaderId();
    boolean hasFeature(int featureFlag);

    // 回调
    void setListener(ReaderListener _callback);

    // 数据处理
    String parseCardInfo(CardData _data);
    void setDebugMode(boolean _enabled);
    void setVerbose(boolean _enabled);
    void setNfcEnabled(boolean _enabled);
}
