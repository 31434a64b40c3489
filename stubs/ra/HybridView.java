// Stand-in for the hybrid engine's view type (not served): the view a page runs in.
package ra;

/** A view that shows hybrid pages. */
public interface HybridView {
}
