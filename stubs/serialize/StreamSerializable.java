// Stand-in for the navigation engine's stream serialisation contract (not rebuilt): an object that writes itself to and reads itself from a data stream.
package serialize;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface StreamSerializable {
    void readFrom(DataInputStream in) throws Exception;

    void writeTo(DataOutputStream out) throws Exception;
}
