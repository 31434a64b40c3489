// Stand-in for the navigation engine's route matching listener (navigation engine, not rebuilt).
package matching;

public interface NaviListener {
}
