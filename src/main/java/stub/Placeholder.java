/*
 * Empty final class with no fields or methods, so it defines nothing callable.
 */
package stub;

public final class Placeholder {

}
