/*
 * Robolectric tests of app start-up and the drawer screen. The first test runs MainActivity, which
 * opens the introduction; swipes page through its three pages, and swiping past the last page
 * opens DrawerActivity. Within that same test a second MainActivity then goes straight to
 * DrawerActivity. The second test checks that the drawer toggle stays disabled until the upgrade
 * banner's close animation has ended, and then opens and closes the drawer.
 */
package com.alrarex.accuplacer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alrarex.accuplacer.Introduction.IntoductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartSwipesThroughTheIntroductionToTheDrawerAndLaterStartsOpenTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntoductionActivity intro = Screens.next(main);
        TextView page = intro.findViewById(R.id.tvIntroPage);
        assertEquals("1/3", page.getText().toString());
        // A positive dx is a right swipe, which on page 1 must not move back.
        Screens.swipe(intro.findViewById(R.id.introRoot), 300);
        assertEquals("a right swipe on the first page stays", "1/3", page.getText().toString());
        Screens.swipe(intro.findViewById(R.id.introRoot), -300);
        // Two left swipes from page 1 reach page 3, so the counter reads 3/3.
        Screens.swipe(intro.findViewById(R.id.introRoot), -300);
        assertEquals("3/3", page.getText().toString());
        Screens.swipe(intro.findViewById(R.id.introRoot), 300);
        assertEquals("2/3", page.getText().toString());
        Screens.swipe(intro.findViewById(R.id.introRoot), -300);
        // From page 2, the first left swipe reaches page 3 and the second leaves the introduction,
        // so Screens.next finds DrawerActivity as the next screen.
        Screens.swipe(intro.findViewById(R.id.introRoot), -300);
        assertTrue(Screens.next(intro) instanceof DrawerActivity);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the intent is read here; the drawer screen is not built.
        assertEquals(DrawerActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theToggleButtonOpensAndClosesTheDrawerOnceTheBannerIsClosed() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // Setup shows a dialog; getLatestDialog returns null if none was shown, and the dismiss
        // call would then throw.
        ShadowDialog.getLatestDialog().dismiss();
        DrawerLayout layout = drawer.findViewById(R.id.drawer);
        assertFalse("the unpaid banner disables the toggle", drawer.findViewById(R.id.imbtn_toggle).isEnabled());
        drawer.findViewById(R.id.icn_close).performClick();
        // The close click starts an animation on relupgrade; Screens.animate runs it for 400 ms so
        // its end listener fires and re-enables the toggle.
        Screens.animate(drawer.findViewById(R.id.relupgrade), 400);
        assertTrue(drawer.findViewById(R.id.imbtn_toggle).isEnabled());
        drawer.findViewById(R.id.imbtn_toggle).performClick();
        // The drawer slides only while frames are drawn, so frames draws the window every 16 ms
        // for 1000 ms.
        Screens.frames(drawer, 1000);
        assertTrue(layout.isDrawerOpen(Gravity.START));
        drawer.findViewById(R.id.imbtn_toggle).performClick();
        Screens.frames(drawer, 1000);
        assertFalse(layout.isDrawerOpen(Gravity.START));
    }
}
