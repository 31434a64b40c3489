/*
 * Maps a trip-detail network response through Gson annotations: the top-level "data" object
 * becomes a TravelDetail holding order entries, serial-order info, a special tag and a
 * pickup-sequence flag. Each OrderInfo also serves as the order context for the IM and chat
 * provider interfaces, reading ids, city, status and passenger data from its nested order_detail
 * and passenger objects and falling back to fixed defaults when those are null. Operations
 * describe action buttons, and an attached OperationAlert decides through hasAlert whether a
 * prompt is involved.
 */
package com.peltelin.driver.order_serving.traveldetail.model;

import android.text.TextUtils;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.ChatProvider;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.PriceInfo;

import tags.TagItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import appcore.DoubleUtils;

/**
 * 这是行程的接口
 */
public class NTripInfoResponse extends BaseNetResponse implements Serializable {

    /**
     * Gson fills this from the "data" key, so the Java name can change freely but the annotation
     * string must match the JSON.
     */
    @SerializedName("data")
    public TravelDetail travel_list;//行程订单列表


    /**
     * Getters that read order_detail or passenger check for null first, so an entry whose nested
     * objects are absent still answers with defaults instead of throwing.
     */
    public static class OrderInfo implements Serializable, IMServiceProvider.ImOrderInfo, ChatProvider.ChatOrderInfo {
        @SerializedName("im_product_id")
        public int imProductId;

        @SerializedName("im_passenger_id")
        public long im_passenger_id;

        @SerializedName("im_key")
        public String imSecretKey;

        @SerializedName("passenger")
        public PassengerInfo passenger;

        @SerializedName("order_detail")
        public OrderDetail order_detail;//订单详情信息

        @SerializedName("price_info")
        public PriceInfo priceInfo;  //价格&里程信息

        @SerializedName("operations")
        public List<Operation> operations;   //操作按钮列表（可以为空）

        @SerializedName("customer_link")
        public String customerLink;   //联系客服入口

        @SerializedName("phone_control")
        public IMServiceProvider.ContactBtnControlInfo phoneControlInfo;   //电话配置， 是否需要提示手机号功能

        @SerializedName("im_control")
        public IMServiceProvider.ContactBtnControlInfo imControlInfo;   //im配置, 能否文字聊天功能

        @SerializedName("tag_list")
        public List<TagItem> tagList;

        @SerializedName("order_tag_desc")
        public String orderTagDesc; // 标签

        @Override
        public String cityId() {
            // The area string doubles as the city id; an empty string is returned when
            // order_detail is missing.
            return order_detail != null ? order_detail.area : "";
        }

        @Override
        public String getImAppId() {
            return DoubleUtils.getImAppId();
        }

        @Override
        public String getImSecretKey() {
            return imSecretKey;
        }

        @Override
        public boolean isSecureChannel() {
            return false;
        }

        @Override
        public String getDefaultAvatar() {
            return DoubleUtils.getDefaultAvatar();
        }

        @Override
        public int getImProductId() {
            return imProductId;
        }

        @Override
        public String getPassengerName() {
            // The default name is used only when passenger itself is null; a present passenger
            // with a null or empty nickname returns that value unchanged, since the emptiness
            // check skips the replacement.
            String nickName = passenger != null ? passenger.nickname : "乘客";
            if (!TextUtils.isEmpty(nickName)) {
                // Every brace anywhere in the name is removed, not only at the ends, so "{ab}c"
                // becomes "abc" and "a{b" becomes "ab".
                nickName = nickName.replace("{", "").replace("}", "");
            }
            return nickName;
        }

        @Override
        public int getUserType() {
            return 0;
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.hh_main_im_text_bg;
        }

        @Override
        public String getCarLevel() {
            return order_detail != null ? order_detail.strive_car_level : "";
        }

        @Override
        public int getOrderStatus() {
            // Without order_detail the reported status is the fixed value 12 rather than 0, which
            // is what a present order_detail with no "status" key yields.
            return order_detail != null ? order_detail.status : 12;
        }

        @Override
        public long getDriverId() {
            // The driver id and token are read from the global business environment at call time,
            // not from this response.
            return BusinessEnv.getBusinessInfo().getId();
        }

        @Override
        public long getImPassengerId() {
            return im_passenger_id;
        }

        @Override
        public String getOrderExtra() {
            return null;
        }

        @Override
        public String getDriverToken() {
            return BusinessEnv.getBusinessInfo().getToken();
        }

        @Override
        public String getOrderId() {
            return order_detail != null ? order_detail.oid : "";
        }

        @Override
        public int getSid() {
            // Defaults to 0 when order_detail is missing, matching the value Gson leaves when the
            // key is absent.
            return order_detail != null ? order_detail.sid : 0;
        }

        @Override
        public String getRemark() {
            return null;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getPassengerHeadPic() {
            return passenger != null ? passenger.headpic : "";
        }

        @Override
        public int getBusinessId() {
            // Reads the field mapped from the JSON key "business_id".
            return order_detail != null ? order_detail.bussines_id : 0;
        }
    }


    public static class TravelDetail implements Serializable {


        @SerializedName("order_list")
        public ArrayList<OrderInfo> order_list; //拼车订单信息

        @SerializedName("serial_info")
        public SerialInfo serial_info; // 串单拼车信息

        /**
         * Filled from the JSON key "special_tag", not from a key named after the field.
         */
        @SerializedName("special_tag")
        public Tips tips;       // 提示按钮

        /**
         * Only the value 1 enables the hint in isShowPickupSequence; 0, a missing key, or any
         * other number disables it.
         */
        @SerializedName("show_pickup_send_sequence")
        public int showPickupSendSequence; // 是否显示接送人提示

        /**
         * 是否显示接送人提示
         */
        public boolean isShowPickupSequence() {
            return showPickupSendSequence == 1;
        }
    }

    /**
     * This class is filled from the "special_tag" key. Like its siblings it implements
     * Serializable, so a TravelDetail whose tips is set can be serialized.
     */
    public static class Tips implements Serializable {

        /**
         * Colors, icon and url stay raw strings here; nothing in this class parses or checks them.
         */
        @SerializedName("text")
        public String tipsText;
        @SerializedName("icon")
        public String tipsIcon;
        @SerializedName("font_color")
        public String fontColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("url")
        public String url;
    }

    /**
     * 串单选项相关信息
     */
    public static class SerialInfo implements Serializable {
        @SerializedName("explain_text")
        public String explain_text;
        @SerializedName("offline_text")
        public String offline_text;
        @SerializedName("online_text")
        public String online_text;
        /**
         * Kept as an int from the JSON; no helper here turns it into a boolean.
         */
        @SerializedName("show_button")
        public int show_button;
    }


    public static class PassengerInfo implements Serializable {
        @SerializedName("passenger_id")
        public long passenger_id;

        @SerializedName("headpic")
        public String headpic;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("star")
        public String star;
    }

    /**
     * Primitive fields such as sid, status and bussines_id stay 0 when their keys are absent from
     * the JSON.
     */
    public static class OrderDetail implements Serializable {
        @SerializedName("sid")
        public int sid;

        @SerializedName("oid")
        public String oid;

        @SerializedName("business_id")
        public int bussines_id;

        @SerializedName("from")
        public String from;

        @SerializedName("to")
        public String to;

        @SerializedName("area")
        public String area;

        @SerializedName("order_departure_time")
        public String orderDepartureTime;

        @SerializedName("strive_car_level")
        public String strive_car_level;   //等级

        @SerializedName("status")
        public int status;   //订单状态

        /**
         * Holds the text from "passenger_count_desc", a description string rather than a numeric
         * count.
         */
        @SerializedName("passenger_count_desc")
        public String passenger_count;

        @SerializedName("stopover_point_text")
        public String stopoverPointText; // 顺路点
    }

    /**
     * button信息
     */
    public static class Operation implements Serializable {

        @SerializedName("title")
        public String title;   //操作按钮标题
        @SerializedName("url")
        public String url;    //操作按钮跳转的链接
        @SerializedName("disabled")
        public boolean disabled;    //按钮是否不可用
        @SerializedName("alert")
        public OperationAlert alert; //按钮触发的提示信息（可能为空）
        @SerializedName("page_type")
        public int page_type; //操作按钮触发的页面跳转方式
        @SerializedName("icon_url")
        public String icon; //按钮图片
        @SerializedName("disabled_title")
        public String disabledTips; //disabled 为true时的提示语
        /**
         * Stored as a plain int exactly as received; no unit conversion or ticking happens in this
         * class.
         */
        @SerializedName("countdown_left_time")
        public int countdownLeftTime; //disabled 为true右边时的倒计时提示
        @SerializedName("sub_title")
        public String subTitle; // 子标题
        @SerializedName("extra_info")
        public ExtraInfo extraInfo;

        @SerializedName("event_id")
        public String event_id;


        /**
         * ExtraInfo is Serializable, so an Operation carrying extraInfo can be serialized.
         */
        public static class ExtraInfo implements Serializable {
            /**
             * The JSON key "question_id" is mapped to drunkReportQuestionId.
             */
            @SerializedName("question_id")
            public String drunkReportQuestionId;
        }

        /**
         * Returns false for a null alert or one of type 0 and true for any other type, including
         * values outside the listed constants; for example type 2 gives true and type 5 also gives
         * true.
         */
        public boolean hasAlert() {
            return alert != null && alert.type != OperationAlert.TYPE_0;
        }
    }


    /**
     * 按钮提示信息
     */
    public static class OperationAlert implements Serializable {

        /**
         * Within this class only TYPE_0 is referenced, as the type that makes hasAlert return
         * false.
         */
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;

        /**
         * Parsed directly into the dialog provider's DialogInfo type, so its JSON shape has to
         * match that type.
         */
        @SerializedName("hook_info")
        public DialogServiceProvider.DialogInfo hook_info; //拼车行为打点

        @SerializedName("type")
        public int type;    //提示框类型
        @SerializedName("msg")
        public String msg;  //提示文案
        @SerializedName("btn_submit")
        public String btn_submit;  //确认按钮文案
        @SerializedName("btn_cancel")
        public String btn_cancel;  //取消按钮文案
        @SerializedName("tts")
        public String tts;
        /**
         * The confirm and cancel URLs are kept as separate strings, each matching the text of its
         * own button above.
         */
        @SerializedName("submit_url")
        public String submit_url;  //确认
        @SerializedName("interrupt_url")
        public String interrupt_url;//取消
    }

}
