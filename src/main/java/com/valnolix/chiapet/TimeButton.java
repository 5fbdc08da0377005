/*
 * Draws a rounded button with a drop shadow and a centered bitmap icon on a Canvas. The full-size
 * constructor works out every rectangle once from the corner and the width unit dx, and draw only
 * reads them. draw picks the raised or pressed look from the public buttondown flag, which callers
 * set. Raised, a light box sits over a dark box shifted 0.15·dx right and down; pressed, only the
 * dark box is drawn and the icon moves with it, so the button looks pushed into its shadow.
 */
package com.valnolix.chiapet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TimeButton {
    private float x, y, dx;             //x,y,dx are the coordinates of the upper left hand corner and button width
    private Paint ColorDark, ColorLight;           //Colors used to draw the button
    private RectF boundingbox, boxDark, boxLight;       //boxes used to draw the button
    private Bitmap bittime;
    private RectF waterLogoRect, waterLogoRectDark; //box used to determine water bittime location
    public boolean buttondown;

    /**
     * Keeps every rectangle at zero size and dx at 1, so shapes drawn by this instance have no
     * area.
     */
    public TimeButton(Bitmap bittime)
    {
        this.x = 0;
        this.y = 0;
        this.dx = 1;
        this.bittime = bittime;
        this.boundingbox = new RectF();
        this.boxLight = new RectF();
        this.boxDark = new RectF();
        this.waterLogoRect = new RectF();
        this.waterLogoRectDark = new RectF();

        this.ColorLight = new Paint();
        this.ColorLight.setARGB(255, 255, 160, 109);

        this.ColorDark = new Paint();
        this.ColorDark.setARGB(255, 211, 133, 93);

        this.buttondown = false;
    }

    public TimeButton(Bitmap bittime, float x, float y, float dx)
    {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.bittime = bittime;
        this.boundingbox = new RectF();
        // The button spans 2.33·dx by 1.96·dx; with dx = 100 at (0, 0) that is 233 by 196.
        this.boundingbox.set(x, y, x + 2.33f*dx, y + 1.96f*dx);
        this.boxLight = new RectF();
        // The light and dark boxes are the bounding box shrunk by 0.15·dx at opposite corners:
        // with dx = 100 the light box is 0..218 by 0..181 and the dark one 15..233 by 15..196.
        this.boxLight.set(this.boundingbox.left, this.boundingbox.top, this.boundingbox.right - 0.15f*this.dx, this.boundingbox.bottom - 0.15f*this.dx);
        this.boxDark = new RectF();
        this.boxDark.set(this.boundingbox.left + 0.15f*this.dx, this.boundingbox.top + 0.15f*this.dx, this.boundingbox.right, this.boundingbox.bottom);

        // logo is centered inside the light box
        this.waterLogoRect = new RectF();
        this.waterLogoRect.set(0, 0, 1.5f * this.dx, 1.5f * this.dx);
        // The 1.5·dx square is offset by half the spare room on each axis: with dx = 100, left =
        // (218 − 150) / 2 = 34 and top = (181 − 150) / 2 = 15.5.
        this.waterLogoRect.offsetTo(this.boxLight.left + (this.boxLight.right - this.boxLight.left - 1.5f * this.dx) / 2, this.boxLight.top + (this.boxLight.bottom - this.boxLight.top - 1.5f * this.dx) / 2);

        // pressed logo is shifted by the shadow offset
        this.waterLogoRectDark = new RectF();
        this.waterLogoRectDark.set(this.waterLogoRect.left, this.waterLogoRect.top, this.waterLogoRect.right, this.waterLogoRect.bottom);
        // In the example above the pressed icon lands at left 49, top 30.5, matching the dark
        // box's own shift.
        this.waterLogoRectDark.offset(0.15f * this.dx, 0.15f * this.dx);
        this.ColorLight = new Paint();
        this.ColorLight.setARGB(255, 255, 160, 109);

        this.ColorDark = new Paint();
        this.ColorDark.setARGB(255, 211, 133, 93);

        this.buttondown = false;
    }

    public RectF getBoundingbox()
    {
        return this.boundingbox;
    }

    public float getX()
    {
        return this.x;
    }

    public float getY()
    {
        return this.y;
    }

    public void update() {
    }

    public void draw(Canvas canvas)
    {
        if (this.buttondown)
        {
            canvas.drawRoundRect(this.boxDark, this.dx * 0.28f, this.dx * 0.28f, this.ColorDark);
            canvas.drawBitmap(this.bittime, null, this.waterLogoRectDark, null);
        }
        else
        {
            // The dark box goes first so the light box painted over it leaves only a shadow strip
            // showing on the right and bottom.
            canvas.drawRoundRect(this.boxDark, this.dx * 0.28f, this.dx * 0.28f, this.ColorDark);
            canvas.drawRoundRect(this.boxLight, this.dx * 0.28f, this.dx * 0.28f, this.ColorLight);
            canvas.drawBitmap(this.bittime, null, this.waterLogoRect, null);
        }
    }
}
