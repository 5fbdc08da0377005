/*
 * Keeps a list of WaterDrops and a separate count that gates their drawing and animation. addWater
 * creates a drop at the monster's start corner and passes the same Dirt, so each drop can find the
 * current dirt level. draw and update forward to every drop in the list, but only while the count
 * is above zero. reset clears both the list and the count.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

public class Water
{
    public Dirt mydirt; //Dirt

    private float dx;

    private int numWaters;
    private float maxX, minX;

    private ArrayList<WaterDrops> waterArray;

    private Paint ColorWater; //The RGB running water.

    private Random myrandom;
    private float tempX, tempY, monsterTop, monsterLeft;

    public Water()
    {
        dx=1;
        numWaters=0;
        maxX=minX=0;
        waterArray = new ArrayList<WaterDrops>(numWaters);
        ColorWater=new Paint(); //Default color
        ColorWater.setARGB(255, 15, 128, 255);

        myrandom=new Random();
        tempX=0; tempY=0; monsterTop=0; monsterLeft=0;
        mydirt=new Dirt();
    }

    /**
     * The corner coordinates are kept as monsterLeft and monsterTop and handed to every new drop;
     * dx is the scale unit that all drop sizes multiply.
     */
    public Water(float defaultdx, int startingnumber, float mystartX, float mystartY, Dirt thismydirt)
    {
        dx=defaultdx;
        numWaters=startingnumber;

        maxX=0.46f*dx+mystartX;
        minX=0.37f*dx+mystartX;
        monsterTop = mystartY;
        monsterLeft = mystartX;

        mydirt=thismydirt;

        ColorWater=new Paint(); //Default color
        ColorWater.setARGB(255, 15, 128, 255);

        myrandom=new Random();

        waterArray = new ArrayList<WaterDrops>(numWaters);
        tempX=0; tempY=0;
    }

    public void reset() {
        numWaters=0;
        waterArray = new ArrayList<WaterDrops>(numWaters);
    }

    /**
     * A drop is always appended, but only a positive darkdrink raises the count, so drops added
     * with zero stay hidden until some other call makes the count positive.
     */
    public void addWater(int darkdrink) {
        waterArray.add(new WaterDrops(dx, monsterLeft, monsterTop, mydirt));
        if (darkdrink>0)
        {
            numWaters++;
        }
    }

    public void setNumWaters(int numberofWaters)
    {numWaters=numberofWaters;}

    public int getNumWaters()
    {return numWaters;}

    public void draw(Canvas canvas) //Draws the water drops
    {
        if (numWaters > 0) {
            for (int i = 0; i < waterArray.size(); i++) {
                waterArray.get(i).draw(canvas);
            }
        }
    }

    public void update() //Animation
    {
        if (numWaters>0) {
            for (int i = 0; i < waterArray.size(); i++) {
                waterArray.get(i).update();
            }
        }
    }
}
