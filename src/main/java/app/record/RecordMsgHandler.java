/*
 * Handles pushed record-status messages. For each message of the declared type that has a payload
 * and a non-empty order id, it builds a RecordInfo whose flag copies driver_audio_status and
 * stores it in OrderCache under that order id.
 */
package app.record;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.app.third.audiorecorder.push.model.RecordMsg;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.jetbrains.annotations.NotNull;

import dmc.DmcListener;
import message.DmcMessage;

public class RecordMsgHandler implements DmcListener<RecordMsg> {
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    @NotNull
    @Override
    public int[] getTargetMsgTypes() {
        // The single message type this listener declares as its target.
        return new int[]{90001};
    }

    @Override
    public void onReceived(@NotNull DmcMessage<RecordMsg> dmcMsg) throws Throwable {
        RecordMsg msg = dmcMsg.getPayload();
        // Messages without a payload or without an order id are dropped and nothing is stored.
        if (msg == null) {
            return;
        }

        if (TextUtil.isEmpty(msg.orderId)) {
            return;
        }
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.flag = msg.driver_audio_status;
        OrderCache.getInstance().setRecordInfo(msg.orderId, recordInfo);
    }
}
