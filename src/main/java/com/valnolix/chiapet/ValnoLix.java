/*
 * Paints a timed splash screen. The canvas is filled with a colour whose alpha fades, ten seeds
 * are drawn on it (each a circle plus a triangular tip), and the logo bitmap sits centred on top.
 * The constructor builds every shape once from the screen size and the deltaW unit. Per frame,
 * update() advances a counter and fades the paints, and draw() renders using the current alpha.
 * After 120 update calls both flags turn false, draw() paints nothing, and getShowLogo() reports
 * false so the caller can move on.
 */
package com.valnolix.chiapet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

public class ValnoLix {
    private Context context;
    private float screenWidth;
    private float deltaW;
    private float measuredHeight;
    private float sTop;
    private float sBottom;
    private float sLeft;
    private float sRight;
    private boolean showlogo;
    private boolean showlogo2;
    private int logoalpha2;
    private int startcount;
    private Paint blackColor;
    private Paint alphaPaint;
    private RectF melonRect;
    /**
     * This field is static, so all instances share it, and each construction replaces it with the
     * bitmap passed in.
     */
    private static Bitmap kevvappsBitmap;
    private Path seedPath1, seedPath2, seedPath3, seedPath4, seedPath5, seedPath6, seedPath7, seedPath8, seedPath9, seedPath10;
    private Point left, right, point;

    public ValnoLix(Context context, float screenWidth, float deltaW, float measuredHeight, float sTop, float sBottom, float sLeft, float sRight, Bitmap bitmap) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.deltaW = deltaW;
        this.measuredHeight = measuredHeight;
        this.sTop = sTop;
        this.sBottom = sBottom;
        this.sLeft = sLeft;
        this.sRight = sRight;
        showlogo = true;
        showlogo2 = true;
        // Starts fully opaque. update() lowers it and draw() uses it directly as the background
        // alpha.
        logoalpha2 = 255;
        startcount = 0;
        kevvappsBitmap = bitmap;
        seedPath1 = new Path();
        seedPath2 = new Path();
        seedPath3 = new Path();
        seedPath4 = new Path();
        seedPath5 = new Path();
        seedPath6 = new Path();
        seedPath7 = new Path();
        seedPath8 = new Path();
        seedPath9 = new Path();
        seedPath10 = new Path();
        left = new Point();
        right = new Point();
        point = new Point();


        blackColor = new Paint();
        blackColor.setColor(Color.BLACK);
        alphaPaint = new Paint();
        alphaPaint.setAlpha(255);
        melonRect = new RectF();
        // Centres a 7.7·deltaW by 2.8·deltaW box. For example, screenWidth 1080, measuredHeight
        // 1920 and deltaW 100 give offsets 155 and 820, so the box runs from (155,820) to
        // (925,1100).
        float offsetX = ((float)((screenWidth-7.7*deltaW)/2));
        float offsetY = ((float)((measuredHeight-2.8*deltaW)/2));
        melonRect.set(offsetX, offsetY, offsetX+deltaW*7.7f, offsetY+deltaW*2.8f);


        left.set(Math.round(0.36f*deltaW), Math.round(sTop));
        right.set(Math.round(sRight), Math.round(sTop));
        point.set(Math.round(sLeft), Math.round(sBottom));

        // Each seed is a circle (drawn in draw()) plus a triangular tip path
        seedPath1.setFillType(Path.FillType.EVEN_ODD);
        // The triangle's first vertex lies just outside the circle drawn at (deltaW, deltaW) with
        // radius 0.32·deltaW. The tip reaches up and to the right. The final lineTo returns to the
        // start before close(), as in every seed path.
        seedPath1.moveTo((float)(deltaW*1.23), (float)(deltaW*1.21));
        seedPath1.lineTo((float)(deltaW*1.69), (float)(deltaW*0.6));
        seedPath1.lineTo((float)(deltaW*0.94), (float)(deltaW*0.7));
        seedPath1.lineTo((float)(deltaW*1.23), (float)(deltaW*1.21));
        seedPath1.close();

        seedPath2.setFillType(Path.FillType.EVEN_ODD);
        // The anchor is the horizontal screen centre. This matches the second circle in draw().
        seedPath2.moveTo((float)(screenWidth/2f-deltaW*0.21), (float)(deltaW*1.23));
        seedPath2.lineTo((float)(screenWidth/2f+deltaW*0.4), (float)(deltaW*1.69));
        seedPath2.lineTo((float)(screenWidth/2f+deltaW*0.31), (float)(deltaW*0.94));
        seedPath2.lineTo((float)(screenWidth/2f-deltaW*0.21), (float)(deltaW*1.23));
        seedPath2.close();

        seedPath3.setFillType(Path.FillType.EVEN_ODD);
        // The anchor is one deltaW in from the right edge, matching the third circle.
        seedPath3.moveTo((float)(screenWidth-deltaW+deltaW*0.14), (float)(deltaW*0.72));
        seedPath3.lineTo((float)(screenWidth-deltaW-deltaW*0.56), (float)(deltaW*0.44));
        seedPath3.lineTo((float)(screenWidth-deltaW-deltaW*0.28), (float)(deltaW*1.14));
        seedPath3.lineTo((float)(screenWidth-deltaW+deltaW*0.14), (float)(deltaW*0.72));
        seedPath3.close();

        seedPath4.setFillType(Path.FillType.EVEN_ODD);
        // From this seed on, each anchor is a fraction of screen width and measured height, with
        // offsets in deltaW. The seeds spread across the screen in proportion to its size, and
        // each anchor equals the centre of the matching circle in draw().
        seedPath4.moveTo((float)(screenWidth*0.25f-deltaW*0.32), (float)(measuredHeight*0.35f+deltaW*0));
        seedPath4.lineTo((float)(screenWidth*0.25f-deltaW*0.27), (float)(measuredHeight*0.35f+deltaW*0.75));
        seedPath4.lineTo((float)(screenWidth*0.25f+deltaW*0.25), (float)(measuredHeight*0.35f+deltaW*0.19));
        seedPath4.lineTo((float)(screenWidth*0.25f-deltaW*0.32), (float)(measuredHeight*0.35f+deltaW*0));
        seedPath4.close();

        seedPath5.setFillType(Path.FillType.EVEN_ODD);
        seedPath5.moveTo((float)(screenWidth*0.65f-deltaW*0.09), (float)(measuredHeight*0.3f+deltaW*0.3));
        seedPath5.lineTo((float)(screenWidth*0.65f+deltaW*0.65), (float)(measuredHeight*0.3f+deltaW*0.46));
        seedPath5.lineTo((float)(screenWidth*0.65f+deltaW*0.25), (float)(measuredHeight*0.3f-deltaW*0.19));
        seedPath5.lineTo((float)(screenWidth*0.65f-deltaW*0.09), (float)(measuredHeight*0.3f+deltaW*0.3));
        seedPath5.close();

        seedPath6.setFillType(Path.FillType.EVEN_ODD);
        seedPath6.moveTo((float)(screenWidth*0.1f+deltaW*0.14), (float)(measuredHeight*0.65f-deltaW*0.28));
        seedPath6.lineTo((float)(screenWidth*0.1f-deltaW*0.57), (float)(measuredHeight*0.65f-deltaW*0.57));
        seedPath6.lineTo((float)(screenWidth*0.1f-deltaW*0.28), (float)(measuredHeight*0.65f+deltaW*0.14));
        seedPath6.lineTo((float)(screenWidth*0.1f+deltaW*0.14), (float)(measuredHeight*0.65f-deltaW*0.28));
        seedPath6.close();

        seedPath7.setFillType(Path.FillType.EVEN_ODD);
        seedPath7.moveTo((float)(screenWidth*0.5f-deltaW*0.28), (float)(measuredHeight*0.7f-deltaW*0.14));
        seedPath7.lineTo((float)(screenWidth*0.5f-deltaW*0.56), (float)(measuredHeight*0.7f+deltaW*0.56));
        seedPath7.lineTo((float)(screenWidth*0.5f+deltaW*0.14), (float)(measuredHeight*0.7f+deltaW*0.28));
        seedPath7.lineTo((float)(screenWidth*0.5f-deltaW*0.28), (float)(measuredHeight*0.7f-deltaW*0.14));
        seedPath7.close();

        seedPath8.setFillType(Path.FillType.EVEN_ODD);
        seedPath8.moveTo((float)(screenWidth*0.85f+deltaW*0.31), (float)(measuredHeight*0.75f-deltaW*0.04));
        seedPath8.lineTo((float)(screenWidth*0.85f+deltaW*0.14), (float)(measuredHeight*0.75f-deltaW*0.78));
        seedPath8.lineTo((float)(screenWidth*0.85f-deltaW*0.28), (float)(measuredHeight*0.75f-deltaW*0.15));
        seedPath8.lineTo((float)(screenWidth*0.85f+deltaW*0.31), (float)(measuredHeight*0.75f-deltaW*0.04));
        seedPath8.close();

        seedPath9.setFillType(Path.FillType.EVEN_ODD);
        seedPath9.moveTo((float)(screenWidth*0.2f-deltaW*0.27), (float)(measuredHeight*0.9f+deltaW*0.15));
        seedPath9.lineTo((float)(screenWidth*0.2f+deltaW*0.14), (float)(measuredHeight*0.9f+deltaW*0.78));
        seedPath9.lineTo((float)(screenWidth*0.2f+deltaW*0.3), (float)(measuredHeight*0.9f+deltaW*0.05));
        seedPath9.lineTo((float)(screenWidth*0.2f-deltaW*0.27), (float)(measuredHeight*0.9f+deltaW*0.15));
        seedPath9.close();

        seedPath10.setFillType(Path.FillType.EVEN_ODD);
        seedPath10.moveTo((float)(screenWidth*0.72f-deltaW*0.3), (float)(measuredHeight*0.9f+deltaW*0.13));
        // The middle vertex has no horizontal offset, so this tip points straight down from the
        // circle.
        seedPath10.lineTo((float)(screenWidth*0.72f), (float)(measuredHeight*0.9f+deltaW*0.92));
        seedPath10.lineTo((float)(screenWidth*0.72f+deltaW*0.3), (float)(measuredHeight*0.9f+deltaW*0.13));
        seedPath10.lineTo((float)(screenWidth*0.72f-deltaW*0.3), (float)(measuredHeight*0.9f+deltaW*0.13));
        seedPath10.close();
    }

    public void draw(Canvas canvas) {
        if (showlogo) {
            // drawARGB covers the whole canvas. Because logoalpha2 shrinks in update(), the
            // background fades along with the seeds and bitmap.
            canvas.drawARGB(logoalpha2,248,32,53);
        }
        if (showlogo2) {
            // Each circle is drawn just before its own tip path, and both use blackColor, so the
            // alpha set in update() fades them together.
            canvas.drawCircle((float)(deltaW*1),(float)(deltaW*1),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath1,blackColor);
            canvas.drawCircle((float)(screenWidth/2f),(float)(deltaW*1),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath2,blackColor);
            canvas.drawCircle((float)(screenWidth-deltaW*1),(float)(deltaW*1),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath3,blackColor);
            canvas.drawCircle((float)(screenWidth*0.25f),(float)(measuredHeight*0.35f),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath4,blackColor);
            canvas.drawCircle((float)(screenWidth*0.65f),(float)(measuredHeight*0.3f),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath5,blackColor);
            canvas.drawCircle((float)(screenWidth*0.1f),(float)(measuredHeight*0.65f),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath6,blackColor);
            canvas.drawCircle((float)(screenWidth*0.5f),(float)(measuredHeight*0.7f),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath7,blackColor);
            canvas.drawCircle((float)(screenWidth*0.85f),(float)(measuredHeight*0.75f),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath8,blackColor);
            canvas.drawCircle((float)(screenWidth*0.2f),(float)(measuredHeight*0.9f),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath9,blackColor);
            canvas.drawCircle((float)(screenWidth*0.72f),(float)(measuredHeight*0.9f),(float)(deltaW*0.32),blackColor);
            canvas.drawPath(seedPath10,blackColor);
            // A null source rectangle means the whole bitmap is scaled into melonRect. alphaPaint
            // carries the fade.
            canvas.drawBitmap(kevvappsBitmap,null,melonRect,alphaPaint);
            canvas.drawARGB(0,248,32,53);
        }
    }

    /**
     * Becomes false once update() has been called 120 times while the splash was showing.
     */
    public boolean getShowLogo() {return showlogo;}

    // Fades the logo out between frames 100 and 120, then hides it
    public void update() {
        if (showlogo) {
            // The counter only advances while the splash is shown, so it stops at 120.
            startcount++;
            // This branch runs for counts 100 to 119, twenty times. The paints get 255, 243, … 27
            // in turn. Because the decrement comes after the set, the background alpha read in
            // draw() is always one step lower than the paints' alpha, ending at 15.
            if ((startcount >= 100) && (startcount < 120)) {
                alphaPaint.setAlpha(logoalpha2);
                blackColor.setAlpha(logoalpha2);
                logoalpha2 -= 12;
            }
            if (startcount >= 120) {
                // Ends the fade without waiting for the alpha to reach zero. Clearing both flags
                // makes draw() skip everything from then on.
                logoalpha2 = 0;
                showlogo = false;
                showlogo2 = false;
            }
        }
    }
}
