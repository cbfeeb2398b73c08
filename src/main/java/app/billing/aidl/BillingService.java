package app.billing.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL {@link IInterface} of the in-app billing service.
 */
public interface BillingService extends IInterface {

	/**
	 * Asks whether in-app billing of the given type is supported; 0 means it is.
	 */
	int queryBillingCode(int v, String packageName, String type) throws RemoteException;
}
