/*
 * Keeps one process-wide ID reader and its settings in static fields. configure sets the
 * connection values, and init reads them when it creates the reader through IdReaderFactory. The
 * reader's own listener updates the initialized flag and then passes the result to whatever
 * callback is stored at that moment. release clears the flag and the callback, then frees the
 * reader.
 */
package ralbetix;

import android.content.Context;

import com.eidlink.ralbetix.sdk.bean.EidlinkInitParams;

import idlistener.InitListener;

import idreader.IdReader;
import idreader.IdReaderFactory;

public class RalbetixManager  {
    /**
     * Set only through setInitialized, from the reader's listener, and reset by release; init
     * checks it together with sdk before reusing the reader.
     */
    public static boolean initialized = false;
    public static IdReader sdk;
    /**
     * Read through getCallback when the result arrives, not when init was called.
     */
    public static InitListener callback;
    public static String appId = "YOUR_APP_ID";
    public static String serverHost = "eidcloudread.eidlink.com";
    public static int localPort = 52302;
    public static int serverPort = 9989;


    public static void release(){
        initialized = false;
        callback = null;
        if(sdk!=null){
          sdk.release();
          sdk = null;
        }
    }

    /**
     * Returns its argument, so the call can be used directly as a condition.
     */
    public static boolean setInitialized(boolean b){
        initialized = b;
        return b;
    }

    /**
     * Only affects readers created by later init calls, because the values are copied into
     * EidlinkInitParams at creation time.
     */
    public static void configure(String appId,String serverHost,int localPort,int serverPort){
        RalbetixManager.appId = appId;
        RalbetixManager.serverHost = serverHost;
        RalbetixManager.localPort = localPort;
        RalbetixManager.serverPort = serverPort;
    }

    public static InitListener getCallback() {
        return callback;
    }

    public static void init(final Context context, final InitListener cb) {
        // When a reader is already up, the new callback is told of success at once and is not
        // stored.
        if(initialized && sdk!=null){
           if(cb!=null){  cb.onSuccess();}
        }else{
            // Stored before the reader is created, so a later init or release replaces or clears
            // who gets notified.
            callback = cb;
            sdk = IdReaderFactory.create(new EidlinkInitParams(context, appId, serverHost, serverPort, localPort), new InitListener() {
                @Override
                public void onSuccess() {
                    setInitialized(true);
                    if(getCallback()!=null){  getCallback().onSuccess(); }
                }
                @Override
                public void onFailed(int errorCode) {
                    setInitialized(false);
                    if(getCallback()!=null){  getCallback().onFailed(errorCode);}
                }
            });
        }
    }
}
