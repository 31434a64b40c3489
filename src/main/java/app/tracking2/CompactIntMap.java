package app.tracking2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A map with integer keys. No key value can be zero or negative. A map is statically
 * configured at the point of creation to be either sparse or dense by looking at the
 * density of keys.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class CompactIntMap<T> {

    // Threshold for density in entries / keySpace.
    public static final float DENSITY_THRESHOLD = 0.75f;

    // Minimum limit above which the density check will be performed.
    public static final int DENSE_LIMIT = 64;

    public List<T> values;

    /** Used for sorting generics. */
    @SuppressWarnings("unchecked")
    public static final Comparator<? super Map.Entry<Integer, ?>> KEY_ORDER =
            new Comparator<Map.Entry<Integer, ?>>() {
                public int compare(Map.Entry<Integer, ?> o1, Map.Entry<Integer, ?> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            };

    /**
     * Helper to turn a map to a sorted list of its values by key. Does not require
     * the keys themselves to form a sequence.
     */
    public static <T> List<T> sortedValues(Map<Integer, T> map) {
        // Map keys are unique, so ordering by key alone loses no entries.
        TreeSet<Map.Entry<Integer, T>> entries = new TreeSet<>(KEY_ORDER);
        entries.addAll(map.entrySet());
        List<T> result = new ArrayList<T>();
        for (Map.Entry<Integer, T> entry : entries) {
            result.add(entry.getValue());
        }
        return result;
    }

    /** Helper to compute a maximum integer from the map. */
    public static <T> int maxKey(Map<Integer, T> map) {
        // An empty map yields -1.
        int max = -1;
        for (int key : map.keySet()) {
            if (key > max) {
                max = key;
            }
        }
        return max;
    }

    /** Creates a new instance based on the given map, either sparse or dense. */
    public static <T> CompactIntMap<T> create(Map<Integer, T> map) {
        int maxKey = maxKey(map);
        // An empty map gives maxKey -1 and is built dense with a zero-length array.
        if (isDenseEnough(map.size(), maxKey)) {
            return DenseMap.fromMapWithMax(map, maxKey);
        } else {
            return SparseMap.fromMap(map);
        }
    }

    /** Checks whether a key set is dense enough with the given size and maximum key. */
    public static boolean isDenseEnough(int size, int maxKey) {
        // Keys up to 64 are always dense; above that the fill must exceed 75%, e.g. 80 keys with
        // max 100 is 0.8, so dense, while 60 keys with max 100 is 0.6, so sparse.
        return maxKey <= DENSE_LIMIT || (float) size / maxKey > DENSITY_THRESHOLD;
    }

    /** Constructs base class. */
    public CompactIntMap(Map<Integer, T> map) {
        // Values are copied in ascending key order for getValues.
        values = sortedValues(map);
    }

    /** Returns value for key. */
    public abstract T get(int key);

    /** Returns true for a key contained in the map. */
    public abstract boolean containsKey(int key);

    /** Returns a list of values in the map ordered by the key. */
    public Collection<T> getValues() {
        return values;
    }

    /** Implements the map with an array. */
    public static final class DenseMap<T> extends CompactIntMap<T> {

        /**
         * Largest key; the array has maxIndex + 1 slots and slot 0 is never filled.
         */
        public int maxIndex;
        public Object[] array;

        /** Returns a dense map from a given map with a max key. */
        public static <T> DenseMap<T> fromMapWithMax(Map<Integer, T> map, int maxKey) {
            return new DenseMap<>(map, maxKey);
        }

        /** Convert the map to a plain array. */
        @SuppressWarnings("unchecked")
        public DenseMap(Map<Integer, T> map, int maxKey) {
            super(map);
            maxIndex = maxKey;
            array = new Object[maxIndex + 1];
            for (Map.Entry<Integer, T> entry : map.entrySet()) {
                Integer key = entry.getKey();
                // Only this dense path rejects keys of zero or less, so the check happens while
                // building.
                if (key <= 0) {
                    throw new IllegalArgumentException("Input map key is negative or zero");
                }
                array[key] = entry.getValue();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get(int key) {
            // Keys past the array return null instead of going out of bounds.
            if (key > maxIndex) {
                return null;
            }
            return (T) array[key];
        }

        @Override
        public boolean containsKey(int key) {
            // A key mapped to a null value reports as absent here.
            return key <= maxIndex && array[key] != null;
        }
    }

    /** Wraps a generic map. */
    public static final class SparseMap<T> extends CompactIntMap<T> {

        public Map<Integer, T> map;

        public static <T> SparseMap<T> fromMap(Map<Integer, T> map) {
            return new SparseMap<>(map);
        }

        public SparseMap(Map<Integer, T> map) {
            super(map);
            // Keeps the caller's map itself, so later changes to it are seen by get but not by
            // getValues.
            this.map = map;
        }

        public T get(int key) {
            return map.get(key);
        }

        @Override
        public boolean containsKey(int key) {
            return map.containsKey(key);
        }
    }
}
