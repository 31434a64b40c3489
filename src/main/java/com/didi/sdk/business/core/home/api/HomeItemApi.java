/*
 * An immutable pair of an int type and an untyped payload. A reader must cast getData by the type,
 * and a wrong pairing shows up only as a failed cast.
 */
package com.didi.sdk.business.core.home.api;

/**
 * The items of the home list: each row is an item type and the data that type carries
 * (types 3, 5, 6 and 20 carry a HomeMsg).
 */
public interface HomeItemApi {

    /** One row of the home list. */
    final class ItemData {
        private final int type;
        private final Object data;

        public ItemData(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }
}
