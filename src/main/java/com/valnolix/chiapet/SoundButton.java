package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SoundButton {

    private float x;                 // x value for the top left corner of the button
    private float y;                 // y value for the top left corner of the button
    private float dx;

    private RectF boundingbox;       // Marks the touchable area of the button
    private RectF boxLight;          // Used for the button in the released state
    private RectF boxDark;           // Used for the button in the pressed state
    private RectF myRectL;           // Rectangle to used to position the Path in relation to the Buttons
    private RectF myRectD;           // Rectangle to used to position the Path in relation to the Buttons

    private Path path1;              // Path to be used in the image of the button in the released state
    private Path path2;              // Path to be used in the image of the button in the released state
    private Path path3;              // Path to be used in the image of the button in the released state
    private Path path4;              // Path to be used in the image of the button in the released state
    private Path path1D;             // Path to be used in the image of the button in the pressed state
    private Path path2D;             // Path to be used in the image of the button in the pressed state
    private Path path3D;             // Path to be used in the image of the button in the pressed state
    private Path path4D;             // Path to be used in the image of the button in the pressed state

    private Paint ColorLight;        // The color for the button in the released state
    private Paint ColorDark;         // The color for the button in the pressed state
    private Paint ColorGreen;        // Color for the image outlines
    private Paint ColorGreenFill;

    public boolean buttondown;       // Used to tell if the button is pressed (true) or released (false)
    public boolean soundOn;

    /********************************************************************************************
     *      Constructors
     ********************************************************************************************/
    public SoundButton() {
        x = 0;
        y = 0;
        dx = 1;
        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        myRectL = new RectF();
        myRectD = new RectF();
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
        path4 = new Path();
        path1D = new Path();
        path2D = new Path();
        path3D = new Path();
        path4D = new Path();

        // ColorLight is a light blue
        ColorLight = new Paint();
        ColorLight = new Paint();
        ColorLight.setARGB(255, 172, 174, 255);
        // ColorDark is a darker blue
        ColorDark = new Paint();
        ColorDark.setARGB(255, 139, 142, 208);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 81, 81, 205);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 81, 81, 205);
        buttondown = false;
        soundOn = true;
    }


    public SoundButton(float xx, float yy, float d) {
        x = xx;
        y = yy;
        dx = d;
        boundingbox = new RectF();
        // The touch area is 3.74 dx by 2.85 dx. The light and dark faces are each 0.23 dx smaller
        // than it and offset diagonally by that amount.
        boundingbox.set(x, y, x+ dx *3.74f, y+ dx *2.85f);
        float bbWidth = boundingbox.width();
        boxLight = new RectF();
        boxLight.set(boundingbox.left, boundingbox.top, boundingbox.right- dx *0.23f, boundingbox.bottom- dx *0.23f);
        boxDark = new RectF();
        boxDark.set(boundingbox.left+ dx *0.23f, boundingbox.top+ dx *0.23f, boundingbox.right, boundingbox.bottom);

        // ColorLight is a light blue
        ColorLight = new Paint();
        ColorLight.setARGB(255, 172, 174, 255);
        // ColorDark is a darker blue
        ColorDark = new Paint();
        ColorDark.setARGB(255, 139, 142, 208);
        // Stroke paint for the outlines of the image
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 81, 81, 205);
        // The stroke width scales with dx so outline thickness keeps its proportion on every
        // screen. Round caps and joins soften the ends of the wave strokes.
        ColorGreen.setStyle(Paint.Style.STROKE);
        ColorGreen.setStrokeWidth(dx *0.08f);
        ColorGreen.setStrokeCap(Paint.Cap.ROUND);
        ColorGreen.setStrokeJoin(Paint.Join.ROUND);
        // Filled paint for the speaker shape
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 81, 81, 205);
        // FILL_AND_STROKE with a 0.20 dx stroke grows the triangle past its path and rounds its
        // corners, because the join is round.
        ColorGreenFill.setStyle(Paint.Style.FILL_AND_STROKE);
        ColorGreenFill.setStrokeWidth(dx *0.20f);
        ColorGreenFill.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill.setStrokeJoin(Paint.Join.ROUND);

        myRectL = new RectF();
        // The icon frame is inset 0.47 dx inside whichever face is showing. It is drawn with the
        // stroke paint, so it appears as an outline, not a fill.
        myRectL.set(boxLight.left+ dx *0.47f, boxLight.top+ dx *0.47f, boxLight.right- dx *0.47f, boxLight.bottom- dx *0.47f);
        myRectD = new RectF();
        myRectD.set(boxDark.left+ dx *0.47f, boxDark.top+ dx *0.47f, boxDark.right- dx *0.47f, boxDark.bottom- dx *0.47f);

        // Use for the Buttons that are not depressed
        path1 = new Path();
        path1.moveTo(myRectL.left + ((myRectL.width() + ((myRectL.height()*0.333f)*0.75f))*0.5f), myRectL.bottom - (myRectL.height() * 0.333f));
        path1.lineTo(myRectL.left + ((myRectL.width() + ((myRectL.height()*0.333f)*2.00f))*0.5f), myRectL.bottom - (myRectL.height() * 0.25f));
        path1.close();

        path2 = new Path();
        path2.moveTo(myRectL.left + ((myRectL.width() + ((myRectL.height()*0.333f)*0.75f))*0.5f), myRectL.top + (myRectL.height() * 0.333f));
        path2.lineTo(myRectL.left + ((myRectL.width() + ((myRectL.height()*0.333f)*2.00f))*0.5f), myRectL.top + (myRectL.height() * 0.25f));
        path2.close();

        path4 = new Path();
        path4.moveTo(myRectL.left + ((myRectL.width() + ((myRectL.height()*0.333f)*0.75f))*0.5f), myRectL.top + (myRectL.height() * 0.5f));
        path4.lineTo(myRectL.left + ((myRectL.width() + ((myRectL.height()*0.333f)*2.00f))*0.5f), myRectL.top + (myRectL.height() * 0.5f));
        path4.close();

        // Path 3 is the filled speaker triangle. Its vertical side runs through the frame's
        // horizontal centre, from one third down to two thirds down. Its tip lies at mid-height,
        // at centre minus 0.533 h plus 0.29 h, which is about 0.243 h left of centre. The last
        // lineTo returns to the start, so close() adds no segment.
        path3 = new Path();
        path3.moveTo(myRectL.left + ((myRectL.width() - ((myRectL.height()*0.333f)*0.00f))*0.5f), myRectL.bottom - (myRectL.height() * 0.333f));
        path3.lineTo(myRectL.left + ((myRectL.width() - ((myRectL.height()*0.333f)*0.00f))*0.5f), myRectL.top + (myRectL.height() * 0.333f));
        path3.lineTo((myRectL.left + ((myRectL.width() - ((myRectL.height()*0.333f)*3.20f))*0.5f)) + ((myRectL.height()*0.333f)*0.87f), myRectL.bottom - (myRectL.height() * 0.5f));
        path3.lineTo(myRectL.left + ((myRectL.width() - ((myRectL.height()*0.333f)*0.00f))*0.5f), myRectL.bottom - (myRectL.height() * 0.333f));
        path3.close();


        // Use for the Buttons that are depressed
        path1D = new Path();
        path1D.moveTo(myRectD.left + ((myRectD.width() + ((myRectD.height()*0.333f)*0.75f))*0.5f), myRectD.bottom - (myRectD.height() * 0.333f));
        path1D.lineTo(myRectD.left + ((myRectD.width() + ((myRectD.height()*0.333f)*2.00f))*0.5f), myRectD.bottom - (myRectD.height() * 0.25f));
        path1D.close();

        path2D = new Path();
        path2D.moveTo(myRectD.left + ((myRectD.width() + ((myRectD.height()*0.333f)*0.75f))*0.5f), myRectD.top + (myRectD.height() * 0.333f));
        path2D.lineTo(myRectD.left + ((myRectD.width() + ((myRectD.height()*0.333f)*2.00f))*0.5f), myRectD.top + (myRectD.height() * 0.25f));
        path2D.close();

        path4D = new Path();
        path4D.moveTo(myRectD.left + ((myRectD.width() + ((myRectD.height()*0.333f)*0.75f))*0.5f), myRectD.top + (myRectD.height() * 0.5f));
        path4D.lineTo(myRectD.left + ((myRectD.width() + ((myRectD.height()*0.333f)*2.00f))*0.5f), myRectD.top + (myRectD.height() * 0.5f));
        path4D.close();

        path3D = new Path();
        path3D.moveTo(myRectD.left + ((myRectD.width() - ((myRectD.height()*0.333f)*0.00f))*0.5f), myRectD.bottom - (myRectD.height() * 0.333f));
        path3D.lineTo(myRectD.left + ((myRectD.width() - ((myRectD.height()*0.333f)*0.00f))*0.5f), myRectD.top + (myRectD.height() * 0.333f));
        path3D.lineTo((myRectD.left + ((myRectD.width() - ((myRectD.height()*0.333f)*3.20f))*0.5f)) + ((myRectD.height()*0.333f)*0.87f), myRectD.bottom - (myRectD.height() * 0.5f));
        path3D.lineTo(myRectD.left + ((myRectD.width() - ((myRectD.height()*0.333f)*0.00f))*0.5f), myRectD.bottom - (myRectD.height() * 0.333f));
        path3D.close();




        buttondown = false;
        soundOn = true;
    }



    /********************************************************************************************
     *      Methods
     ********************************************************************************************/
    public void update() {
    }

    /**
     * This flips soundOn. The change shows up in the next draw, since draw reads the flag each
     * time.
     */
    public void toggleSound() {
        if (soundOn) {
            soundOn = false;
        }
        else {
            soundOn = true;
        }

    }

    public void setSoundOn(boolean sound) {
        soundOn = sound;
    }

    public RectF getBoundingbox() {
        return boundingbox;
    }
    public float getX() {
        return x;
    }
    public float getY() {
        return y;
    }

    /**
     * The speaker triangle is always drawn. The wave strokes appear only while soundOn is true,
     * which is the only visual difference between the on and off states.
     */
    public void draw(Canvas canvas) {
        if (buttondown) {
            canvas.drawRoundRect(boxDark, dx *0.35f, dx *0.35f, ColorDark);
            canvas.drawRoundRect(myRectD, dx *0.28f, dx *0.28f, ColorGreen);

            if (soundOn) {
                canvas.drawPath(path1D, ColorGreen);
                canvas.drawPath(path2D, ColorGreen);
                canvas.drawPath(path4D, ColorGreen);
            }
            canvas.drawPath(path3D, ColorGreenFill);
        }
        else {
            canvas.drawRoundRect(boxDark, dx *0.35f, dx *0.35f, ColorDark);
            canvas.drawRoundRect(boxLight, dx *0.35f, dx *0.35f, ColorLight);
            canvas.drawRoundRect(myRectL, dx *0.28f, dx *0.28f, ColorGreen);
            if (soundOn) {
                canvas.drawPath(path1, ColorGreen);
                canvas.drawPath(path2, ColorGreen);
                canvas.drawPath(path4, ColorGreen);
            }
            canvas.drawPath(path3, ColorGreenFill);
        }
    }
}
