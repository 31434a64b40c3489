// Stand-in for the navigation engine's route tag record (navigation engine, not rebuilt): passed to the callbacks as a value.
package navimodel;

public class TagInfo {
}
