/*
 * Draws a rounded-rectangle button with a raised look onto an Android Canvas, sized entirely from
 * the unit dx passed to the constructor. The constructor computes every rectangle, path and paint
 * once, and draw only replays them. The public buttondown flag, set by callers, picks the raised
 * or pressed set. Raised paints a darker shadow box offset down-right under a lighter face, then
 * an outlined inner frame with two vertical bars and a filled right-pointing triangle. Pressed
 * paints only the shadow box and the same icon moved by the shadow offset, so the face seems to
 * sink.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class AdButton2 {
    /**
     * x and y are the top-left corner; dx is the unit that every offset, inset, stroke width and
     * corner radius is multiplied by.
     */
    private float x,y,dx;
    private RectF boundingbox;
    private RectF boxLight;
    private RectF boxDark;
    /**
     * Inner icon frames: myRectL sits inside the raised face and myRectD inside the shadow box, so
     * the icon follows the face when pressed.
     */
    private RectF myRectL;
    private RectF myRectD;

    /**
     * Icon paths for the raised face; the D set below repeats them inside myRectD.
     */
    private Path path1;
    private Path path2;
    private Path path3;

    private Path path1D;
    private Path path2D;
    private Path path3D;

    private Paint ColorLight;
    private Paint ColorDark;
    private Paint ColorGreen;
    private Paint ColorGreenFill;


    /**
     * Set by the caller; draw reads it on every call to choose the pressed or raised look.
     */
    public boolean buttondown;

    /**
     * Leaves every box and path empty and the paints unstyled, so draw shows no shape; the
     * three-argument constructor is the one that lays the button out.
     */
    public AdButton2(){
        x = 0;
        y = 0;
        dx = 1;

        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        myRectL  = new RectF();
        myRectD = new RectF();

        path1 = new Path();
        path2 = new Path();
        path3 = new Path();

        path1D = new Path();
        path2D = new Path();
        path3D = new Path();

        ColorLight = new Paint();
        ColorLight.setARGB(255,172,174,255);
        ColorDark = new Paint();
        ColorDark.setARGB(255,139,142,208);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255,81,81,205);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255,81,81,205);


        buttondown = false;
    }
    public AdButton2(float inx, float iny, float indx){
        x = inx;
        y = iny;
        dx = indx;

        boundingbox = new RectF();
        // The button spans 2.33 by 1.96 units; with x = y = 0 and dx = 100 it covers
        // (0,0)-(233,196).
        boundingbox.set(x,y,x+2.33f*dx,y+1.96f*dx);
        float width = boundingbox.width();

        boxLight = new RectF();
        // Face and shadow are the same size, with the shadow shifted 0.15 units right and down;
        // for dx = 100 the face is (0,0)-(218,181) and the shadow is (15,15)-(233,196).
        boxLight.set(boundingbox.left,boundingbox.top,boundingbox.right-0.15f*dx,boundingbox.bottom-0.15f*dx);

        boxDark = new RectF();
        boxDark.set(boundingbox.left+0.15f*dx,boundingbox.top+0.15f*dx,boundingbox.right,boundingbox.bottom);

        ColorLight = new Paint();
        ColorLight.setARGB(255,172,174,255);
        ColorDark = new Paint();
        ColorDark.setARGB(255,139,142,208);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255,81,81,205);
        ColorGreen.setStyle(Paint.Style.STROKE);
        // Thin outline paint for the frame and bars, 0.08 units wide with round ends.
        ColorGreen.setStrokeWidth(dx*0.08f);
        ColorGreen.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255,81,81,205);
        // Fill plus a 0.20-unit round-joined stroke, so the triangle is drawn 0.1 units larger on
        // each side with rounded corners.
        ColorGreenFill.setStyle(Paint.Style.FILL_AND_STROKE);
        ColorGreenFill.setStrokeWidth(dx*0.20f);
        ColorGreenFill.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill.setStrokeJoin(Paint.Join.ROUND);

        myRectL = new RectF();
        // Inset by 0.28 units, the same value draw uses as corner radius; for dx = 100 this gives
        // (28,28)-(190,153).
        myRectL.set(boxLight.left+(dx*0.28f),boxLight.top+(dx*0.28f), boxLight.right-(dx*0.28f),boxLight.bottom-(dx*0.28f));


        myRectD = new RectF();
        myRectD.set(boxDark.left+(dx*0.28f),boxDark.top+(dx*0.28f), boxDark.right-(dx*0.28f),boxDark.bottom-(dx*0.28f));


        path1 = new Path();
        // Vertical bar 0.27 units inside the frame's left edge, at x = 55 for dx = 100; close only
        // joins the line back to its start, so the stroke stays a single line.
        path1.moveTo(myRectL.left+(dx*0.27f), myRectL.top);
        path1.lineTo(myRectL.left+(dx*0.27f), myRectL.bottom);
        path1.close();

        path2 = new Path();
        path2.moveTo(myRectL.right-(dx*0.27f), myRectL.top);
        path2.lineTo(myRectL.right-(dx*0.27f), myRectL.bottom);
        path2.close();

        path3 = new Path();
        // The triangle's vertical left side runs from one third to two thirds of the frame height.
        // Its tip sits at mid-height, 0.87 times one third of the height to the right, and the
        // triangle is centred horizontally. For dx = 100 (a 162 by 125 frame) the left x is 90.9,
        // the tip x is 127.1 and y runs from 69.6 to 111.4, which is close to equilateral.
        path3.moveTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)), myRectL.bottom-myRectL.height()*0.333f);
        path3.lineTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)), myRectL.top+myRectL.height()*0.333f);
        path3.lineTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)) + myRectL.height()*0.333f*0.87f, myRectL.bottom-myRectL.height()*0.5f);
        path3.lineTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)), myRectL.bottom-myRectL.height()*0.333f);

        path3.close();


        path1D = new Path();
        // The same icon rebuilt in myRectD, which is myRectL moved 0.15 units right and down.
        path1D.moveTo(myRectD.left+(dx*0.27f), myRectD.top);
        path1D.lineTo(myRectD.left+(dx*0.27f), myRectD.bottom);
        path1D.close();

        path2D = new Path();
        path2D.moveTo(myRectD.right-(dx*0.27f), myRectD.top);
        path2D.lineTo(myRectD.right-(dx*0.27f), myRectD.bottom);
        path2D.close();

        path3D = new Path();
        path3D.moveTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)), myRectD.bottom-myRectD.height()*0.333f);
        path3D.lineTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)), myRectD.top+myRectD.height()*0.333f);
        path3D.lineTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)) + myRectD.height()*0.333f*0.87f, myRectD.bottom-myRectD.height()*0.5f);
        path3D.lineTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)), myRectD.bottom-myRectD.height()*0.333f);

        path3D.close();


        buttondown = false;
    }
    /**
     * Returns the stored rectangle itself; changing it does not move what draw paints, because all
     * shapes were fixed in the constructor.
     */
    public RectF getBoundingbox(){
        return boundingbox;
    }
    public float getX(){
        return x;
    }
    public float getY(){
        return y;
    }

    public void draw(Canvas canvas){
        if(buttondown){
            // Pressed: the face box is skipped and only the shadow box and the shifted icon are
            // drawn.
            canvas.drawRoundRect(boxDark,0.28f*dx,0.28f*dx,ColorDark);

            canvas.drawRoundRect(myRectD,0.28f*dx,0.28f*dx,ColorGreen);
            canvas.drawPath(path1D,ColorGreen);
            canvas.drawPath(path2D,ColorGreen);
            canvas.drawPath(path3D,ColorGreenFill);
        }
        else {
            // Shadow first, then the face over it, so only a 0.15-unit band of the shadow stays
            // visible at the lower right.
            canvas.drawRoundRect(boxDark,0.28f*dx,0.28f*dx,ColorDark);
            canvas.drawRoundRect(boxLight,0.28f*dx,0.28f*dx,ColorLight);
            canvas.drawRoundRect(myRectL,0.28f*dx,0.28f*dx,ColorGreen);

            canvas.drawPath(path1,ColorGreen);
            canvas.drawPath(path2,ColorGreen);
            canvas.drawPath(path3,ColorGreenFill);
        }

    }

    /**
     * Empty; the button has nothing to advance between frames.
     */
    public void update() {

    }
}
