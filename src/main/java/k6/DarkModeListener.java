/*
 * Callback that receives the new dark-mode flag when that mode changes.
 */
package k6;

public interface DarkModeListener {
    void onStateChanged(boolean isDarkMode);
}
