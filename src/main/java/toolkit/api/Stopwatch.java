package toolkit.api;

/**
 * 毫秒计时工具
 *
 */
public interface Stopwatch {

	/**
	 * 重新开始计数
	 */
	void start();

	/**
	 * 获取从启动到现在的毫秒时间
	 *
	 */
	long elapsed();
}
