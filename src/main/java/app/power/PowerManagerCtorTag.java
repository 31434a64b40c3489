package app.power;

/** Marker type used only to select a constructor overload. */
public final class PowerManagerCtorTag {
}
