/*
 * Mutable pair of a float progress and a source string. toString prints both and quotes the
 * source.
 */
package navigation.data;

public class BigViewProgressData {
    public float progress;
    public String source;

    @Override public String toString() {
        return "BigViewProgressData{" +
               "progress=" + progress +
               ", source='" + source + '\'' +
               '}';
    }
}
