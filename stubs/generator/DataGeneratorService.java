// Stand-in for the message center's data SPI (not served): the app's session, which the push account is connected with.
package generator;

public interface DataGeneratorService {
    boolean isLoggedIn();

    String getPhone();

    String getToken();

    String getUid();

    String getAppType();
}
