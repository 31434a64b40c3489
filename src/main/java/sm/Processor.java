/*
 * Single-method contract turning an input subtype into an output; may throw.
 */
package sm;

public interface Processor<Input, Output> {
    <I extends Input> Output apply(I i) throws Exception;

}
