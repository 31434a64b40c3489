/*
 * Lets a hybrid web page hand a payment choice back to the native screen that opened it. Each of
 * the four page-callable methods packs its result into an Intent, sets RESULT_OK on the
 * container's Activity and finishes it, so the choice arrives through the launcher's
 * activity-result handling. The two coupon methods first write mTicketId and
 * selectBestCombination, then share finishWithResult to send both.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

import hybrid.CallbackFunction;
import hybrid.HybridMethod;

public class PayHybridModule extends BaseHybridModule {

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private final String TAG = PayHybridModule.class.getSimpleName();

    private String mTicketId;
    /**
     * Starts at 0 and only selectedCoupon changes it, so a cancel sends whatever value was last
     * set, or 0.
     */
    private int selectBestCombination = 0;

    public PayHybridModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }


    /**
     * 最优组合选中了红包
     *
     * @param param    param
     * @param callback callback
     */
    @HybridMethod("selectedCoupon")
    public void selectedCoupon(JSONObject param, CallbackFunction callback) {
        // optString and optInt fall back to an empty string and 0 when coupon_id or
        // select_best_combination is absent, so a page that omits them does not throw here.
        mTicketId = param.optString("coupon_id");
        selectBestCombination = param.optInt("select_best_combination");
        finishWithResult();
    }

    /**
     * 最优组合取消红包--不选中红包
     *
     * @param param    param
     * @param callback callback
     */
    @HybridMethod("cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject param, CallbackFunction callback) {
        mTicketId = "";
        finishWithResult();
    }

    /**
     * refresh payinfo
     *
     * @param param    param
     * @param callback callback
     */
    @HybridMethod("refreshPayInfo")
    public void refreshPayInfo(JSONObject param, CallbackFunction callback) {
        LogUtil.fi(TAG, "refreshPayInfo");

        Intent data = new Intent();
        data.putExtra("param_refresh_payinfo", true);
        // setResult has to come before finish, otherwise the launching activity does not receive
        // this Intent.
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
        mHybridContainer.getActivity().finish();
    }

    /**
     * 选择抵扣，回传参数并关闭页面
     *
     * @param param    param
     * @param callback callback
     */
    @HybridMethod("selectDeduction")
    public void selectDeduction(JSONObject param, CallbackFunction callback) {
        Intent data = new Intent();
        // The page's whole payload is forwarded as JSON text, leaving the launcher to parse it.
        data.putExtra("param_change_dachejin", param.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
        mHybridContainer.getActivity().finish();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // These keys start with para_, not param_ like the other results, so the launcher must
        // read exactly these names.
        intent.putExtra("para_coupons_select", mTicketId);
        intent.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }
}
