/*
 * Subclass of ValueHolder that adds nothing and inherits its single string.
 */
package te0;

public class DefaultValue extends ValueHolder{
}
