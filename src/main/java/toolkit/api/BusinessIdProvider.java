/*
 * Supplies a business identifier string to callers that ask for one.
 */
package toolkit.api;

public interface BusinessIdProvider {

	String getBusinessId();
}
