/*
 * String constants naming kinds of network connection, including none and unknown.
 */
package n00;

public interface NetworkType {
	String UNKNOWN = "unknown";
	String WIFI = "wifi";
	String BLUETOOTH = "bluetooth";
	String CELLULAR = "cellular";
	String ETHERNET = "ethernet";
	String NONE = "none";
}
