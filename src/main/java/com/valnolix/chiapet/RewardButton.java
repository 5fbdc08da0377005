/*
 * Draws a round button inside a 1.10dx square whose top-left is (x, y): a white ring around a dark
 * grey disc, with a centred ellipsis. The constructor measures the text once, and draw reuses that
 * height to centre the dots vertically; update does nothing.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class RewardButton {

    private float x,y;
    private float dx;
    private Typeface tf;

    private RectF boundingbox;
    private Rect textbounds;

    private Paint ColorWhite;
    private Paint darkGrey;

    /**
     * Text size is never set, the box is empty and the text bounds stay zero; usable geometry
     * comes only from the five-argument constructor.
     */
    public RewardButton() {
        x = 0.0f;
        y = 0.0f;
        dx = 1.0f;
        tf = Typeface.DEFAULT_BOLD;
        boundingbox = new RectF();
        textbounds = new Rect();

        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);
        ColorWhite.setTypeface(tf);
        darkGrey = new Paint();
        darkGrey.setARGB(255, 102, 102, 102);
    }

    public RewardButton(float x, float y,
                        float dx, Typeface tf,
                        int textsize) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.tf = tf;
        this.textbounds = new Rect();

        this.boundingbox = new RectF();
        this.boundingbox.set(this.x,
                this.y,
                this.x + 1.10f*this.dx,
                this.y + 1.10f*this.dx
                );

        this.ColorWhite = new Paint();
        this.ColorWhite.setARGB(255, 255, 255, 255);
        this.ColorWhite.setTypeface(this.tf);
        this.ColorWhite.setTextSize(textsize);
        this.ColorWhite.setTextAlign(Paint.Align.CENTER);
        // Only the first character, a single dot resting on the baseline, is measured. Its height
        // h lets draw put the baseline at centre + h/2, so the dot's middle lands on the circle's
        // centre.
        this.ColorWhite.getTextBounds("...", 0, 1, this.textbounds);

        this.darkGrey = new Paint();
        this.darkGrey.setARGB(255, 102, 102, 102);
    }

    public RectF getBoundingbox() {
        return this.boundingbox;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void update() {

    }

    public void draw(Canvas canvas) {
        // Radius 0.55dx is half the 1.10dx box, so the white circle touches the box edges; the
        // 0.44dx grey disc drawn over it leaves a 0.11dx white ring.
        canvas.drawCircle(this.x + 0.50f*this.getBoundingbox().width(),
                this.y + 0.50f*this.getBoundingbox().height(),
                0.55f*this.dx,
                this.ColorWhite
        );
        canvas.drawCircle(this.x + 0.50f*this.getBoundingbox().width(),
                this.y + 0.50f*this.getBoundingbox().height(),
                0.44f*this.dx,
                this.darkGrey
        );
        // Paint.Align.CENTER, set in the constructor, makes this x the horizontal middle of the
        // text.
        canvas.drawText("...",
                this.x + 0.50f*this.getBoundingbox().width(),
                this.y + 0.50f*this.getBoundingbox().height() + 0.50f*this.textbounds.height(),
                this.ColorWhite
        );
    }

}
