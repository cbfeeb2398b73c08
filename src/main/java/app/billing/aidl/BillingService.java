package app.billing.aidl;

import android.os.IInterface;

/**
 * AIDL {@link IInterface} of the in-app billing service.
 */
public interface BillingService extends IInterface {
}
