// Stand-in for the slider-captcha SDK's result (not served): a result code and message.
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyData {
    private final int code;
    private final String message;

    private HMSliderVerifyData(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        private int code;
        private String message;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public HMSliderVerifyData build() {
            return new HMSliderVerifyData(this);
        }
    }
}
