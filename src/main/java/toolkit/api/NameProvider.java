package toolkit.api;

/**
 * 提供名称
 *
 */
public interface NameProvider {

	/**
	 * 获取名称
	 */
	String getName();
}
