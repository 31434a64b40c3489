package msg;

/**
 * Base of the message facade.
 */
public class MsgFacadeBase {
}
