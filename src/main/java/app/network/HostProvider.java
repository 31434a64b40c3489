/*
 * Supplies a host list plus secure and strict flags for a network client; DEFAULT has no hosts, is
 * not secure and is strict.
 */
package app.network;

import java.util.ArrayList;
import java.util.List;

public interface HostProvider {
    public List<String> getHosts();

    public boolean isSecure();

    public boolean isStrict();
    HostProvider DEFAULT = new HostProvider() {
        @Override
        public List<String> getHosts() {
            // A new empty list on each call, so a caller can change it without affecting any other
            // caller.
            return new ArrayList<>();
        }

        @Override
        public boolean isSecure() {
            return false;
        }

        @Override
        /*
        isStrict默认true
         */
        public boolean isStrict(){
            return true;
        }
    };
}
