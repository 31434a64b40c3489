package widget

/**
 * A view component that a [WidgetFactory] creates.
 */
interface Widget
