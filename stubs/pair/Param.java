// Stand-in for the name/value pair library (not served): one named parameter.
package pair;

public interface Param {
    String getName();

    String getValue();
}
