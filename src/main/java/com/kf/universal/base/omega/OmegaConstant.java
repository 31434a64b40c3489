/*
 * Gathers the names used for analytics reporting: EventId holds the event identifiers and EventKey
 * the attribute names put into each event's map. Both are plain string constants without
 * behaviour. OmegaUtils.trackEvent takes an EventId value and fills five of the EventKey entries
 * itself, while callers add any others they need.
 */
package com.kf.universal.base.omega;

/**
 * Works only as a namespace: both nested classes are static, so constants are reached as
 * OmegaConstant.EventId.name without creating any instance.
 */
public class OmegaConstant {

    /**
     * Each string is sent verbatim as the event identifier, so editing a value changes what is
     * reported, not just the Java name. Most use a kf_ prefix and the cashier events a
     * fin_pay_xzyf_ prefix; going by their descriptions, a _ck ending marks a click and _sw a
     * display. prePayAgreeClick and prePayOkClick share one description but are distinct strings
     * that report separately, and feeWarningSwitch and endPriceExplainSwitch likewise share a
     * description while sending different identifiers.
     */
    public static class EventId {

        /**
         * 费用说明入口展示感叹号点击
         */
        public static final String feeWarningClick = "kf_pay_feewarning_ck";

        /**
         * 合同ck
         */
        public static final String cashierContractClick = "fin_pay_xzyf_cashier_contract_ck";

        /**
         * 调用统一支付时默认支付渠道
         */
        public static final String payDefaultChannel = "kf_pay_default_channel";

        /**
         * 预付费确认
         */
        public static final String prePayAgreeClick = "kf_bubble_prePay_agree_ck";

        /**
         * 预付费气泡展现
         */
        public static final String prePaySwitch = "kf_bubble_prePay_sw";

        /**
         * 支付方式气泡出现
         */
        public static final String payWaySwitch = "kf_bubble_payWay_sw";

        /**
         * 支付成功展现
         */
        public static final String payItSuccessSwitch = "kf_pay_payIt_success_sw";

        /**
         * 收银台协议勾选
         */
        public static final String cashierPolicySelectboxClick = "fin_pay_xzyf_cashier_policy_selectbox_ck";

        /**
         * 收银台展现
         */
        public static final String cashierSwitch = "fin_pay_xzyf_cashier_sw";

        /**
         * 预付费点击
         */
        public static final String prePayItemClick = "kf_bubble_prePay_item_ck";

        /**
         * 经济卡页面弹框
         */
        public static final String economicCardSwitch = "kf_pay_economic_card_sw";

        /**
         * 商品标签展现
         */
        public static final String goodsTagSwitch = "kf_pay_goods_tag_sw";

        /**
         * 预付费确认
         */
        public static final String prePayOkClick = "kf_bubble_prePay_ok_ck";

        /**
         * 支付入口点击
         */
        public static final String payItClick = "kf_pay_payIt_ck";

        /**
         * 账单退款金额问号点击
         */
        public static final String pageBillRefundClick = "kf_pay_page_bill_refund_ck";

        /**
         * 终价说明点击
         */
        public static final String endPriceExplainClick = "kf_end_price_explain_ck";

        /**
         * 账单页点击
         */
        public static final String pageBillClick = "kf_pay_page_bill_ck";

        /**
         * 说明入口展示
         */
        public static final String feeWarningSwitch = "kf_pay_feewarning_sw";

        /**
         * 终价问题点击
         */
        public static final String endPriceQuestionsClick = "kf_end_price_questions_ck";

        /**
         * 商品图标点击
         */
        public static final String goodsIconClick = "kf_pay_goods_icon_ck";

        /**
         * 说明入口展示
         */
        public static final String endPriceExplainSwitch = "kf_end_price_explain_sw";

        /**
         * 支付方式按钮点击和点击列表
         */
        public static final String payWayClick = "kf_pay_payWay_ck";

        /**
         * 支付方式点击
         */
        public static final String payWayItemClick = "kf_bubble_payWay_item_ck";

        /**
         * 月付展现
         */
        public static final String prePayMonthPaySwitch = "kf_bubble_prePay_monthPay_sw";

        /**
         * 终价问题展现
         */
        public static final String endPriceQuestionsSwitch = "kf_end_price_questions_sw";

        /**
         * 账单展现
         */
        public static final String billSwitch = "kf_pay_bill_sw";

        /**
         * 经济卡按钮点击
         */
        public static final String economicCardButtonClick = "kf_pay_economic_card_button_ck";

        /**
         * 收银台签约出现
         */
        public static final String cashierContractSwitch = "fin_pay_xzyf_cashier_contract_sw";

        /**
         * 支付方式气泡确认
         */
        public static final String payWayOkClick = "kf_bubble_payWay_ok_ck";
    }

    /**
     * Attribute names for an event's map. businessId, orderId, orderStatus, carLevel and source
     * are written by OmegaUtils.trackEvent from the current order params, replacing any value a
     * caller already put under those keys; the remaining keys are only set by callers.
     */
    public static class EventKey {

        /**
         * Filled in automatically with 1 for prepay orders and with the params' source field
         * otherwise.
         */
        public static final String source = "source";

        public static final String authorizationStatus = "authorization_status";

        public static final String payModel = "pay_model";

        /**
         * Sent as carlevel with no underscore, unlike the snake_case of its neighbours; the string
         * is reported exactly as written.
         */
        public static final String carLevel = "carlevel";

        public static final String orderId = "order_id";

        public static final String payType = "pay_type";

        public static final String realnameName = "realname_name";

        public static final String orderStatus = "order_status";

        public static final String billStatus = "bill_status";

        public static final String skuId = "sku_id";

        public static final String feeTipType = "fee_tip_type";

        public static final String cashShowStatus = "cash_show_status";

        public static final String isFullScreen = "is_full_screen";

        public static final String type = "type";

        public static final String status = "status";

        public static final String skuType = "sku_type";

        public static final String contractName = "contract_name";

        public static final String payChannel = "pay_channel";

        public static final String scene = "scene";

        public static final String realnameStatus = "realname_status";

        public static final String defaultCheckbox = "default_checkbox";

        public static final String title = "title";

        public static final String detailId = "detail_id";

        public static final String businessId = "business_id";
    }

}
