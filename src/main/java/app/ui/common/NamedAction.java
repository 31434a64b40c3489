/*
 * Pairs a name with a Controllable handler and an integer code. The constructor takes only the
 * name and handler, so code stays 0 until setCode is called; all three fields are public and can
 * also be changed directly.
 */
package app.ui.common;

import androidx.annotation.NonNull;

public class NamedAction {
    public String name;

    public Controllable handler;

    public int code;

    public NamedAction(@NonNull String name, @NonNull Controllable handler) {
        this.name = name;
        this.handler = handler;
    }

    public void setHandler(Controllable handler) {
        this.handler = handler;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Controllable getHandler() {
        return handler;
    }
}
