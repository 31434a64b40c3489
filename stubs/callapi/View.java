// Stand-in for the smart-call SDK (not served): the type of the page shown during a call.
package callapi;

/** A page shown during a call. */
public interface View {
}
