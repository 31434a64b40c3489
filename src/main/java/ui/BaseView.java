package ui;

/**
 * The view side of a mode-settings group: builds its presenter for a context.
 */
public interface BaseView extends Creator {
}
