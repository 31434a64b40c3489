// Stand-in for the hybrid module API of the hybrid engine (not served): the marker of a module object.
package hybridapi;

/** Marks an object that the hybrid engine exports to pages. */
public interface HybridModule {
}
