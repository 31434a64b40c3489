/*
 * Holds a route's extra level, flags, name and label as plain mutable data behind getters and
 * setters, and is marked stream-serializable through readFrom and writeTo.
 */
package app.navigation.route;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import serialize.StreamSerializable;

public class RouteExtra implements StreamSerializable {
    public int level;
    public int flags;

    /**
     * Name and label start as empty strings, so their getters return non-null until a setter
     * stores null.
     */
    public String name = "";
    public String label = "";

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public int getFlags() {
        return this.flags;
    }

    @Override
    public void readFrom(DataInputStream in) throws Exception {

    }

    public String getName() {
        return this.name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeTo(DataOutputStream out) throws Exception {

    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getLabel() {
        return this.label;
    }
}
