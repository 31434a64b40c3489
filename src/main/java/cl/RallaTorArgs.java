/*
 * An empty marker class, passed as null to RallaTorControllerImpl and ignored there.
 */
package cl;

public final class RallaTorArgs {
}
