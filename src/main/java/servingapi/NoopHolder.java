package servingapi;

/**
 * A holder the serving service hands out; it carries no behaviour of its own.
 */
public interface NoopHolder {
}
