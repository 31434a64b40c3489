// Stand-in for the hybrid engine's resource chain answer (not served): what a resource interceptor chain gives back.
package db;

/** An answer coming back up a resource interceptor chain. */
public interface PushPacket {
}
