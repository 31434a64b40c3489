// Stand-in for the eID reader SDK (NFC reading and the eID cloud are not rebuilt): a reader needs the device's NFC,
// so set-up fails with ERROR_NO_NFC on a device without it or with it off, else succeeds. No server is called.
package idreader;

import android.nfc.NfcAdapter;

import com.eidlink.ralbetix.sdk.bean.EidlinkInitParams;

import idlistener.InitListener;

public final class IdReaderFactory {
    public static final int ERROR_NO_NFC = -1;

    private IdReaderFactory() {
    }

    public static IdReader create(EidlinkInitParams params, InitListener listener) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(params.context);
        if (adapter == null || !adapter.isEnabled()) {
            listener.onFailed(ERROR_NO_NFC);
            return null;
        }
        listener.onSuccess();
        return new IdReader() {
            @Override
            public void release() {
            }
        };
    }
}
