/*
 * Single-method consumer that accepts any object as a message.
 */
package toolkit.api;

public interface Sink {

	/**
	 * 接收指定对象的消息
	 *
	 */
	void accept(Object value);
}
