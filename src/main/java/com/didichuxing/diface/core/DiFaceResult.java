/*
 * Wraps the final outcome of a face detection run. Each ResultCode carries a fixed integer, read
 * through getCode. isSuccess compares the code against the two passing constants, so a null code
 * counts as failure. oneId is null when the short constructor is used, and data stays null until a
 * caller sets it.
 */
package com.didichuxing.diface.core;

import java.util.Map;

/**
 * The outcome of a face detection: a result code, the one-id of the collect run and extra data.
 */
public class DiFaceResult {

    /** Result codes: 0 and 1 pass, the rest fail. */
    public enum ResultCode {
        /**
         * The codes are unique but not contiguous, so match them through getCode rather than by
         * ordinal.
         */
        SUCCESS(0),
        SUCCESS_ACCORDDING_APOLLO(1),
        FAILED(100),
        FAILED_COMPARE_FAILED(101),
        FAILED_SERVER_ERROR(102),
        FAILED_OVER_TIMES(103),
        FAILED_USER_INFO_NOT_COMPELETE(104),
        FAILED_PARAM_INCORRECT(105),
        FAILED_IO_EXCEPTION(106),
        FAILED_SDK_NOT_INITIALIZED(107),
        FAILED_ALPHA_SDK(108),
        FAILED_FACE_AGREEMENT_DENY(109),
        FAILED_APPEAL_UNDERWAY(110),
        FAILED_APPEAL_FAILED(111),
        FAILED_APPEAL_SUCCESS_CAN_RETRY(112),
        FAILED_TIME_OUT_EXIT(113),
        USER_TOKEN_INVALIDATE(120),
        USER_CANCEL(130),
        USER_PERMISSION_NOT_GRANTED(131),
        ERROR_UNEXPECTED(199);

        private final int code;

        ResultCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public final String oneId;
    public final ResultCode resultCode;
    public Map<String, Object> data;

    public DiFaceResult(ResultCode resultCode) {
        this(null, resultCode);
    }

    public DiFaceResult(String oneId, ResultCode resultCode) {
        this.oneId = oneId;
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return resultCode == ResultCode.SUCCESS || resultCode == ResultCode.SUCCESS_ACCORDDING_APOLLO;
    }
}
