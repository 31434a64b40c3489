// Stand-in for the navigation engine's listener priority query (navigation engine, not rebuilt): passed to the callbacks as a value.
package navimodel;

public class PriorityParam {
}
