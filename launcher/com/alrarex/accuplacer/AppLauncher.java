/*
 * Drives the app under Robolectric through one fixed tour of its screens and writes a numbered PNG
 * at each stop. start binds the billing service component, builds MainActivity, and then
 * alternates actions (clicks, swipes, menu picks) with calls into Screens before each save. save
 * draws the window's decor view into a bitmap and writes it to disk. The shot counter is shared by
 * every save, so the order of calls in start fixes each file's number, and each step relies on the
 * screen the step before it left open.
 */
package com.alrarex.accuplacer;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.billing.standin.StoreBillingService;

/**
 * Starts the app under Robolectric, its host here, from MainActivity the way the launcher would,
 * follows the screens it opens and saves a PNG of each under target/screens. Not a test: it
 * asserts nothing. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Count of PNGs written so far; save increments it before use, so the first file is
     * 01-introduction-1.png.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        // The host's part: the app store's billing service is the stand-in.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new StoreBillingService());
        // setup() takes the activity through create, start and resume, so its views exist before
        // Screens.next looks for what it opened.
        Activity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity intro = Screens.next(main);
        save(intro, "introduction-1");
        // Swipe through the three pages; the last swipe opens the drawer.
        for (int page = 2; page <= 4; page++) {
            Screens.swipe(intro.findViewById(R.id.introRoot), -300);
            // The page 4 pass swipes off the introduction, so only pages 2 and 3 get a shot here,
            // giving files 02 and 03.
            if (page <= 3) save(intro, "introduction-" + page);
        }
        DrawerActivity drawer = Screens.next(intro);
        // Relies on a dialog having been shown on the way into the drawer; closing it keeps it off
        // the home shot.
        ShadowDialog.getLatestDialog().dismiss();
        save(drawer, "home");
        drawer.findViewById(R.id.icn_close).performClick();
        Screens.animate(drawer.findViewById(R.id.relupgrade), 400);
        save(drawer, "home-banner-closed");
        drawer.findViewById(R.id.imbtn_toggle).performClick();
        Screens.frames(drawer, 1000);
        save(drawer, "drawer");
        // items and names are parallel arrays: index i gives both the menu item to pick and the
        // name of its shot, so both must keep the same length and order.
        int[] items = {R.id.startexam, R.id.exam_history, R.id.qotd_history, R.id.setting, R.id.home};
        String[] names = {"start-exam-unpaid", "exam-history", "qotd-history-drawer", "settings", "home-again"};
        for (int i = 0; i < items.length; i++) {
            // Calls the drawer's handler directly with the menu item, in the form a tap on the
            // navigation view delivers it.
            drawer.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(items[i]));
            Screens.idle(1000);
            save(drawer, names[i]);
        }
        drawer.findViewById(R.id.relQotd).performClick();
        Activity qotd = Screens.next(drawer);
        save(qotd, "question-of-the-day");
        qotd.findViewById(R.id.relAns1).performClick();
        qotd.findViewById(R.id.btnSubmit).performClick();
        save(qotd, "question-of-the-day-answered");
        // These clicks go to views found through the drawer, and Screens.next(drawer) is handed
        // the drawer each time to reach the screen it opened.
        drawer.findViewById(R.id.relPastExam).performClick();
        save(Screens.next(drawer), "past-exams");
        drawer.findViewById(R.id.relQotdHistory).performClick();
        save(Screens.next(drawer), "qotd-history");
        drawer.findViewById(R.id.tvUpgrade).performClick();
        Activity upgrade = Screens.next(drawer);
        upgrade.findViewById(R.id.btnBuy).performClick();
        Screens.idle(100);
        save(upgrade, "upgrade");
    }

    /**
     * Renders what the window holds now rather than taking a device screenshot: the decor view
     * draws itself into an ARGB_8888 bitmap of its laid-out size, which depends on the native
     * graphics mode set on the class. A decor with zero width or height makes createBitmap throw.
     * Files go to target/screens under the working directory, and one with the same name is
     * overwritten.
     */
    private void save(Activity activity, String name) throws IOException {
        Screens.idle(50);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; that result is ignored, and a
        // folder that cannot be made shows up as the stream's IOException.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
