/*
 * Draws a round question-mark button: a white disc with a smaller grey disc on top leaves a white
 * ring, and a white "?" sits at the centre. The full constructor sets the text paint and measures
 * the "?" glyph once. draw centres everything in a 1.1·dx square box that starts at (x, y).
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class HelpButton {
    private float x;
    private float y;
    private float dx;
    private Typeface tf;
    private RectF boundingbox;
    private Rect textbounds;
    private Paint ColorWhite;
    private Paint darkGrey;

    /**
     * Leaves the box and text bounds empty and sets no text size or alignment.
     */
    public HelpButton() {
        this.x = 0;
        this.y = 0;
        this.dx = 1;
        tf = Typeface.DEFAULT_BOLD;
        boundingbox = new RectF();
        textbounds = new Rect();
        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);
        ColorWhite.setTypeface(tf);
        darkGrey = new Paint();
        darkGrey.setARGB(255, 102, 102, 102);
    }

    public HelpButton(float x, float y, float dx, Typeface tf, int textSize) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.tf = tf;
        textbounds = new Rect();
        boundingbox = new RectF();
        boundingbox.set(x, y, x + 1.1f*dx, y + 1.1f*dx);
        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);
        ColorWhite.setTypeface(tf);
        // Text size, alignment and typeface are set before getTextBounds, because the measurement
        // depends on them.
        ColorWhite.setTextSize(textSize);
        ColorWhite.setTextAlign(Paint.Align.CENTER);
        ColorWhite.getTextBounds("?", 0, "?".length(), textbounds);
        darkGrey = new Paint();
        darkGrey.setARGB(255, 102, 102, 102);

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
        // With x=y=0 and dx=100, the centre is (55,55), the white disc has radius 55 and the grey
        // disc radius 44, leaving a ring 11 wide.
        canvas.drawCircle(x + 0.5f*getBoundingbox().width(), y + 0.5f*getBoundingbox().height(), 0.55f*dx, ColorWhite);
        canvas.drawCircle(x + 0.5f*getBoundingbox().width(), y + 0.5f*getBoundingbox().height(), 0.44f*dx, darkGrey);
        // Centre alignment handles the horizontal placement; putting the baseline half the
        // measured glyph height below the centre centres it vertically. For example, a height of
        // 40 gives a baseline of 75.
        canvas.drawText("?", x + 0.5f*getBoundingbox().width(), y + 0.5f*getBoundingbox().height() + (0.5f*textbounds.height()), ColorWhite);
    }
}
