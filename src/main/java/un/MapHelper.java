/*
 * A final class whose body is empty: no fields or methods.
 */
package un;

public final class MapHelper {
}
