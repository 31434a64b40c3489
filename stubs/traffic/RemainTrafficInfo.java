// Stand-in for the navigation engine's remaining traffic record (navigation engine, not rebuilt).
package traffic;

public class RemainTrafficInfo {
}
