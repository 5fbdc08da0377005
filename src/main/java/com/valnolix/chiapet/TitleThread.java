package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Update loop for the title panel, aiming at MAX_FPS updates per second while the static running
 * flag holds.
 */
public class TitleThread extends Thread {

    private static final String TAG = TitleThread.class.getSimpleName();
    /**
     * Static, so setting it false from the activity stops whichever thread is running.
     */
    static volatile boolean running;
    private SurfaceHolder surfaceHolder;
    private TitlePanel titlePanel;

    private static final int MAX_FPS = 50;
    /**
     * 1000 / 50 = 20 ms per frame.
     */
    private static final int FRAME_PERIOD = 1000 / MAX_FPS; // milliseconds per frame for the desired framerate
    private static final int MAX_FRAME_SKIPS = 5;

    public void setRunning(boolean run)
    {
        Log.d(TAG, "THREAD SET RUNNING...");
        running = run;
    }

    public TitleThread(SurfaceHolder surfaceHolder, TitlePanel titlePanel)
    {
        super();
        this.surfaceHolder = surfaceHolder;
        this.titlePanel = titlePanel;
    }

    @Override
    public void run() {
        Canvas c;
        // The thread stores the game time before and after it updates/draws the screen
        long beginTime;
        // variable is used to store how long the screen update/draw steps took for
        long timeDiff;
        // Stores the amount of time left to sleep to get our desired FPS
        int sleepTime;
        // variable is used to keep track how many frames need to be skipped in order to
        // catch up to the desired frame rate, by updating without rendering.
        int framesSkipped;
        Log.d(TAG, "Starting game loop");
        // This thread only runs while the boolean variable is set to true
        while (running) {
            c = null;
            try {
                // Locks the canvas for image drawing
                c = this.surfaceHolder.lockCanvas();
                synchronized (this.surfaceHolder) {
                    beginTime = System.currentTimeMillis();
                    framesSkipped = 0;

                    this.titlePanel.update();

                    // updates the titlePanel and posts an invalidate, which makes the new panel
                    // display on the screen
                    this.titlePanel.postInvalidate();

                    // System tracks how long update/render takes
                    timeDiff = System.currentTimeMillis() - beginTime;
                    sleepTime = (int)(FRAME_PERIOD - timeDiff);

                    if (sleepTime > 0) {
                        // if all necessary code was run before the frame time, the thread sleeps for
                        // the rest of the frame
                        try {
                            Thread.sleep(sleepTime);
                        }
                        // an interruption is ignored
                        catch (InterruptedException e) {
                        }
                    }

                    // When a frame ran long, extra updates run without drawing, at most
                    // MAX_FRAME_SKIPS, so a stall of 150 ms catches up only 5 frames.
                    while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
                        // catches up
                        this.titlePanel.update();
                        sleepTime += FRAME_PERIOD;
                        framesSkipped++;
                    }
                }
            } finally {
                // Ensures that the canvas is unlocked and NOT permanently locked
                if (c != null) {
                    this.surfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }
    }
}
