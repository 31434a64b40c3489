/*
 * Holds one log tag constant, TAG_ADDRESS, for address code.
 */
package app.address;

public class AddressTags {
    public final static String TAG = "TAG_ADDRESS";
}
