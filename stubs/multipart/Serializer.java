// Stand-in for the multipart serializer of the HTTP SDK (not served): writes params as a multipart/form-data body.
package multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public class Serializer {

    private final String boundary = UUID.randomUUID().toString();

    public String boundary() {
        return boundary;
    }

    /** Files and byte arrays become binary parts, every other non-null value a text part. */
    public InputStream serialize(Map<String, ?> params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            write(out, "--" + boundary + "\r\n");
            if (value instanceof File || value instanceof byte[]) {
                String fileName = value instanceof File ? ((File) value).getName() : entry.getKey();
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + fileName + "\"\r\n");
                write(out, "Content-Type: application/octet-stream\r\n\r\n");
                out.write(value instanceof File ? Files.readAllBytes(((File) value).toPath()) : (byte[]) value);
            } else {
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                write(out, String.valueOf(value));
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
