/*
 * Empty class with no fields, constructors or methods declared.
 */
package cz;

public class ModeListener {
}
