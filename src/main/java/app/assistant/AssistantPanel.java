/*
 * Contract for an assistant panel covering visibility, expand and collapse, host lifecycle hooks
 * and teardown.
 */
package app.assistant;

public interface AssistantPanel {
    void show();
    void hide();

    void expand();
    void collapse();

    void onStart();
    void onResume();
    void onPause();

    void destroy();
    void setVisible(boolean visible);
}
