/*
 * Client side of the billing service: writes the query's three arguments into a descriptor-stamped
 * parcel, sends it as transaction code 1 and returns the single int read from the reply.
 */
package app.billing.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A {@link BillingService} Proxy.
 */
public final class BillingServiceProxy extends RemoteProxy implements BillingService {

	public BillingServiceProxy(IBinder remote) {
		super(remote, "com.android.vending.billing.IInAppBillingService");
	}

	public final int queryBillingCode(int v, String packageName, String type) throws RemoteException {
		Parcel data = createRequestParcel();
		data.writeInt(v);
		data.writeString(packageName);
		data.writeString(type);
		// transactAndRead has already recycled data, so this method owns only reply and must
		// recycle it after reading.
		Parcel reply = transactAndRead(1, data);
		int response = reply.readInt();
		reply.recycle();
		return response;
	}
}
