package com.valnolix.chiapet;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as Android's host: TitleScreenActivity is launched, its panel's
 * surface created so the real TitleThread runs, and screenshots of the logo and of the first
 * game screen are written to target/. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TitlePanel panel = Host.launch().get().myPanel;
        save(Host.screenshot(panel), "target/start-logo.png");
        // Waits at most 20 s, so the test still ends if the state stays LOGO.
        long deadline = System.currentTimeMillis() + 20000;
        while (Host.state().equals("LOGO") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        save(Host.screenshot(panel), "target/start-game.png");
        System.out.println("Screen after the logo: " + Host.state());
        // Stops the title thread so it does not keep running after the test.
        Host.stopThread();
    }

    private static void save(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
