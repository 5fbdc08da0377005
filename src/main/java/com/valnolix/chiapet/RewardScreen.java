/*
 * Builds and paints a reward screen whose sizes all scale with dx. It has a white background, a
 * grey rounded frame inset dx*0.13, and a white panel inset a further dx*0.15. The panel holds a
 * back button at its lower left and a centred column with a sound button above an ad button. The
 * scaled constructor computes every rectangle once, and draw only paints them.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public class RewardScreen {


    private float width;
    private float height;
    /**
     * Scale unit; every inset, size and corner radius on this screen is a multiple of it.
     */
    private float dx;

    // Colors to be used throughout the class
    private Paint ColorWhite;
    private Paint ColorGrey;
    private Paint ColorHands;
    private Paint ColorClock;


    // Used to Create layout shapes for the rewardScreen
    private RectF background;
    private RectF greyRect;
    private RectF whiteRect;


    public BackButton bb;         // Back Button Object

    private Typeface tf;

    public SoundButton soundButton;

    public AdButton3 moreButton;


    private RectF stuffbox;

    private int textsize;





    /********************************************************************************************
     *      Constructors
     ********************************************************************************************/
    public RewardScreen() {
        // Leaves every rectangle empty and dx and textsize at zero, so draw paints nothing visible
        // until the scaled constructor is used.
        width = 0;
        height = 0;
        dx = 0;
        ColorWhite = new Paint();
        ColorGrey = new Paint();
        ColorHands = new Paint();
        ColorClock = new Paint();
        background = new RectF();
        greyRect = new RectF();
        whiteRect = new RectF();
        bb = new BackButton();
        tf = Typeface.DEFAULT;
        soundButton = new SoundButton();
        moreButton = new AdButton3();

        stuffbox = new RectF();
    }

    public RewardScreen(float w, float h, float s, Typeface t) {
        width = w;
        height = h;
        dx = s;

        ColorWhite = new Paint();
        ColorWhite.setARGB(255,255,255,255);
        ColorGrey = new Paint();
        ColorGrey.setARGB(255, 102, 102, 102);
        ColorHands = new Paint();
        ColorHands.setARGB(255, 51, 51, 51);
        ColorClock = new Paint();
        ColorClock.setARGB(255, 45, 85, 106);

        // Used to Create layout shapes for the rewardScreen
        background = new RectF();
        greyRect = new RectF();
        whiteRect = new RectF();
        background.set(0, 0, width, height);
        // Sets the grey Rect in relation to the background size
        greyRect.set((background.left+ dx *0.13f), (background.top+ dx *0.13f), (background.right- dx *0.13f), (background.bottom- dx *0.13f));
        // Sets the white Rect in relation to the grey Rect size
        whiteRect.set((greyRect.left+ dx *0.15f), (greyRect.top+ dx *0.15f), (greyRect.right- dx *0.15f), (greyRect.bottom- dx *0.15f));

        // Back Button
        bb = new BackButton(whiteRect.left+ dx *0.15f, whiteRect.bottom- dx *1.96f- dx *0.15f, dx);
        tf = t;
        // Truncated to int, e.g. dx=20 gives 30; it is passed on to moreButton.
        textsize = (int) (dx *1.50);


        stuffbox = new RectF();
        // The column is 3.74dx wide and 8.89dx tall, centred on the full width and centred
        // vertically between whiteRect.top and the back button's top, so bb must already exist.
        // Example: width 1000, dx 20 gives width 74.8 and left (1000-74.8)/2 = 462.6.
        stuffbox.set(((width - (dx *3.74f))/2), (whiteRect.top+((bb.getBoundingbox().top- whiteRect.top- dx *8.89f)/2)), (((width - (dx *3.74f))/2)+ dx *3.74f), (whiteRect.top+((bb.getBoundingbox().top- whiteRect.top- dx *8.89f)/2)+ dx *8.89f));


        soundButton = new SoundButton(stuffbox.left, stuffbox.top, dx);

        // Reads soundButton's bounding box, so soundButton must be built first; the ad button
        // shares the column's left edge and sits dx*1.20 below.
        moreButton = new AdButton3(stuffbox.left, soundButton.getBoundingbox().bottom+(dx *1.20f), dx, t, textsize);



    }



    /********************************************************************************************
     *      Methods
     ********************************************************************************************/
    public void update() {
    }

    public void draw(Canvas canvas) {

        canvas.drawRect(background, ColorWhite);
        // The white panel drawn next covers all but a dx*0.15-wide grey ring, and the buttons are
        // drawn last so they stay on top.
        canvas.drawRoundRect(greyRect, dx *0.59f, dx *0.59f, ColorGrey);
        canvas.drawRoundRect(whiteRect, dx *0.5f, dx *0.5f, ColorWhite);

        bb.draw(canvas);

        soundButton.draw(canvas);
        moreButton.draw(canvas);
    }

}
