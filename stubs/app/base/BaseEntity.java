// Stand-in for the navigation engine's entity base (not rebuilt): an entity that carries one opaque extra value.
package app.base;

public class BaseEntity {
    /** Whatever the owner attaches; copied by reference. */
    public Object extra;
}
