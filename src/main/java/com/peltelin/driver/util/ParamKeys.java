/*
 * Constants shared across the driver code: string keys for intent extras, broadcast actions and
 * configuration entries, plus integer codes. Every field is an implicitly static final constant of
 * a String or int literal, so it is a compile-time constant copied into the classes that use it,
 * and changing a value needs those classes rebuilt.
 */
package com.peltelin.driver.util;

public interface ParamKeys {
    String paramsTravelId = "params_travel_id";
    String paramsOid = "params_oid";
    String paramsTts = "params_tts";
    String paramsNewOrder = "params_new_order";
    String paramsGopickNewOrder = "params_gopick_new_order";
    String paramsOrderType = "params_order_type";
    String paramsOids = "params_oids";
    String paramsPayTypeTxt = "params_pay_type_txt";
    String paramRunningOrderResult = "param_running_order_result";
    String actionRunningOrderResult = "action_running_order_result";

    String paramCollectInfo = "param_collect_info";
    String extraParams = "extra_params";
    String paramsPayStatus = "params_pay_status";
    String msgPay = "msg_pay";
    String showDialogCard = "show_dialog_card";
    String msgExtraProtobufBytes = "msg_extra_protobuf_bytes";
    String msgActionAnnounce = "msg_action_announce";
    String paramsMsg = "params_msg";
    String paramsScene = "params_scene";
    // 空字符串
    String emptyString = "";
    String actionGetPayment = "ACTION_GET_PAYMENT";
    String apiUrl = "api_url";
    String apiV2Url = "api_v2_url";
    String apiV2OtherUrl = "api_v2_other_url";
    String servStandardUrl = "serv_standard_url";
    String passportUrl = "passport_url";

    String pushPort = "push_port";
    String pushIp = "push_ip";

    /**
     * A file name, not a key like its neighbours.
     */
    String devConfigFile = "udache_dev.txt";
    String paramsEndChargeResponse = "params_end_charge_response";

    String feeDetailUrl = "fee_detail_url";

    String extraBundleKey = "extra_bundle_key";

    /**
     * DriverPhoneHelper.requestVirtualPhone compares a response errno with this value to decide
     * success.
     */
    int codeValue0 = 0;
    /**
     * codeValue1A and codeValue1B both equal 1, so a comparison cannot tell them apart.
     */
    int codeValue1A = 1;
    int codeValue1B = 1;
    int codeValue3 = 3;
    int codeValue10 = 10;
    int codeValue100 = 100;
    int codeValue258 = 258;
    int codeValue260 = 260;
    int codeValue276 = 276;
    int codeValue280 = 280;
    int codeValue283 = 283;
    int codeValue312 = 312;
    int codeValue313 = 313;
    int codeValue450 = 450;
    int codeValueMinus1 = -1;
}
