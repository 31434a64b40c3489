/*
 * Tag-based logging across levels from verbose and debug up to fatal and critical. The error,
 * warn, trace, fatal and critical methods also take a Throwable, and boolean queries report
 * whether warn, error, info, debug or trace output is enabled.
 */
package toolkit.api;

/**
 * 日志输出工具
 *
 */
public interface Logger2 {
	/**
	 * 错误
	 */
	void error(String tag, String msg, Throwable t);

	/**
	 * 警告
	 */
	void warn(String tag, String msg, Throwable t);

	/**
	 * 提示
	 */
	void info(String tag, String msg);

	/**
	 * 调试日志
	 */
	void debug(String tag, String msg);

	boolean isWarnEnabled();

	boolean isErrorEnabled();

	boolean isInfoEnabled();

	boolean isDebugEnabled();

	void trace(String tag, String msg, Throwable t);

	void verbose(String tag, String msg);

	void notice(String tag, String msg);

	void fatal(String tag, String msg, Throwable t);

	boolean isTraceEnabled();

	void critical(String tag, String msg, Throwable t);

	void print(String tag, String msg);
}
