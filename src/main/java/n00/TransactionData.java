/*
 * Records one network transaction. The identity and measurement fields are final and fixed at
 * construction, while the error details, retry count, foreground state, session and cache key can
 * change later. Only errorCode is read and written under the lock object; the other mutable fields
 * have no synchronization. The timestamp comes from the clock at construction rather than from a
 * parameter.
 */
package n00;

public class TransactionData {

	public final String url;
	public final String httpMethod;
	public final String carrier;
	public final long time;
	public final int statusCode;
	public int errorCode;
	public final long bytesSent;
	public final long bytesReceived;
	public final String wanType;
	public final long timestamp;
	/**
	 * Guards errorCode in its getter and setter. Because the field is public, other code can
	 * synchronize on the same object.
	 */
	public final Object lock = new Object();
	public int retries;
	public String errorMessage;
	public boolean foreground;
	public String sessionId;
	public String cacheKey;
	
	public TransactionData(String url, final String httpMethod,
                           final String carrier, final long time, final int statusCode,
                           final int errorCode, final long bytesSent, final long bytesReceived,
                           final String wanType, int retries, String errorMessage, boolean foreground,
                           String sessionId, String cacheKey) {
		super();
		this.url = url;
		this.httpMethod = httpMethod;
		this.carrier = carrier;
		this.time = time;
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.bytesSent = bytesSent;
		this.bytesReceived = bytesReceived;
		this.wanType = wanType;
		// Taken from the clock, so every new instance, including a clone, records its own creation
		// time.
		this.timestamp = System.currentTimeMillis();
		this.retries = retries;
		this.errorMessage = errorMessage;
		this.foreground = foreground;
		this.sessionId = sessionId;
		this.cacheKey = cacheKey;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getWanType() {
		return wanType;
	}

	public String getSessionId() {
		return sessionId;
	}

	public long getBytesSent() {
		return bytesSent;
	}

	@Override
	public TransactionData clone() {
		// Copies the fields through the constructor instead of calling super.clone. As a result,
		// the copy gets a fresh timestamp and its own lock but shares the same string references.
		return new TransactionData(url, httpMethod, carrier, time, statusCode, errorCode, bytesSent,
				bytesReceived, wanType, retries, errorMessage, foreground,
				sessionId, cacheKey);
	}

	public void setErrorMessage(String s) {
		this.errorMessage = s;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setRetries(int i) {
		this.retries = i;
	}

	public void setCacheKey(String key) {
		this.cacheKey = key;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public boolean isForeground() {
		return foreground;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setErrorCode(int code) {
		synchronized (lock) {
			this.errorCode = code;
		}
	}

	public String getUrl() {
		return url;
	}

	public int getRetries() {
		return retries;
	}

	public int getErrorCode() {
		// Reading under the same lock as setErrorCode makes a value written on another thread
		// visible here.
		synchronized (lock) {
			return errorCode;
		}
	}
	
	

	public long getTime() {
		return time;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setSessionId(String s) {
		this.sessionId = s;
	}

	public long getBytesReceived() {
		return bytesReceived;
	}

	@Override
	public String toString() {
		// The lock object is printed with its default toString. Retries, the error message, the
		// session and the cache key are left out.
		return "TransactionData{" +
			"timestamp=" + timestamp +
			", url='" + url + '\'' +
			", httpMethod='" + httpMethod + '\'' +
			", carrier='" + carrier + '\'' +
			", time=" + time +
			", statusCode=" + statusCode +
			", errorCode=" + errorCode +
			", errorCodeLock=" + lock +
			", bytesSent=" + bytesSent +
			", bytesReceived=" + bytesReceived +
			", wanType='" + wanType + '\'' +
			", forground=" + foreground +
			'}';
	}
}
