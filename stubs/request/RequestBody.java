// Stand-in for the hybrid engine's request body type (not served): the body a web request carries.
package request;

/** The body of a web request. */
public interface RequestBody {
}
