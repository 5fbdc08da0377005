package com.valnolix.chiapet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

/**
 * Android's part, played with Robolectric: launching the app, creating the panel's surface,
 * touching the panel and looking at what it shows.
 */
final class Host {
    private Host() {
    }

    static SharedPreferences prefs() {
        // Tests seed and read the app's saved state through this file; mode 0 keeps it private to
        // the app.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferenceFile", 0);
    }

    /** Saves a pet that has seen the tutorial, born an hour ago, with deadlines from now on. */
    static SharedPreferences.Editor savedPet(long timerEndFromNow, long deathFromNow) {
        long now = System.currentTimeMillis();
        // A negative timerEndFromNow means the wait has already ended, so the app lands in PLAY
        // rather than PAUSE.
        SharedPreferences.Editor editor = prefs().edit().putBoolean("seentutorial", true)
                .putLong("birthdate", now - 3600000L).putLong("timezerodate", now + timerEndFromNow)
                .putLong("deathdate", now + deathFromNow);
        // commit writes at once, so the values are in place before the activity starts; the editor
        // is returned so callers can add keys and commit again.
        editor.commit();
        return editor;
    }

    /** Launches TitleScreenActivity as the launcher does and creates the panel's surface. */
    static ActivityController<TitleScreenActivity> launch() throws Exception {
        // Gives media info for any data source, so the shadow player can prepare the title music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The screen and the surface flag are static and outlive an earlier launch in this JVM.
        setState("LOGO");
        TitleScreenActivity.surfaceExists = false;
        ActivityController<TitleScreenActivity> controller =
                Robolectric.buildActivity(TitleScreenActivity.class).setup();
        // Robolectric never creates a real surface, so the panel's holder callbacks are called by
        // hand with its laid-out size.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(controller.get().myPanel).getFakeSurfaceHolder();
        TitlePanel panel = controller.get().myPanel;
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, panel.getWidth(), panel.getHeight());
        }
        return controller;
    }

    /** Launches the app, stops TitleThread for a steady run and plays the logo through. */
    static TitlePanel pastLogo() throws Exception {
        return pastLogo(launch());
    }

    static TitlePanel pastLogo(ActivityController<TitleScreenActivity> controller) throws Exception {
        TitlePanel panel = controller.get().myPanel;
        stopThread();
        // Drives frames by hand; if the state never left LOGO this loop would not end.
        while (state().equals("LOGO")) {
            panel.update();
        }
        // The first screen after the logo can still move on in the frame that follows it.
        panel.update();
        return panel;
    }

    static void stopThread() throws InterruptedException {
        // Clearing the flag and joining every TitleThread leaves the test's own update calls as
        // the only ones changing the panel.
        TitleThread.running = false;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof TitleThread) {
                thread.join();
            }
        }
    }

    static String state() throws Exception {
        // The field is static, hence get(null); toString gives the enum constant's name.
        return stateField().get(null).toString();
    }

    static void setState(String name) throws Exception {
        stateField().set(null, TitlePanel.GameState.valueOf(name));
    }

    private static Field stateField() throws Exception {
        Field field = TitlePanel.class.getDeclaredField("state");
        field.setAccessible(true);
        return field;
    }

    /** The monster's face for its grade, or the blink partner (one higher) that a random frame swaps in. */
    static void assertFace(int face, TitlePanel panel) {
        int shown = panel.mymonster.getCurrentExpression();
        // Accepts face or face + 1, since a blink frame may be current when asserted.
        assertTrue("face " + shown, shown == face || shown == face + 1);
    }

    /** A finger put down on the box's centre and lifted there. */
    static void tap(TitlePanel panel, RectF box) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at one point with zero times and no meta state; both go through
            // dispatchTouchEvent as a real touch would.
            MotionEvent event = MotionEvent.obtain(0, 0, action, box.centerX(), box.centerY(), 0);
            panel.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static Bitmap screenshot(TitlePanel panel) {
        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws straight into a bitmap, so pixels can be read without a surface.
        panel.onDraw(new Canvas(bitmap));
        return bitmap;
    }
}
