/*
 * Draws a two-tone rounded button with a given bitmap icon centred on it, raised or pressed
 * depending on the public buttondown flag. The full constructor computes the same face layout as
 * BackButton: a light face and a dark face offset by 0.15·dx. It also fits the icon into a 1.5·dx
 * square on each face. draw paints from those fixed rectangles, and update does nothing.
 */
package com.valnolix.chiapet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CutButton {
    private float x;
    private float y;
    private float dx;
    private RectF boundingbox;
    private RectF boxLight;
    private RectF boxDark;
    private Bitmap bitCut;
    private RectF cutLogoRect;
    private RectF cutLogoRectDark;
    private Paint ColorLight;
    private Paint ColorDark;
    public boolean buttondown;


    /**
     * Keeps the bitmap but leaves every rectangle empty.
     */
    public CutButton(Bitmap bitCut) {
        this.x = 0;
        this.y = 0;
        this.dx = 1;
        this.bitCut = bitCut;
        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        cutLogoRect = new RectF();
        cutLogoRectDark = new RectF();
        ColorLight = new Paint();
        ColorLight.setARGB(255, 255, 255, 102);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 211, 213, 88);
        buttondown = false;
    }

    public CutButton(Bitmap bitCut, float x, float y, float dx) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.bitCut = bitCut;
        boundingbox = new RectF();
        boundingbox.set(x, y, x + 2.33f * dx, y + 1.96f * dx);
        boxLight = new RectF();
        boxLight.set(boundingbox.left, boundingbox.top, boundingbox.right - 0.15f*dx, boundingbox.bottom - 0.15f*dx);
        boxDark = new RectF();
        boxDark.set(boundingbox.left + 0.15f*dx, boundingbox.top + 0.15f*dx, boundingbox.right, boundingbox.bottom);
        cutLogoRect = new RectF();
        cutLogoRect.set(0, 0, 1.5f*dx, 1.5f*dx);
        // Centres the 1.5·dx square in the light face. With dx=100 the face is 218 by 181, so the
        // square starts at (34, 15.5) and ends at (184, 165.5).
        cutLogoRect.offsetTo(boxLight.left + (boxLight.right - boxLight.left - 1.5f*dx) / 2, boxLight.top + (boxLight.bottom - boxLight.top - 1.5f*dx) / 2);
        cutLogoRectDark = new RectF();
        cutLogoRectDark.set(cutLogoRect.left, cutLogoRect.top, cutLogoRect.right, cutLogoRect.bottom);
        // The dark icon square moves by the same 0.15·dx as the dark face, so the icon stays
        // centred on the face when pressed.
        cutLogoRectDark.offset(0.15f*dx, 0.15f*dx);
        ColorLight = new Paint();
        ColorLight.setARGB(255, 255, 255, 102);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 211, 213, 88);
        buttondown = false;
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

    public void update() {

    }

    public void draw(Canvas canvas) {
        if (buttondown) {
            canvas.drawRoundRect(boxDark, dx*0.28f, dx*0.28f, ColorDark);
            // A null source rectangle draws the whole bitmap, scaled to fill the destination
            // square; a null paint uses default drawing.
            canvas.drawBitmap(bitCut, null, cutLogoRectDark,null);
        } else {
            canvas.drawRoundRect(boxDark, dx*0.28f, dx*0.28f, ColorDark);
            canvas.drawRoundRect(boxLight, dx*0.28f, dx*0.28f, ColorLight);
            canvas.drawBitmap(bitCut, null, cutLogoRect,null);
        }
    }
}
