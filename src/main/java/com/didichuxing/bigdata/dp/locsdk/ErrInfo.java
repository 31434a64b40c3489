/*
 * A mutable holder for one outcome: an error number, message, source, vendor code, sub-message,
 * timestamp, duration and free-form extra, each with a plain getter or setter. The class also
 * defines integer code constants, two provider name strings and a set of user-facing message
 * texts. The class itself reads none of these constants, and several message constants share the
 * same text.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class ErrInfo {
	public static final int CODE_0 = 0;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_4 = 4;
	public static final int CODE_101 = 101;
	public static final int CODE_102 = 102;
	public static final int CODE_103 = 103;
	public static final int CODE_104 = 104;
	public static final int CODE_105 = 105;

	public static final int CODE_106 = 106;
	public static final int CODE_107 = 107;
	public static final int CODE_108 = 108;
	public static final int CODE_201 = 201;
	public static final int CODE_202 = 202;
	public static final int CODE_301 = 301;
	public static final int CODE_302 = 302;
	public static final int CODE_303 = 303;
	public static final int CODE_304 = 304;
	public static final int CODE_305 = 305;
	public static final int CODE_306 = 306;
	public static final int CODE_1000 = 1000;

	/**
	 * Provider name strings available to callers; nothing in this class uses them.
	 */
	public static final String PROVIDER_TENCENT = "tencent";
	public static final String PROVIDER_DIDI = "didi";
	/**
	 * The messages are Chinese user-facing texts; MESSAGE_02, MESSAGE_09 and MESSAGE_12 hold
	 * identical text.
	 */
	public static final String MESSAGE_01 = "无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。";
	public static final String MESSAGE_02 = "其他原因引起的定位失败。";
	public static final String MESSAGE_03 = "应用没有被授权。";
	public static final String MESSAGE_04 = "服务器没有返回位置信息。";
	public static final String MESSAGE_05 = "网络请求出现异常。";
	public static final String MESSAGE_06 = "网络请求常规错误。";
	public static final String MESSAGE_07 = "后台无定位权限，请授予应用定位相关权限。";
	public static final String MESSAGE_08 = "网络请求队列已满。";
	public static final String MESSAGE_09 = "其他原因引起的定位失败。";
	public static final String MESSAGE_10 = "无法获取用于定位的wifi热点或基站信息。";
	public static final String MESSAGE_11 = "无定位权限，请开启定位开关和GPS。";
	public static final String MESSAGE_12 = "其他原因引起的定位失败。";
	public static final String MESSAGE_13 = "用户已授予应用定位相关权限。";
	public static final String MESSAGE_14 = "业务模块没有被授权。";
	public static final String MESSAGE_15 = "无定位权限，请授予应用定位相关权限。";
	public static final String MESSAGE_16 = "网络连接错误，请检查网络。";
	public static final String MESSAGE_17 = "网络请求返回结果异常。";
	public static final String MESSAGE_18 = "定位开关已开启。";
	public static final String MESSAGE_19 = "网络请求出现异常。";
	public static final String MESSAGE_20 = "后台已有定位权限。";
	public static final String MESSAGE_21 = "成功。";
	public int errNo; // 错误码
	public String errMsg; // 错误提示信息
	/**
	 * Free-form detail; it has no default beyond null.
	 */
	public String extra;
	public String source;
	public String subMessage = null;
	public long timestamp;
	/**
	 * Zero is the default when no vendor code is given.
	 */
	public int vendorCode = 0;
	public long duration = 0;

	/**
	 * Sets the same values the field defaults already give; timestamp and extra stay 0 and null.
	 */
	public ErrInfo() {
		errNo = 0;
		errMsg = null;
		vendorCode = 0;
		subMessage = null;
		duration = 0;
		source = null;
	}

	public ErrInfo(int errNo) {
		// The call is to Object's constructor, not the no-arg constructor here, so the other
		// fields keep their initialiser or language defaults.
		super();
		this.errNo = errNo;
	}

	public void setErrNo(int errNo) {
		this.errNo = errNo;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getSubMessage() {
		return subMessage;
	}

	public String getSource() {
		return source;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public int getVendorCode() {
		return vendorCode;
	}

	public String getExtra() {
		return extra;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSubMessage(String subMessage) {
		this.subMessage = subMessage;
	}

	public int getErrNo() {
		return errNo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setVendorCode(int vendorCode) {
		this.vendorCode = vendorCode;
	}

	public long getDuration() {
		return duration;
	}

	@Override
	public String toString() {
		// Only errNo and errMsg appear, and a null message prints as null.
		return "{" +
				"errNo=" + errNo +
				", errMsg=" + errMsg +
				'}';
	}
}
