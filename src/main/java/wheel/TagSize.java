/*
 * Holds a tag's text, rank and size; two TagSize objects are equal when their key values match,
 * whatever their other fields, and any other object falls back to identity.
 */
package wheel;

import androidx.annotation.Nullable;

public class TagSize {
    public String text;
    public int rank;
    public int width;
    public int height;
    public int key;

    @Override
    public boolean equals(@Nullable Object obj) {

        if (obj instanceof TagSize) {
            return ((TagSize) obj).key == this.key;
        }
        return super.equals(obj);
    }

}
