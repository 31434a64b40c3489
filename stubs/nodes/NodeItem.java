// Stand-in for the navigation engine's route node (navigation engine, not rebuilt).
package nodes;

public class NodeItem {
}
