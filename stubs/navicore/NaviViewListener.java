// Stand-in for the navigation engine's view listener (navigation engine, not rebuilt): told of changes of the navigation view.
package navicore;

public interface NaviViewListener {
}
