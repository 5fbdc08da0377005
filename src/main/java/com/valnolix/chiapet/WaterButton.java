/*
 * Lays out and paints a pressable button sized by a scale unit dx: a light rounded box over a dark
 * one shifted 0.15dx down and right, with the bitmap centred on the light box. draw reads the
 * public buttondown flag, which callers set. In the pressed state it paints only the dark box,
 * with the bitmap shifted by the same offset, so the face appears to sink into its shadow.
 */
package com.valnolix.chiapet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class WaterButton
{
    private RectF boundingbox, boxLight, boxDark, waterLogoRect, waterLogoRectDark;
    private float x, y, dx;

    private Bitmap bitwater;
    private Paint ColorLight, ColorDark, ColorGrey, ColorBlue;

    public boolean buttondown;

    public WaterButton(Bitmap wateroption)
    {
        x=0; y=0; dx=1; bitwater = wateroption;
        boundingbox=new RectF(); boxLight = new RectF(); boxDark = new RectF(); waterLogoRect = new RectF(); waterLogoRectDark = new RectF();
        ColorLight = new Paint(); ColorLight.setARGB(255, 102, 204, 255); //Light Blue
        ColorDark = new Paint(); ColorDark.setARGB(255, 77, 154, 194); //Dark Blue
        ColorGrey = new Paint(); ColorGrey.setARGB(255, 76, 76, 76); //Dark Grey
        ColorBlue = new Paint(); ColorBlue.setARGB(255, 15, 128, 255);

        buttondown = false;
    }

    public WaterButton(Bitmap wateroption, float myleft, float mytop, float mydx)
    {
        x=myleft; y=mytop; dx=mydx;
        bitwater = wateroption;
        boundingbox=new RectF();
        // The box is 2.33dx wide and 1.96dx tall from the top-left corner; getBoundingbox returns
        // this RectF itself, not a copy.
        boundingbox.set(x,y,x+2.33f*dx,y+1.96f*dx); //Initializes the bounding box

        boxLight = new RectF();
        boxLight.set(boundingbox.left, boundingbox.top, boundingbox.right-0.15f*dx, boundingbox.bottom-0.15f*dx);

        boxDark = new RectF();
        boxDark.set(boundingbox.left+0.15f*dx, boundingbox.top+0.15f*dx, boundingbox.right, boundingbox.bottom);

        waterLogoRect = new RectF(); waterLogoRect.set(0,0,1.2f*dx,1.2f*dx);
        // Centres the 1.2dx logo in boxLight; for example, dx=100 at the origin gives a boxLight
        // 218 by 181, so the logo starts at (49, 30.5).
        waterLogoRect.offsetTo(boxLight.left+(boxLight.right-boxLight.left-1.2f*dx)/2, boxLight.top+(boxLight.bottom-boxLight.top-1.2f*dx)/2);

        // The pressed logo is the same square moved by 0.15dx, which matches the offset between
        // boxLight and boxDark; with dx=100 it starts at (64, 45.5).
        waterLogoRectDark = new RectF(); waterLogoRectDark.set(waterLogoRect.left, waterLogoRect.top, waterLogoRect.right, waterLogoRect.bottom); waterLogoRectDark.offset(0.15f*dx, 0.15f*dx);

        ColorLight = new Paint(); ColorLight.setARGB(255, 102, 204, 255); //Light Blue
        ColorDark = new Paint(); ColorDark.setARGB(255, 77, 154, 194); //Dark Blue
        ColorGrey = new Paint(); ColorGrey.setARGB(255, 76, 76, 76); //Dark Grey
        ColorBlue = new Paint(); ColorBlue.setARGB(255, 15, 128, 255);

        buttondown = false;
    }

    public RectF getBoundingbox()
    {return boundingbox;}

    public float getX()
    {return x;}

    public float getY()
    {return y;}

    public void update()
    {
    }

    public void draw(Canvas canvas) {
        if (buttondown) {
            canvas.drawRoundRect(boxDark, 0.28f*dx, 0.28f*dx, ColorDark);
            // A null source rect makes drawBitmap scale the whole bitmap into the destination
            // rect.
            canvas.drawBitmap(bitwater, null, waterLogoRectDark, null);
        } else {
            canvas.drawRoundRect(boxDark, 0.28f * dx, 0.28f * dx, ColorDark);
            canvas.drawRoundRect(boxLight, 0.28f *dx, 0.28f *dx, ColorLight);
            canvas.drawBitmap(bitwater, null, waterLogoRect, null);
        }
    }
}
