/*
 * Supplies one string value on demand, without taking arguments.
 */
package toolkit.api;

public interface StringProvider {

	String getString();
}
