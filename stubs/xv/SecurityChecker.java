// Stand-in for the device-id SDK's environment check (not served).
package xv;

public interface SecurityChecker {
    boolean check();

    boolean verify();
}
