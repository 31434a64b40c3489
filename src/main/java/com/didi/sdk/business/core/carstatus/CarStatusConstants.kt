/*
 * Groups Int codes for car-status flows. RespCode holds response codes: ten negative values from
 * -1010 to -1000, plus positive codes for intercepts, zero grabs and protocol or permission
 * prompts. The outer companion holds one business code.
 */
package com.didi.sdk.business.core.carstatus

class CarStatusConstants {

    class RespCode {
        companion object {

            /**
             * These are plain Int constants, so each value must stay distinct from every other
             * code in this object.
             */
            const val RESPONSE_DRIVER_PREPARATION = -1001 //司机接单准备中



            const val RESPONSE_FACE_VERIFY = -1002 //人脸识别失败
            const val RESPONSE_NEED_VERIFY_ID_CARD = -1003 //需要实名认证身份证

            const val RESPONSE_START_OFF_ERROR = -1005

            const val RESPONSE_OFFLINE_ORDER_BOOM_ERROR = -1006
            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR = -1007
            const val RESPONSE_END_OFF_INTERVENE = -1008
            const val RESPONSE_VERSION_LOW = -1009

            const val RESPONSE_START_OFF_OCCUPY_ERROR = -1010 //状态占用

            const val RESPONSE_ACCOUNT_BANNED = -1000 //账号被封禁

            /**
             * This code and the ones after it are positive, unlike the negative codes above.
             */
            const val RESPONSE_START_OFF_INTERVENE = 13004 //拦截状态码

            /**
             * 上线未抓到单
             */
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = 2188

            /**确认授权*/
            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL = 118100
            /**开启权限*/
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS = 118101
        }
    }

    companion object {
        const val START_OFF_FACE_VERITY_BIZ_CODE = 80000 //上下线场景

    }
}
