/*
 * Empty class with no fields or methods.
 */
package z7;

public class Placeholder {
}
