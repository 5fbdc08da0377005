/*
 * Models one drop as a rounded bar 2.82dx wide and 0.25dx tall that sits on the current dirt level
 * and fades out. The constructor fixes a random x, and each update recomputes the bar's bottom
 * edge from the shared Dirt's count and lowers the alpha by 2.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class WaterDrops
{
    private float dx;

    private int animindex;
    private float maxX, minX;

    private RectF waterRect;
    private Paint ColorWater; //The RGB running water.

    private Random myrandom;
    private float tempX, tempY, monsterTop;

    private Dirt mydirt;

    public WaterDrops()
    {
        dx=1;
        animindex=0;
        maxX=minX=0;
        waterRect = new RectF();
        ColorWater=new Paint(); //Default color
        ColorWater.setARGB(255, 15, 128, 255);

        myrandom=new Random();
        tempX=0; tempY=0; monsterTop=0;
        mydirt=new Dirt();
    }

    public WaterDrops(float defaultdx, float mystartX, float mystartY, Dirt thismydirt)
    {
        dx=defaultdx;
        animindex=0;

        maxX=0.46f*dx+mystartX;
        minX=0.37f*dx+mystartX;
        monsterTop = mystartY;

        mydirt=thismydirt;

        myrandom=new Random();
        waterRect = new RectF();

        if (mydirt.numDirts==0)
        {
            tempY=monsterTop+dx*0.125f;
        }
        else
        {
            tempY=mydirt.dirtArray.get(mydirt.numDirts-1).top;
        }
        // nextFloat is in [0,1), so x lands between 0.37dx and just under 0.46dx right of the
        // start; with dx=100, that is 37 to under 46.
        tempX=minX+myrandom.nextFloat()*(maxX-minX);
        waterRect.set(tempX, tempY-0.25f*dx, tempX+2.82f*dx, tempY);

        ColorWater=new Paint(); //Default color
        ColorWater.setARGB(255, 15, 128, 255);
    }

    public void draw(Canvas canvas) //Draws the water drop
    {
        canvas.drawRoundRect(waterRect, 0.13f*dx, 0.13f*dx, ColorWater);
    }

    public void update() //Animation
    {
        //ANIMATION
        if (animindex<=255)
        {
            if (mydirt.numDirts==0)
            {
                tempY=monsterTop+dx*0.125f;
            }
            else
            {
                // One dirt layer is 0.25dx tall; for example, two layers at dx=100 put the bottom
                // edge 37.5 above monsterTop.
                tempY=monsterTop-(mydirt.numDirts-0.5f)*0.25f*dx;
            }
            waterRect.set(tempX, tempY-0.25f*dx, tempX+2.82f*dx, tempY);
            ColorWater.setAlpha(255-animindex);
            animindex=animindex+2;
        }
        else
        {
            // Clamping to 255 lets the next call run once more with alpha 0 and index 257, so
            // later calls alternate between that step and this clamp.
            animindex=255;
        }
    }
}
