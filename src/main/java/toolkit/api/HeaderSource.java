/*
 * Supplies a list of header key/value pairs, each held in the public fields of the nested Header
 * class.
 */
package toolkit.api;

import java.util.List;

public interface HeaderSource {

	List<Header> getHeaders();

	class Header {

		public String key;
		public String value;
	}
}
