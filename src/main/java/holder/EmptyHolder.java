package holder;

/**
 * 空的Holder，不做任何事情
 */
public class EmptyHolder {
}
