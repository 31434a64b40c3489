/*
 * Receives one string result over Android Binder. A remote caller sends transaction code 1
 * carrying a single string, and Stub unpacks it and hands it to onProcessResult, which a subclass
 * implements.
 */
package evnevik.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnTransProcessListener extends IInterface {
    void onProcessResult(String result);
    static abstract class Stub extends Binder implements IOnTransProcessListener {
        public Stub() {
            this.attachInterface(this, "com.ums.evnevik.service.aidl.IOnTransProcessListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Throws if the caller wrote a different interface token, so a parcel meant for
                // another interface is rejected before its string is read.
                data.enforceInterface("com.ums.evnevik.service.aidl.IOnTransProcessListener");
                this.onProcessResult(data.readString());
                reply.writeNoException();
                return true;
            } else if (code == 1598968902) {
                reply.writeString("com.ums.evnevik.service.aidl.IOnTransProcessListener");
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
