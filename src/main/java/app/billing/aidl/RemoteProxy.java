/*
 * Base for binder proxies: it keeps the remote binder and its interface descriptor, builds request
 * parcels stamped with that descriptor and runs synchronous transactions that hand back the reply
 * parcel.
 */
package app.billing.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Helper for implementing a Proxy pattern for AIDL Remotes.
 */
public class RemoteProxy implements IInterface {

	public final IBinder remote;

	public final String descriptor;

	public RemoteProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public final Parcel createRequestParcel() {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(descriptor);

		return _data;
	}

	/**
	 * _data is recycled in every case; on a RuntimeException, including one rethrown by
	 * readException, the reply is recycled too, while on success the caller owns it and must
	 * recycle it.
	 */
	public final Parcel transactAndRead(int code, Parcel _data) throws RemoteException {
		Parcel _reply = Parcel.obtain();

		try {
			remote.transact(code, _data, _reply, 0);

			_reply.readException();
		} catch (RuntimeException ex) {
			_reply.recycle();

			throw ex;
		} finally {
			_data.recycle();
		}

		return _reply;
	}
}
