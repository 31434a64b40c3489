/*
 * A lazily created single instance; getInstance is synchronized, so concurrent first calls still
 * create only one. The key is null until setEncKey is called, and each later call replaces it.
 */
package pay.sdk;

import android.content.Context;

import com.fin.pay.pay.model.FinPayEncKey;

/**
 * Holds the password encryption key the cashier was given, one per process.
 */
public class EncKeyStore {
    private static EncKeyStore instance;

    private FinPayEncKey encKey;

    public static synchronized EncKeyStore getInstance(Context context) {
        if (instance == null) {
            instance = new EncKeyStore();
        }
        return instance;
    }

    public FinPayEncKey getEncKey() {
        return encKey;
    }

    public void setEncKey(FinPayEncKey key) {
        encKey = key;
    }
}
