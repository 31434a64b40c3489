// Stand-in for the POI SDK's callbacks (not served): receiver of a suggestion list.
package poicallback;

public interface SugListCallback<T> {
}
