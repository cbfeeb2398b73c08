/*
 * Turns an IBinder into a BillingService: null yields null, a same-process object under the
 * billing descriptor is returned as is, and anything else gets wrapped in a proxy.
 */
package app.billing.aidl;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingServiceStub extends StubBase implements BillingService {

	public static BillingService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface iin = binder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");

		if (iin instanceof BillingService) {
			return (BillingService) iin;
		}

		return new BillingServiceProxy(binder);
	}
}
