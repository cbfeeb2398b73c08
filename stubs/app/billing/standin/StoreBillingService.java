package app.billing.standin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.billing.aidl.BillingServiceStub;

/**
 * Stand-in for the app store's in-app billing service, which is not rebuilt here. It answers the
 * billing query (transaction 1) with 3, billing unavailable, so the user stays unpaid. The host
 * (Robolectric, through the launcher or a test) hands it to the app's bindService call.
 */
public class StoreBillingService extends BillingServiceStub {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The answer to every billing query: 3, billing unavailable. */
    @Override
    public int queryBillingCode(int v, String packageName, String type) {
        return 3;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int response = queryBillingCode(data.readInt(), data.readString(), data.readString());
        reply.writeNoException();
        reply.writeInt(response);
        return true;
    }
}
