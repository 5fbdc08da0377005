/*
 * Draws a rounded two-tone button with an icon of two vertical bars and a right-pointing triangle
 * onto an Android Canvas, in either a raised or a pressed look. The sizing constructor computes
 * every rectangle and path once, from an anchor point and a unit length. After that, draw only
 * chooses which precomputed set to paint, based on the public buttondown flag. The light set sits
 * up-left and the dark set is the same shape shifted down-right, so the pressed state appears to
 * sink. The no-argument constructor leaves every rectangle and path empty.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class AdButton {
    private float x;
    private float y;
    /**
     * Unit length; all offsets, corner radii and stroke widths are multiples of it, so the button
     * scales uniformly.
     */
    private float dx;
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
    /**
     * Read by draw on each call; callers set it to pick the pressed or raised look.
     */
    public boolean buttondown;

    public AdButton(){
        x = 0F;
        y = 0F;
        dx = 1F;
        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        myRectL = new RectF();
        myRectD = new RectF();
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
        path1D = new Path();
        path2D = new Path();
        path3D = new Path();
        ColorLight = new Paint();
        ColorLight.setARGB(255, 172, 174, 255);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 139, 142, 208);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 81, 81, 205);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 81, 81, 205);
        buttondown = false;
    }

    public AdButton(float leftAnchor, float topAnchor, float dOne){
        x = leftAnchor;
        y = topAnchor;
        dx = dOne;
        boundingbox = new RectF();
        // With dOne = 100 the box is 374 by 285 pixels from the anchor.
        boundingbox.set(leftAnchor, topAnchor, leftAnchor + 3.74f * dOne, topAnchor + 2.85f * dOne);
        float boundingboxHeight = boundingbox.width();
        boxLight = new RectF();
        // The light face is the box minus a 0.23-unit strip on the right and bottom, so it
        // measures 351 by 262 for dOne = 100. The dark face is the same size shifted 23 right and
        // down.
        boxLight.set(boundingbox.left, boundingbox.top, boundingbox.right - 0.23f * dOne, boundingbox.bottom - 0.23f * dOne);
        boxDark = new RectF();
        boxDark.set(boundingbox.left + 0.23f * dOne, boundingbox.top + 0.23f * dOne, boundingbox.right, boundingbox.bottom);

        ColorLight = new Paint();
        ColorLight.setARGB(255, 172, 174, 255);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 139, 142, 208);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 81, 81, 205);
        ColorGreen.setStyle(Paint.Style.STROKE);
        // Stroke widths scale with dx, so outlines keep their proportion at any size.
        ColorGreen.setStrokeWidth(dx * 0.08f);
        ColorGreen.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 81, 81, 205);
        ColorGreenFill.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fill plus a round-joined stroke gives the triangle rounded corners and enlarges it by
        // half the 0.2-unit stroke on each side.
        ColorGreenFill.setStrokeWidth(dx * 0.2f);
        ColorGreenFill.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill.setStrokeJoin(Paint.Join.ROUND);

        myRectL = new RectF();
        // Inner outline inset 0.47 units from each face edge, giving 257 by 168 for dOne = 100.
        myRectL.set(boxLight.left + dx * 0.47f, boxLight.top + dx * 0.47f, boxLight.right - dx * 0.47f, boxLight.bottom - dx * 0.47f);
        myRectD = new RectF();
        myRectD.set(boxDark.left + dx * 0.47f, boxDark.top + dx * 0.47f, boxDark.right - dx * 0.47f, boxDark.bottom - dx * 0.47f);
        path1 = new Path();
        // Vertical bar 0.46 units in from the inner rectangle's left edge; path2 mirrors it from
        // the right edge.
        path1.moveTo(myRectL.left + dx * 0.46f, myRectL.top);
        path1.lineTo(myRectL.left + dx * 0.46f, myRectL.bottom);
        path1.close();
        path2 = new Path();
        path2.moveTo(myRectL.right - dx * 0.46f, myRectL.top);
        path2.lineTo(myRectL.right - dx * 0.46f, myRectL.bottom);
        path2.close();
        path3 = new Path();
        // The triangle's side is a third of the inner height and its horizontal extent is side
        // times 0.87, the equilateral height. For height 168 that is about 55.9 and 48.7, so the
        // left edge starts about 104 in from the inner left and the triangle is centred.
        path3.moveTo(myRectL.left + (myRectL.width() - myRectL.height() * 0.333f * 0.87f) * 0.5f, myRectL.bottom - 0.333f * myRectL.height());
        path3.lineTo(myRectL.left + (myRectL.width() - myRectL.height() * 0.333f * 0.87f) * 0.5f, myRectL.top + 0.333f * myRectL.height());
        path3.lineTo(myRectL.left + (myRectL.width() - myRectL.height() * 0.333f * 0.87f) * 0.5f + myRectL.height() * 0.333f * 0.87f, myRectL.bottom - 0.5f * myRectL.height());
        path3.lineTo(myRectL.left + (myRectL.width() - myRectL.height() * 0.333f * 0.87f) * 0.5f, myRectL.bottom - 0.333f * myRectL.height());
        path3.close();
        path1D = new Path();
        path1D.moveTo(myRectD.left + dx * 0.46f, myRectD.top);
        path1D.lineTo(myRectD.left + dx * 0.46f, myRectD.bottom);
        path1D.close();
        path2D = new Path();
        path2D.moveTo(myRectD.right - dx * 0.46f, myRectD.top);
        path2D.lineTo(myRectD.right - dx * 0.46f, myRectD.bottom);
        path2D.close();
        path3D = new Path();
        path3D.moveTo(myRectD.left + (myRectD.width() - myRectD.height() * 0.333f * 0.87f) * 0.5f, myRectD.bottom - 0.333f * myRectD.height());
        path3D.lineTo(myRectD.left + (myRectD.width() - myRectD.height() * 0.333f * 0.87f) * 0.5f, myRectD.top + 0.333f * myRectD.height());
        path3D.lineTo(myRectD.left + (myRectD.width() - myRectD.height() * 0.333f * 0.87f) * 0.5f + myRectD.height() * 0.333f * 0.87f, myRectD.bottom - 0.5f * myRectD.height());
        path3D.lineTo(myRectD.left + (myRectD.width() - myRectD.height() * 0.333f * 0.87f) * 0.5f, myRectD.bottom - 0.333f * myRectD.height());
        path3D.close();

        buttondown = false;
    }

    /**
     * Returns the stored instance itself, so changes made by the caller alter this button's box.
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
        if (buttondown){
            // Pressed: only the dark face and its icon are painted, so the whole button appears
            // moved down-right by 0.23 units.
            canvas.drawRoundRect(boxDark, dx * 0.35f, dx * 0.35f, ColorDark);
            canvas.drawRoundRect(myRectD, dx * 0.28f, dx * 0.28f, ColorGreen);
            canvas.drawPath(path1D, ColorGreen);
            canvas.drawPath(path2D, ColorGreen);
            canvas.drawPath(path3D, ColorGreenFill);
        } else {
            // Dark is painted first and light over it, leaving the 0.23-unit dark strip visible as
            // a shadow on the right and bottom.
            canvas.drawRoundRect(boxDark, dx * 0.35f, dx * 0.35f, ColorDark);
            canvas.drawRoundRect(boxLight, dx * 0.35f, dx * 0.35f, ColorLight);
            canvas.drawRoundRect(myRectL, dx * 0.28f, dx * 0.28f, ColorGreen);
            canvas.drawPath(path1, ColorGreen);
            canvas.drawPath(path2, ColorGreen);
            canvas.drawPath(path3, ColorGreenFill);
        }
    }

    public void update(){

    }

}
