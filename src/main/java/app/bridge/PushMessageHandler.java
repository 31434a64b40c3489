/*
 * Turns push callbacks into HomeMsg objects and hands each one to HomeMsgHelper.handleReceived,
 * and is registered as the PushMsgService implementation. A disappear request builds a message
 * whose strategy points at another message id. An action request builds a titled message with a
 * button and a one-hour lifetime. Generic push objects are handled only when they are
 * DriverMsgPayReq instances, which HomeMsg.fromPayReq converts.
 */
package app.bridge;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.PushMsgService;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import msg.home.HomeMsgHelper;
import spi.ServiceProvider;

@ServiceProvider(PushMsgService.class)
public class PushMessageHandler implements PushMsgService {

    @Override
    public void disappearMsg(String msgId, int msgType, int msgSubType, String targetMsgId) {
        postDisappearMsg(msgId, msgType, msgSubType, targetMsgId);
    }

    @Override
    public void showActionMsg(String msgId, int msgType, int msgSubType, String title, String text, String source, String btnTxt, String btnUrl, boolean isNative) {
        postActionMsg(msgId, msgType, msgSubType, title, text, source, btnTxt, btnUrl, isNative);
    }

    @Override
    public void handlePushMsg(Object object) {
        // Any other object type is ignored without any action.
        if (object instanceof DriverMsgPayReq) {
            handlePayPush(object);
        }
    }

    public final void postDisappearMsg(String msgId, int msgType, int msgSubType, String targetMsgId) {
        HomeMsg homeMsg = new HomeMsg();
        homeMsg.mMsgId = msgId;
        homeMsg.mMsgType = msgType;
        homeMsg.mMsgSubType = msgSubType;
        homeMsg.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        // Disappear type 1 targets the message identified by targetMsgId.
        homeMsg.mDisappearStrategy.mDisappearType = 1;
        homeMsg.mDisappearStrategy.mDisappearMsgId = targetMsgId;
        HomeMsgHelper.handleReceived(homeMsg);
    }

    public final void postActionMsg(String msgId, int msgType, int msgSubType, String title, String text,
                               String source, String btnTxt, String btnUrl, boolean isNative) {
        HomeMsg homeMsg = new HomeMsg();
        homeMsg.mMsgId = msgId;
        homeMsg.mMsgType = msgType;
        homeMsg.mMsgSubType = msgSubType;
        homeMsg.mTitle = title;
        homeMsg.mText = text;
        homeMsg.mSource = source;
        homeMsg.mStatisticsContent = title;
        // Times are in seconds from the business time service; e.g. a push at 1000 gives
        // mDisappearTime 4600.
        homeMsg.mPushTimeInSeconds = BusinessApi.getInstance().getTimeService().getCurrentTimeSeconds();
        homeMsg.mDisappearTime = homeMsg.mPushTimeInSeconds + 3600L;
        homeMsg.mActionButton = new HomeMsg.ActionButton();
        // The native flag selects 18 or 10. mPortalType below uses the same value, and mPortalUrl
        // matches the button URL.
        homeMsg.mActionButton.mType = isNative ? 18 : 10;
        homeMsg.mActionButton.mText = btnTxt;
        homeMsg.mActionButton.mUrl = btnUrl;
        homeMsg.mPortalUrl = btnUrl;
        homeMsg.mPortalType = isNative ? 18 : 10;
        HomeMsgHelper.handleReceived(homeMsg);
    }

    public final void handlePayPush(Object object) {
        // The cast throws ClassCastException for input that is not a DriverMsgPayReq, so callers
        // must check the type first, as handlePushMsg does. A null conversion result is dropped.
        HomeMsg homeMsg = HomeMsg.fromPayReq((DriverMsgPayReq) object);
        if (homeMsg != null) {
            HomeMsgHelper.handleReceived(homeMsg);
        }
    }
}
