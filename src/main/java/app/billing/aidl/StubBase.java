package app.billing.aidl;

import android.os.Binder;
import android.os.IInterface;

/**
 * Base class for binder stubs.
 */
public abstract class StubBase extends Binder implements IInterface {
}
