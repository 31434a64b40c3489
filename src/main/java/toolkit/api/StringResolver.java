/*
 * Maps an integer identifier to a string and returns that string.
 */
package toolkit.api;

/**
 * 提供指定的字符串
 *
 */
public interface StringResolver {

	String resolve(int identifier);
}
