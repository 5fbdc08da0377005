package com.valnolix.chiapet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class SeedButton {

    private float x;                 // x value for the top left corner of the button
    private float y;                 // y value for the top left corner of the button
    private float dx;

    private RectF boundingbox;       // Marks the touchable area of the button
    private RectF boxLight;          // Used for the button in the released state
    private RectF boxDark;           // Used for the button in the pressed state
    private Bitmap bitseed;          // The image
    private RectF seedLogoRect;      // Rectangle to position the image in relation to the buttons
    private RectF seedLogoRectDark;
    private Paint ColorLight;        // The color for the button in the released state
    private Paint ColorDark;         // The color for the button in the pressed state
    private Paint ColorBrown;

    public boolean buttondown;       // Used to tell if the button is pressed (true) or released (false)



    /********************************************************************************************
     *      Constructors
     ********************************************************************************************/
    public SeedButton(Bitmap seedphoto) {
        x = 0;
        y = 0;
        dx = 1;
        bitseed = seedphoto;
        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        seedLogoRect = new RectF();
        seedLogoRectDark = new RectF();
        ColorLight = new Paint();
        ColorLight.setARGB(255, 169,117,70);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 139,97,60);
        ColorBrown = new Paint();
        ColorBrown.setARGB(255, 73,39,7);
        buttondown = false;
    }


    public SeedButton(Bitmap seedphoto, float xx, float yy, float d) {
        x = xx;
        y = yy;
        dx = d;
        bitseed = seedphoto;
        boundingbox = new RectF();
        // The touch area is 2.33 dx by 1.96 dx from (x, y). The light and dark boxes each cover it
        // minus 0.15 dx, offset diagonally from each other to fake a raised edge.
        boundingbox.set(x, y, x+ dx *2.33f, y+ dx *1.96f);
        boxLight = new RectF();
        boxLight.set(boundingbox.left, boundingbox.top, boundingbox.right- dx *0.15f, boundingbox.bottom- dx *0.15f);
        boxDark = new RectF();
        boxDark.set(boundingbox.left+ dx *0.15f, boundingbox.top+ dx *0.15f, boundingbox.right, boundingbox.bottom);

        seedLogoRect = new RectF();
        seedLogoRect.set(0,0, dx *1.20f, dx *1.20f);
        // The 1.20 dx square image is centred in boxLight. With dx = 100 the box is 218 by 181, so
        // the image sits 49 and 30.5 from its left and top.
        seedLogoRect.offsetTo((boxLight.left+((boxLight.right-boxLight.left- dx *1.20f)/2)), (boxLight.top+((boxLight.bottom-boxLight.top- dx *1.20f)/2)));

        seedLogoRectDark = new RectF();
        seedLogoRectDark.set(seedLogoRect.left, seedLogoRect.top, seedLogoRect.right, seedLogoRect.bottom);
        // The pressed image is shifted by the same 0.15 dx as boxDark, so it stays centred when
        // the face drops.
        seedLogoRectDark.offset(dx *0.15f, dx *0.15f);


        ColorLight = new Paint();
        ColorLight.setARGB(255, 169,117,70);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 139,97,60);
        ColorBrown = new Paint();
        ColorBrown.setARGB(255, 73,39,7);
        buttondown = false;
    }



    /********************************************************************************************
     *      Methods
     ********************************************************************************************/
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

    /**
     * When pressed, only the dark face is drawn, so the button appears to sink by 0.15 dx. When
     * released, the light face covers the dark one except for a 0.15 dx lower-right edge.
     */
    public void draw(Canvas canvas) {
        if (buttondown) {
            canvas.drawRoundRect(boxDark, dx *0.28f, dx *0.28f, ColorDark);
            canvas.drawBitmap(bitseed, null, seedLogoRectDark, null);
        }
        else {
            canvas.drawRoundRect(boxDark, dx *0.28f, dx *0.28f, ColorDark);
            canvas.drawRoundRect(boxLight, dx *0.28f, dx *0.28f, ColorLight);
            canvas.drawBitmap(bitseed, null, seedLogoRect, null);
        }
    }
}
