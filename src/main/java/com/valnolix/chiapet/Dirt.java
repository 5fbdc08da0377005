/*
 * Keeps a stack of thin rounded rectangles, one per layer, that grows upward from just below a
 * given top edge, and draws it on a Canvas. addDirt places each new layer directly on top of the
 * last one with a random horizontal offset. removeDirt takes away the top layer, but only on every
 * fourth call. Both methods recompute cut1 and cut2, which split the stack into thirds, and draw
 * colours each layer by the third it falls in. isStart stays true until the first layer is added
 * and becomes true again after reset.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Random;

public class Dirt {
    public boolean isStart;
    /**
     * minX and maxX bound the random left edge, 0.37 to 0.46·dx right of the given left.
     * monsterTop anchors the first layer, and dirtcounter counts removeDirt calls.
     */
    private float dx;  private float minX;  private float maxX;  private float monsterTop;  private int cut1, cut2;  private int dirtcounter;
    public int numDirts;
    public ArrayList<RectF> dirtArray;
    private Paint ColorDirt, ColorDirt2, ColorDirt3;
    private Random myrandom;
    private float tempX, tempY;


    public Dirt() {
        isStart = true;
        dx = 1;
        numDirts = 0;
        maxX = 0;
        minX = 0;
        dirtArray = new ArrayList<>(numDirts);
        ColorDirt = new Paint();
        ColorDirt.setARGB(255, 169, 117, 71);
        ColorDirt2 = new Paint();
        ColorDirt2.setARGB(255, 148, 103, 63);
        ColorDirt3 = new Paint();
        ColorDirt3.setARGB(255, 121, 85, 53);
        myrandom = new Random();
        tempX = 0;
        tempY = 0;
        monsterTop = 0;
        cut1 = 0;  cut2 = 0;
        dirtcounter = 0;
    }

    public Dirt(float dx, int numDirts, boolean isStart, float left, float top) {
        this.dx = dx;
        this.numDirts = numDirts;
        minX = left + 0.37f*dx;
        maxX = left + 0.46f*dx;
        monsterTop = top;
        this.isStart = isStart;
        ColorDirt = new Paint();
        ColorDirt.setARGB(255, 169, 117, 71);
        ColorDirt2 = new Paint();
        ColorDirt2.setARGB(255, 148, 103, 63);
        ColorDirt3 = new Paint();
        ColorDirt3.setARGB(255, 121, 85, 53);
        myrandom = new Random();
        dirtArray = new ArrayList<>(this.numDirts);
        tempX = 0;
        tempY = 0;
        cut1 = 0;  cut2 = 0;
        dirtcounter = 0;
    }

    public void reset() {
        numDirts = 0;
        // Starts a new empty list. dirtcounter, cut1 and cut2 keep their values, and draw ignores
        // the cuts while numDirts is 0.
        dirtArray = new ArrayList<>(numDirts);
        isStart = true;
    }

    public void update() {

    }

    public void addDirt() {
        if (numDirts == 0) {
            // The first layer's bottom sits 0.125·dx below the given top; each later layer's
            // bottom is the previous layer's top. With dx=100 and top=500, the layers span
            // 487.5–512.5, then 462.5–487.5, and so on.
            tempY = monsterTop + 0.125f * dx;
            isStart = false;
        } else {
            tempY = dirtArray.get(numDirts-1).top;
        }
        // Left edge is chosen uniformly in [minX, maxX); each layer is 2.82·dx wide and 0.25·dx
        // tall.
        tempX = minX + myrandom.nextFloat()*(maxX - minX);
        dirtArray.add(new RectF(tempX, tempY - 0.25f*dx, tempX + 2.82f*dx, tempY));
        numDirts += 1;
        // Integer thirds, so 7 layers give cut1=2 and cut2=4.
        cut1 = numDirts / 3;  cut2 = (numDirts * 2) / 3;
    }

    public void removeDirt() {
        // only every fourth call removes a layer
        dirtcounter++;
        // When the stack is empty the counter keeps rising without being reset, so the first call
        // after a layer is added removes it at once.
        if (numDirts > 0 && dirtcounter >= 4) {
            dirtArray.remove(numDirts-1);
            numDirts--;
            dirtcounter = 0;
        }
        cut1 = numDirts / 3;  cut2 = (numDirts * 2) / 3;
    }

    public void draw(Canvas canvas) {
        if (numDirts > 0) {
            for (int i = 0; i < dirtArray.size(); i++) {
                // With cut1=2 and cut2=4 out of 7, indices 0–1 get the first colour, 2–3 the
                // second, and 4–6 are drawn in the second colour and then again in the third,
                // which covers it.
                if (i < cut1) {
                    canvas.drawRoundRect(dirtArray.get(i), 0.13f * dx, 0.13f * dx, ColorDirt);
                }
                if (i >= cut1) {
                    canvas.drawRoundRect(dirtArray.get(i), 0.13f * dx, 0.13f * dx, ColorDirt2);
                }
                if (i >= cut2) {
                    canvas.drawRoundRect(dirtArray.get(i), 0.13f * dx, 0.13f * dx, ColorDirt3);
                }
            }

        }
    }
}
