/*
 * Tests the upgrade paths against a billing service handed to bindService through the shadow
 * application. store registers the binder for the store's billing component, and buy taps the buy
 * button and returns the message shown. The default StoreBillingService answers 3, giving
 * "Purchase unavailable"; a service answering 0 gives "Billing is available." yet records no
 * purchase; and once the bind action is declared unbindable the message is again "Purchase
 * unavailable".
 */
package com.alrarex.accuplacer.Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.os.IBinder;
import android.widget.TextView;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.Screens;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.billing.standin.StoreBillingService;
import app.quiz.core.upgrade.UpgradeFragment;
import app.quiz.ui.QuizPreferences;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void unpaidTheBannerAndStartExamOfferTheUpgradeAndBuyingIsUnavailable() {
        store(new StoreBillingService());
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        drawer.findViewById(R.id.tvUpgrade).performClick();
        assertEquals("Purchase unavailable", buy(Screens.next(drawer)));

        // Calls the navigation listener directly rather than tapping the menu item, then idles so
        // the fragment transaction can commit.
        drawer.onNavigationItemSelected(((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(R.id.startexam));
        Screens.idle(100);
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof UpgradeFragment);
        drawer.findViewById(R.id.btnUpgrade).performClick();
        assertEquals("Purchase unavailable", buy(Screens.next(drawer)));
        assertFalse(new QuizPreferences(drawer).isPurchase());
    }

    @Test
    public void anAvailableStoreIsReportedButBuysNothingAndNoStoreIsUnavailable() {
        // Answering 0 makes the billing query succeed.
        store(new StoreBillingService() {
            @Override
            public int queryBillingCode(int v, String packageName, String type) {
                return 0;
            }
        });
        assertEquals("Billing is available.", buy(Robolectric.buildActivity(UpgradeActivity.class).setup().get()));
        assertFalse(new QuizPreferences(RuntimeEnvironment.getApplication()).isPurchase());

        // The service registered above stays in place, but the bind now fails, so the message
        // falls back to "Purchase unavailable".
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        assertEquals("Purchase unavailable", buy(Robolectric.buildActivity(UpgradeActivity.class).setup().get()));
    }

    /**
     * Maps the store's billing component to the given binder, so the app's bindService call
     * receives it.
     */
    private static void store(IBinder service) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), service);
    }

    /**
     * Idles 50 ms after the click so queued main-looper work runs before the message is read.
     */
    private static String buy(Activity upgrade) {
        upgrade.findViewById(R.id.btnBuy).performClick();
        Screens.idle(50);
        return ((TextView) upgrade.findViewById(R.id.tvBillingMessage)).getText().toString();
    }
}
