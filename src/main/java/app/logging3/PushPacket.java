/*
 * Contract for a packet that exposes a single integer value.
 */
package app.logging3;

public interface PushPacket {

    int getValue();
}
