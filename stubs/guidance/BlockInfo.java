// Stand-in for the navigation engine's lane block record (navigation engine, not rebuilt): passed to the callbacks as a value.
package guidance;

public class BlockInfo {
}
