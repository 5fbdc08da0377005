/*
 * Draws a rounded button that looks raised or pressed, with one short label centred on it. Every
 * size comes from dx. The bounding box is 2.33·dx by 1.96·dx. A light face and a dark shadow are
 * both inset by 0.15·dx, so together they fill that box. The caller sets the public buttondown
 * flag, and draw() reads it to choose which look to paint.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class MelonAdButton {
    private float x, y, dx;
    private RectF boundingbox;
    private RectF boxLight, boxDark;
    private Paint ColorLight, ColorDark;
    private Paint ColorGreen;
    public boolean buttondown;
    private Rect textbounds;

    /**
     * This constructor sets no geometry, typeface or text size, so all three boxes stay empty
     * rectangles at the origin.
     */
    public MelonAdButton() {
        x = 0;
        y = 0;
        dx = 1.0f;
        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        ColorLight = new Paint();
        ColorLight.setARGB(255,255,145,239);
        ColorDark = new Paint();
        ColorDark.setARGB(255,215,123,203);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255,175,78,169);
        buttondown = false;
        textbounds = new Rect();
    }

    public MelonAdButton(float x, float y, float dx, Typeface tf, int text_size) { //Constructor
        this.x = x;
        this.y = y;
        this.dx = dx;
        boundingbox = new RectF();
        // For example, x=10, y=20, dx=100 gives a box from (10,20) to (243,216).
        boundingbox.set(x,y,x+dx*2.33f,y+dx*1.96f);
        boxLight = new RectF();
        // Light is cut 0.15·dx from the right and bottom, and dark is cut the same from the left
        // and top. Dark therefore shows as a shadow below and to the right of the face.
        boxLight.set(boundingbox.left,boundingbox.top,boundingbox.right-dx*.15f,boundingbox.bottom-dx*.15f);
        boxDark = new RectF();
        boxDark.set(boundingbox.left+dx*.15f,boundingbox.top+dx*.15f,boundingbox.right,boundingbox.bottom);
        ColorLight = new Paint();
        ColorLight.setARGB(255,255,145,239);
        ColorDark = new Paint();
        ColorDark.setARGB(255,215,123,203);
        textbounds = new Rect();
        ColorGreen = new Paint();
        ColorGreen.setARGB(255,175,78,169);//Dark
        ColorGreen.setTypeface(tf);
        ColorGreen.setTextSize(text_size);
        ColorGreen.setTextAlign(Paint.Align.CENTER);
        // Only the first character is measured. draw() uses its height to place the text baseline.
        ColorGreen.getTextBounds("...",0,1,textbounds);
        buttondown = false;
    }

    public RectF getBoundingbox() {return boundingbox;}

    public float getX() {return x;}

    public float getY() {return y;}

    /**
     * When pressed, only the shifted dark box is drawn, so the face seems to sink down and to the
     * right. Both corner radii are 0.28·dx.
     */
    public void draw(Canvas canvas) {
        if (buttondown) {
            canvas.drawRoundRect(boxDark,dx*0.28f,dx*0.28f,ColorDark);
            // drawText takes the baseline as y. Adding half the glyph height centres the text
            // around the box centre.
            canvas.drawText("...",boxDark.centerX(),boxDark.centerY()+(.5f*textbounds.height()),ColorGreen);
        } else {
            canvas.drawRoundRect(boxDark,dx*0.28f,dx*0.28f,ColorDark);
            canvas.drawRoundRect(boxLight,dx*0.28f,dx*0.28f,ColorLight);
            canvas.drawText("...",boxLight.centerX(),boxLight.centerY()+(.5f*textbounds.height()),ColorGreen);
        }
    }

    public void update() {}
}
