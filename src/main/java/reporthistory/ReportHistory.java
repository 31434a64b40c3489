/*
 * Static entry points for report history: parameter validation, a history-count request whose
 * server reply becomes a success or failure on the caller's callback, and launching the
 * reported-list screen. The request and screen methods both validate first, so a null parameter or
 * context throws before any network or UI work.
 */
package reporthistory;

import android.content.Intent;

import com.didi.sdk.keyreport.ReportException;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;
import com.didi.sdk.keyreport.history.SimpleOrderInfo;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.ReportDialogHelper;
import com.didi.sdk.keyreport.tools.ReportLogger;
import com.didi.sdk.keyreport.tools.ReportRpcService;
import com.didi.sdk.keyreport.tools.RequestTracker;
import com.didi.sdk.keyreport.ui.historylist.ReportedListActivity;
import com.didi.sdk.keyreport.unity.fromserver.HistoryCountResult;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

import pp.ReportRpcFactory;

import reportrpc.ReportConstants;

import maptrack.MapTrackLog;

public class ReportHistory {

    public static final String HISTORY_PARAMETER_KEY = "historyParameter";

    /**
     * 检查ReportHistoryParameter
     */
    public static void checkParameter(ReportHistoryParameter param) {
        // ReportException is thrown without a throws clause, so it is unchecked and reaches the
        // caller directly.
        if (param == null || param.context == null) {
            throw new ReportException("ReportHistoryParameter empty.");
        }
        ReportLogger.debug("ReportMilo", "checkReportHistoryParameter parameter:%s", param);
    }

    /**
     * 获取某乘客下订单的数量以及最新订单信息
     */
    public static void getSimpleOrderInfo(final ReportHistoryParameter reportHistoryParameter, final ReportHistoryCallback callback) {
        checkParameter(reportHistoryParameter);
        // A missing callback only logs and sends no request; the parameter check above still
        // throws on invalid input.
        if (callback == null) {
            ReportLogger.warn("ReportMilo", "Callback empty.");
            return;
        }
        final String path = "https://poi.map.example/reporthistory";

        ReportRpcService rpcService = ReportRpcFactory.createService(reportHistoryParameter.context, path);
        RpcService.Callback<HistoryCountResult> callbackRpc = new RpcService.Callback<HistoryCountResult>() {

            @Override
            public void onSuccess(final HistoryCountResult result) {
                ReportLogger.debug("ReportMilo", "getSimpleOrderInfo result:%s", result);

                // The count must be positive and errno must differ from USER_TYPE_1, else the
                // reply counts as empty. Example: count 3 with errno 0 succeeds; count 3 with
                // errno 5 fails with "Server error with:5"; count 0 falls through whatever errno
                // is.
                if (result != null && result.count > 0 && result.errno != ReportConstants.USER_TYPE_1) {
                    if (result.errno == 0) {
                        // Only the count comes from the server; the user, biz and order ids are
                        // copied from the request parameter.
                        callback.onSuccess(new SimpleOrderInfo(reportHistoryParameter.userId,
                                        reportHistoryParameter.bizId, result.count, reportHistoryParameter.getOrderId()));
                    } else {
                        callback.onFailure(new ReportException("Server error with:" + result.errno));
                        RequestTracker.trackServerError("/reporthistory");
                    }
                    // Returning here keeps the empty-reply failure below from firing a second
                    // callback.
                    return;
                }

                callback.onFailure(new ReportException("Server return empty."));
                RequestTracker.trackServerError("/reporthistory");
            }

            @Override
            public void onFailure(final IOException e) {
                ReportLogger.error("ReportMilo", e, "Response failure.");
                // Transport failures hand the IOException straight to the caller and are tracked
                // apart from server errors.
                callback.onFailure(e);

                RequestTracker.trackFailure("/reporthistory", e);
            }
        };

        rpcService.post(ReportRpcFactory.buildHistoryParams(reportHistoryParameter), "", callbackRpc);
    }

    /**
     * 打开补传历史订单列表Activity
     */
    public static void openReportedList(final ReportHistoryParameter parameter) {
        checkParameter(parameter);

        MapTrackLog.debug("ONE_KEY_REPORT_BAMAI", "isNewAPiVersion(parameter), isNewAPiVersion %s,Dispatchtype: %s",
                CommonUtil.isNewApiVersion(parameter),
                CommonUtil.parseDispatchType(parameter.dispatchConfig));
        // Under the newer API version the list opens only when the parsed dispatch type equals 1;
        // otherwise it always opens.
        if (CommonUtil.isNewApiVersion(parameter) && CommonUtil.parseDispatchType(parameter.dispatchConfig) != 1) {
            return;
        }

        final Intent intent = new Intent(parameter.context, ReportedListActivity.class);
        intent.putExtra(HISTORY_PARAMETER_KEY, parameter);
        // NEW_TASK lets startActivity work when the stored context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MapTrackLog.debug("ONE_KEY_REPORT_BAMAI", "isApolloReady %s,isMyDemoPackage %s"
                , CommonUtil.isApolloReady(parameter.cityId, parameter.productId)
                , CommonUtil.isMyDemoPackage(parameter.context));
        // Dialog info is attached only for the demo package or when isApolloReady holds for this
        // city and product.
        if (CommonUtil.isMyDemoPackage(parameter.context)
                || CommonUtil.isApolloReady(parameter.cityId, parameter.productId)) {
            intent.putExtra("pass_to_report_list_dialog_info_key",
                    ReportDialogHelper.getDialogInfo(parameter.context, parameter.cityId, parameter.productId, false, false));
        }
        parameter.context.startActivity(intent);
    }

}
