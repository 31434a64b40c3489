/*
 * Declares getters for a terminal id and terminal type.
 */
package platform.api;

public interface TerminalInfo {
    String getTerminalId();
    String getTerminalType();
}
