// Stand-in for the navigation engine's traffic record (navigation engine, not rebuilt).
package traffic;

public class TrafficInfo {
}
