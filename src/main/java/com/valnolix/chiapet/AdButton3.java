/*
 * Draws a rounded-rectangle button labelled with three dots onto an Android Canvas. The layout
 * comes from the unit dx, and the label uses the typeface and text size given to the constructor.
 * The constructor fixes the boxes, the paints and the label's measured height; draw then picks the
 * raised or pressed look from the public buttondown flag that callers set. Raised draws a darker
 * shadow box offset down-right under a lighter face, with the label centred on the face. Pressed
 * draws only the shadow box with the label centred on it, so the label moves with the face.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class AdButton3 {
    /**
     * dx scales every size and offset; x and y are the top-left corner.
     */
    private float x,y,dx;
    private RectF boundingbox;
    private RectF boxLight;
    private RectF boxDark;
    private RectF myRectL;
    private RectF myRectD;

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


    public boolean buttondown;

    /**
     * Pixel bounds of the label glyph, filled once in the constructor and used in draw to centre
     * the text vertically.
     */
    private Rect textbounds;


    /**
     * Leaves every box empty and textbounds at zero; the five-argument constructor is the one that
     * lays the button out.
     */
    public AdButton3(){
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
        ColorLight.setARGB(255,255,145,239);
        ColorDark = new Paint();
        ColorDark.setARGB(255,215,123,203);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255,175,78,169);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255,175,78,169);


        buttondown = false;
        textbounds = new Rect();
    }
    public AdButton3(float inx, float iny, float indx, Typeface buttontypeface, int texttextsize){
        x = inx;
        y = iny;
        dx = indx;

        boundingbox = new RectF();
        // The button spans 3.74 by 2.85 units; dx = 100 at the origin gives (0,0)-(374,285).
        boundingbox.set(x,y,x+3.74f*dx,y+2.85f*dx);
        float width = boundingbox.width();

        boxLight = new RectF();
        // Face and shadow share one size with a 0.23-unit shift; for dx = 100 the face is
        // (0,0)-(351,262) and the shadow is (23,23)-(374,285).
        boxLight.set(boundingbox.left,boundingbox.top,boundingbox.right-0.23f*dx,boundingbox.bottom-0.23f*dx);

        boxDark = new RectF();
        boxDark.set(boundingbox.left+0.23f*dx,boundingbox.top+0.23f*dx,boundingbox.right,boundingbox.bottom);

        ColorLight = new Paint();
        ColorLight.setARGB(255,255,145,239);
        ColorDark = new Paint();
        ColorDark.setARGB(255,215,123,203);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255,175,78,169);
        ColorGreen.setStrokeCap(Paint.Cap.ROUND);

        // This paint draws the label: texttextsize is in pixels, and CENTER alignment makes the x
        // passed to drawText the middle of the text.
        ColorGreen.setTypeface(buttontypeface);
        ColorGreen.setTextSize(texttextsize);
        ColorGreen.setTextAlign(Paint.Align.CENTER);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255,175,78,169);
        ColorGreenFill.setStyle(Paint.Style.FILL_AND_STROKE);
        ColorGreenFill.setStrokeWidth(dx*0.20f);
        ColorGreenFill.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill.setStrokeJoin(Paint.Join.ROUND);

        myRectL = new RectF();
        myRectL.set(boxLight.left+(dx*0.47f),boxLight.top+(dx*0.47f), boxLight.right-(dx*0.47f),boxLight.bottom-(dx*0.47f));


        myRectD = new RectF();
        myRectD.set(boxDark.left+(dx*0.47f),boxDark.top+(dx*0.47f), boxDark.right-(dx*0.47f),boxDark.bottom-(dx*0.47f));


        path1 = new Path();
        path1.moveTo(myRectL.left+(dx*0.46f), myRectL.top);
        path1.lineTo(myRectL.left+(dx*0.46f), myRectL.bottom);
        path1.close();

        path2 = new Path();
        path2.moveTo(myRectL.right-(dx*0.46f), myRectL.top);
        path2.lineTo(myRectL.right-(dx*0.46f), myRectL.bottom);
        path2.close();

        path3 = new Path();
        path3.moveTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)), myRectL.bottom-myRectL.height()*0.333f);
        path3.lineTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)), myRectL.top+myRectL.height()*0.333f);
        path3.lineTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)) + myRectL.height()*0.333f*0.87f, myRectL.bottom-myRectL.height()*0.5f);
        path3.lineTo((myRectL.left + ((myRectL.width()-myRectL.height()*0.333f*0.87f)*0.5f)), myRectL.bottom-myRectL.height()*0.333f);




        path3.close();


        path1D = new Path();
        path1D.moveTo(myRectD.left+(dx*0.46f), myRectD.top);
        path1D.lineTo(myRectD.left+(dx*0.46f), myRectD.bottom);
        path1D.close();

        path2D = new Path();
        path2D.moveTo(myRectD.right-(dx*0.46f), myRectD.top);
        path2D.lineTo(myRectD.right-(dx*0.46f), myRectD.bottom);
        path2D.close();

        path3D = new Path();
        path3D.moveTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)), myRectD.bottom-myRectD.height()*0.333f);
        path3D.lineTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)), myRectD.top+myRectD.height()*0.333f);
        path3D.lineTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)) + myRectD.height()*0.333f*0.87f, myRectD.bottom-myRectD.height()*0.5f);
        path3D.lineTo((myRectD.left + ((myRectD.width()-myRectD.height()*0.333f*0.87f)*0.5f)), myRectD.bottom-myRectD.height()*0.333f);

        path3D.close();


        buttondown = false;
        textbounds = new Rect();

        // Measures only the first character, index 0 up to 1; all three characters are the same
        // glyph, so its height is also the label's height.
        ColorGreen.getTextBounds("...",0,1,textbounds);
    }
    /**
     * Returns the stored rectangle itself; editing it does not move what draw paints.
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
            // Pressed: only the shadow box is drawn, with the label centred on it, 23 pixels right
            // and down of its raised position when dx = 100.
            canvas.drawRoundRect(boxDark,0.35f*dx,0.35f*dx,ColorDark);
            // drawText's y is the baseline, and the glyph sits just above it. Adding half the
            // glyph height therefore puts the glyph's middle on the box centre.
            canvas.drawText("...",boxDark.centerX(),boxDark.centerY()+(textbounds.height()*0.5f),ColorGreen);
        }
        else {
            // Shadow first, then the face, so only the shadow's lower-right band shows.
            canvas.drawRoundRect(boxDark,0.35f*dx,0.35f*dx,ColorDark);
            canvas.drawRoundRect(boxLight,0.35f*dx,0.35f*dx,ColorLight);

            // The label centres on the face, whose centre lies 0.115 units up and left of the
            // whole button's centre.
            canvas.drawText("...",boxLight.centerX(),boxLight.centerY()+(textbounds.height()*0.5f),ColorGreen);
        }

    }

    /**
     * Empty; nothing changes between frames.
     */
    public void update() {

    }

}
