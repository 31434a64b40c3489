// Stand-in for the safety SDK's callbacks (not served): where the SDK reads the driver's position.
package safetycallback;

public interface LocationInfo {
    double getLat();

    double getLng();

    String getCityName();
}
