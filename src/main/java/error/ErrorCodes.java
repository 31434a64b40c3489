/*
 * Builds "#"-prefixed error messages and pulls the leading numeric code back out of them. Each
 * constant in Messages begins with a numeric code followed by a comma, and parseCode reads that
 * leading number. Passing one of these constants through buildMessage and then parseCode returns
 * the code as a string, such as "1011".
 */
package error;

import android.annotation.SuppressLint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各种错误码
 */
@SuppressLint("DefaultLocale")
public final class ErrorCodes {

    /**
     * The result depends only on message: for example, "1011, url parse error" becomes "#1011, url
     * parse error..,". message is part of the format string, so a percent sign in it is read as a
     * format specifier.
     */
    public static String buildMessage(int code, String message) {
        return String.format("#" + message + "..,");
    }

    public static String buildMessage(String message) {
        // The code argument 11 does not affect the output, so the result matches the two-argument
        // form called with any code.
        return buildMessage(11, message);
    }

    /**
     * message must not be null, or matcher throws NullPointerException; the pattern is compiled
     * again on every call.
     */
    public static String parseCode(String message) {
        // The pattern allows an optional '#' and '-', then captures digits, then only tabs, then a
        // comma, then at least one character. "#1011, url..," gives "1011"; "-5,x" gives "5"
        // because the minus is not captured; "12 ,x" fails because of the space.
        Pattern compile = Pattern.compile("^#?-?(\\d+)[\t]*,.+");
        Matcher matcher = compile.matcher(message);
        // The fallback "-1" is returned whenever the text does not match, including an empty
        // string.
        String code = "-1";
        if (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /**
     * 一系列错误消息
     *
     * @see ErrorCodes
     */
    @SuppressWarnings("unused")
    public static class Messages {

        // 本地业务错误
        /*********************      1000      **********************/
        public static final String FILE_RECORD_START_ERROR = String.format("1010, file audio recording start error, maybe infile road wrong");
        /**
         * With no arguments and no '%' in the text, String.format returns the literal unchanged.
         * The leading number before the first comma is what parseCode extracts.
         */
        public static final String URL_PARSE_ERROR = String.format("1011, url parse error, maybe url setting wrong");
        public static final String INVALID_SAMPLE_RATE = String.format("1012, invalid sample rate");
        public static final String UNSUPPORTED_PARAM_TYPE = String.format("1013, no supported user param type");
        public static final String PARAM_VALUE_NULL = String.format("1014, user param value can't be null");
        public static final String MISSING_SERVER_PARAM = String.format("1015, server lost essential param, must setting");

        // 系统能力错误，用户授权、内核信号引发
        /**
         * RECORD_AUDIO permission is forbidden   maybe audio recording   permission is forbidden
         */
        public static final String AUDIO_RECORD_PERMISSION_DENIED = String.format("1001, audioRecord start failed, maybe recording  permission is forbidden");

        // 网络能力错误
        public static final String NETWORK_UNAVAILABLE = String.format("2001, can't connect to network");
        public static final String SERVER_PROTOCOL_ERROR = String.format("2011, server network protocol error");
        public static final String SERVER_SOCKET_ERROR = String.format("2021, server network socket error");
        public static final String SPEECH_END_TIMEOUT = String.format("2002, Network operation timeout of speech end");
        public static final String SERVER_SOCKET_TIMEOUT = String.format("2012, server network socket timeout");
        /**
         * Uses the same code, 2012, as SERVER_SOCKET_TIMEOUT, so parseCode cannot tell these two
         * messages apart.
         */
        public static final String SERVER_CONNECT_TIMEOUT = String.format("2012, server network connect timeout");

        // 第三方业务错误-VAD引擎、内核信号引发
        /*********************      4000      **********************/
        public static final String DECODER_NO_SPEECH = String.format("4002, decoder no get speech, maybe volume is too small");
        /**
         * Uses the same code, 4002, as DECODER_NO_SPEECH, so parseCode returns the same value for
         * both.
         */
        public static final String VAD_NON_SPEECH = String.format("4002, vad detect non speech, you should speak something");
        public static final String VAD_SPEECH_TOO_SHORT = String.format("4003, vad detect speech too short");
        public static final String QUICK_CANCEL = String.format("4001, quick cancel request, maybe click too fast");

        // 第三方业务错误-VAD引擎具体错误
        public static final String VAD_SET_PARAM_ERROR = String.format("92010, vad set param error");
        /**
         * These codes have five digits; the \d+ group in parseCode reads any number of digits, so
         * "92011" comes back in full.
         */
        public static final String VAD_SEND_DATA_ERROR = String.format("92011, vad send data error");
        public static final String VAD_DETECT_ERROR = String.format("92012, vad detect error");
        public static final String VAD_SPEECH_TOO_LONG = String.format("92015, vad detect speech too long");
        public static final String VAD_UNKNOWN_ERROR = String.format("92016, vad detect unkown error");
        public static final String VAD_FEEDBACK_DATA_ERROR = String.format("92017, vad feedback data error");

        // 第三方业务错误-服务端返回错误
        public static final String SERVER_RESULT_PARSE_ERROR = String.format("92111, server result json parse error");
        public static final String SERVER_STATUS_ERROR = String.format("92112, server result status error");

        // 本地业务错误-代码运行错误，非预期,内核信号引发
        /*********************      99x      **********************/
        public static final String UNEXPECTED_ERROR = String.format("9910, Non expected error");
        public static final String UNSUPPORTED_REQUEST_TYPE = String.format("9911, non-support request type");
        public static final String CYCLE_BUFFER_CLOSED = String.format("9912, cycle buffer already closed");
        public static final String MIC_READ_BUFFER_TOO_LONG = String.format("9913, mic read buffer too long");
        public static final String MIC_RECORDING_ERROR = String.format("9914, mic recording error");
        public static final String MIC_ALREADY_CLOSED = String.format("9915, mic already closed");
        public static final String DECODER_ALREADY_CLOSED = String.format("9916, decoder already closed");
        public static final String HTTP_REQUEST_CREATE_FAILED = String.format("9917, server create http-request content fail");

        // 网络能力错误
        public static final String UNKNOWN_NETWORK_ERROR = String.format("9919, server network unknown error");
        public static final String MIC_TIME_LIMIT_EXCEEDED = String.format("9920, mic audio recording is over time limit, just like 60s");
    }
}
