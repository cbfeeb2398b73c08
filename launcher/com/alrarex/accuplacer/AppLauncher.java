package com.alrarex.accuplacer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.billing.standin.StoreBillingService;

/**
 * Starts the app under Robolectric, its host here, from MainActivity the way the launcher would,
 * follows the screens it opens and saves a PNG of each under target/screens. Not a test: it
 * asserts nothing. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private int shot;

    @Test
    public void start() throws IOException {
        // The host's part: the app store's billing service is the stand-in.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new StoreBillingService());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity intro = open(main);
        save(intro, "introduction-1");
        // Swipe through the three pages; the last swipe opens the drawer.
        for (int page = 2; page <= 4; page++) {
            swipeLeft(intro.findViewById(R.id.introRoot));
            if (page <= 3) save(intro, "introduction-" + page);
        }
        DrawerActivity drawer = (DrawerActivity) open(intro);
        ShadowDialog.getLatestDialog().dismiss();
        save(drawer, "home");
        drawer.findViewById(R.id.icn_close).performClick();
        idle(1000);
        save(drawer, "home-banner-closed");
        ((DrawerLayout) drawer.findViewById(R.id.drawer)).openDrawer(Gravity.START, false);
        idle(100);
        save(drawer, "drawer");
        int[] items = {R.id.startexam, R.id.exam_history, R.id.qotd_history, R.id.setting, R.id.home};
        String[] names = {"start-exam-unpaid", "exam-history", "qotd-history-drawer", "settings", "home-again"};
        for (int i = 0; i < items.length; i++) {
            drawer.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(items[i]));
            idle(1000);
            save(drawer, names[i]);
        }
        drawer.findViewById(R.id.relQotd).performClick();
        Activity qotd = open(drawer);
        save(qotd, "question-of-the-day");
        qotd.findViewById(R.id.relAns1).performClick();
        qotd.findViewById(R.id.btnSubmit).performClick();
        save(qotd, "question-of-the-day-answered");
        drawer.findViewById(R.id.relPastExam).performClick();
        save(open(drawer), "past-exams");
        drawer.findViewById(R.id.relQotdHistory).performClick();
        save(open(drawer), "qotd-history");
        drawer.findViewById(R.id.tvUpgrade).performClick();
        Activity upgrade = open(drawer);
        upgrade.findViewById(R.id.btnBuy).performClick();
        idle(100);
        save(upgrade, "upgrade");
    }

    private Activity open(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        idle(100);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void swipeLeft(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, 400, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_MOVE, 400, 400, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
