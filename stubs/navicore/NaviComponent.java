// Stand-in for the navigation engine's component contract (navigation engine, not rebuilt): what every navigation controller is.
package navicore;

public interface NaviComponent {
}
