// Stand-in for the hybrid engine's resource chain request (not served): what a resource interceptor chain passes on.
package db;

/** A request going down a resource interceptor chain. */
public interface Request {
}
