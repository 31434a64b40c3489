// Stand-in for the name/value pair library (not served): the plain parameter, under the name RequestSigner builds it by.
package pair;

public class LocationLogger implements Param {
    private final String name;
    private final String value;

    public LocationLogger(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
