// Stand-in for the foundation HTTP SDK's media type (not served): an OkHttp media type.
package mime;

public final class MediaType {

    final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    public static MediaType parse(String value) {
        return new MediaType(okhttp3.MediaType.parse(value));
    }

    public okhttp3.MediaType toOkHttp() {
        return type;
    }
}
