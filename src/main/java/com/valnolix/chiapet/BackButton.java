/*
 * Draws a rounded-rectangle button with a curved arrow on an Android Canvas, in either a raised or
 * a pressed look, with every size scaled by the unit dx. The full constructor computes all
 * geometry once from x, y and dx: a bounding box, a light face and a dark face offset from each
 * other by 0.15·dx, and an arc box and triangular tip for each face. draw reads the public
 * buttondown flag to pick which set to paint, and update does nothing.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class BackButton {
    private float x;
    private float y;
    private float dx;
    private RectF boundingbox;
    private RectF boxLight;
    private RectF boxDark;
    private RectF arrowboxLight;
    private RectF arrowboxDark;
    private Path arrowtipLight;
    private Path arrowtipDark;
    private Paint ColorLight;
    private Paint ColorDark;
    private Paint ColorGreen;
    private Paint ColorGreenFill;
    /**
     * Written from outside this class; draw is the only method here that reads it.
     */
    public boolean buttondown;

    /**
     * Leaves every rectangle empty and both paths without points; the paints get colours but no
     * stroke style or width.
     */
    public BackButton() {
        this.x = 0;
        this.y = 0;
        this.dx = 1;
        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        arrowboxLight = new RectF();
        arrowboxDark = new RectF();
        arrowtipLight = new Path();
        arrowtipDark = new Path();
        ColorLight = new Paint();
        ColorLight.setARGB(255, 140, 253, 153);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 115, 205, 126);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 65,113, 70);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 65, 113, 70);
        buttondown = false;
    }

    public BackButton(float x, float y, float dx) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        boundingbox = new RectF();
        // The box is 2.33·dx wide and 1.96·dx tall, so x=0, y=0, dx=100 gives (0,0,233,196).
        boundingbox.set(x, y, x + 2.33f * dx, y + 1.96f * dx);
        boxLight = new RectF();
        // The light face trims 0.15·dx from the right and bottom, giving (0,0,218,181) for dx=100.
        boxLight.set(boundingbox.left, boundingbox.top, boundingbox.right - 0.15f*dx, boundingbox.bottom - 0.15f*dx);
        boxDark = new RectF();
        // The dark face is the same size but trimmed at the left and top instead, giving
        // (15,15,233,196), so it sits 0.15·dx down and right of the light face.
        boxDark.set(boundingbox.left + 0.15f*dx, boundingbox.top + 0.15f*dx, boundingbox.right, boundingbox.bottom);
        arrowboxLight = new RectF();
        arrowboxDark = new RectF();
        arrowtipLight = new Path();
        arrowtipDark = new Path();
        // Arc oval is placed relative to the light face's bottom-left corner; it is 1.08·dx wide
        // and 1.11·dx tall.
        arrowboxLight.set(boxLight.left + 0.5f*dx, boxLight.bottom - 1.07f*dx, boxLight.left + 1.58f*dx, boxLight.bottom + 0.04f*dx);
        // Closed triangle for the arrow tip, with its points also measured from the light face's
        // bottom-left corner.
        arrowtipLight.moveTo(boxLight.left + 0.55f*dx, boxLight.bottom - 0.74f*dx);
        arrowtipLight.lineTo(boxLight.left + 0.63f*dx, boxLight.bottom - 1.1f*dx);
        arrowtipLight.lineTo(boxLight.left + 0.9f*dx, boxLight.bottom - 0.85f*dx);
        arrowtipLight.lineTo(boxLight.left + 0.55f*dx, boxLight.bottom - 0.74f*dx);
        arrowtipLight.close();
        // Copies the light arc box and shifts it by the same 0.15·dx as the dark face, so the
        // arrow moves with the face when pressed.
        arrowboxDark.set(arrowboxLight.left, arrowboxLight.top, arrowboxLight.right, arrowboxLight.bottom);
        arrowboxDark.offset(0.15f*dx, 0.15f*dx);
        // Same triangle points as the light tip, but measured from boxDark, which puts it 0.15·dx
        // down and right.
        arrowtipDark.moveTo(boxDark.left + 0.55f*dx, boxDark.bottom - 0.74f*dx);
        arrowtipDark.lineTo(boxDark.left + 0.63f*dx, boxDark.bottom - 1.1f*dx);
        arrowtipDark.lineTo(boxDark.left + 0.9f*dx, boxDark.bottom - 0.85f*dx);
        arrowtipDark.lineTo(boxDark.left + 0.55f*dx, boxDark.bottom - 0.74f*dx);
        arrowtipDark.close();
        ColorLight = new Paint();
        ColorLight.setARGB(255, 140, 253, 153);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 115, 205, 126);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 65,113, 70);
        ColorGreen.setStyle(Paint.Style.STROKE);
        ColorGreen.setStrokeWidth(dx*0.2f);
        ColorGreen.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 65, 113, 70);
        // Fills the tip and strokes its edges with round joins, which rounds the triangle's
        // corners by half the stroke width.
        ColorGreenFill.setStyle(Paint.Style.FILL_AND_STROKE);
        ColorGreenFill.setStrokeWidth(dx*0.2f);
        ColorGreenFill.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill.setStrokeJoin(Paint.Join.ROUND);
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
        // Pressed: paints only the dark face and dark arrow, so the button seems to sink 0.15·dx
        // with no shadow.
        if (buttondown) {
            canvas.drawRoundRect(boxDark, dx*0.28f, dx*0.28f, ColorDark);
            canvas.drawArc(arrowboxDark, 238.7f, 108.27f, false, ColorGreen);
            canvas.drawPath(arrowtipDark, ColorGreenFill);
        } else {
            // Raised: the dark face is painted first and the light face over it, so only a dark
            // strip shows below and to the right.
            canvas.drawRoundRect(boxDark, dx*0.28f, dx*0.28f, ColorDark);
            canvas.drawRoundRect(boxLight, dx*0.28f, dx*0.28f, ColorLight);
            // Open arc (useCenter false) starting at 238.7 degrees and sweeping 108.27 degrees
            // clockwise, with angles measured from the positive x axis as Canvas does.
            canvas.drawArc(arrowboxLight, 238.7f, 108.27f, false, ColorGreen);
            canvas.drawPath(arrowtipLight, ColorGreenFill);
        }
    }
}
