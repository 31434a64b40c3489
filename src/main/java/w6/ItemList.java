/*
 * Read-only indexed access to a count, to Items and to their names.
 */
package w6;

public interface ItemList {
    int getCount();
    Item getItem(int index);
    String getName(int index);
}
