/*
 * A final class whose body is empty: no fields or methods.
 */
package payapi;

public final class ChannelHelper {
}
