/*
 * Draws a small clock icon and a right-aligned block of text with days, hours, and minutes with
 * seconds, placed inside a box whose bottom edge is y. Each setter turns an int into a string and
 * measures that string's first character with ColorGrey into its own Rect. draw uses those
 * measured heights to place the baselines. The full constructor sets ColorGrey's typeface, size
 * and alignment before it measures, and seeds sample strings, so draw has heights to use even
 * before any setter is called.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class ClockText {
    private float x;
    private float y;
    private float dx;
    private Typeface tf;
    private RectF boundingbox;
    /**
     * Each holds the bounds of the first character of one line; draw uses only height().
     */
    private Rect textbounds_d;
    private Rect textbounds_h;
    private Rect textbounds_m;
    private Rect textbounds_s;
    private Paint ColorGrey;
    private Paint ColorBlue;
    private Paint ColorWhite;
    private Paint ColorGrey2;
    private String s_days;
    private String s_hours;
    private String s_minutes;
    private String s_seconds;


    /**
     * Leaves the text size and alignment of ColorGrey at their defaults and leaves all text bounds
     * empty.
     */
    public ClockText() {
        this.x = 0;
        this.y = 0;
        this.dx = 1;
        tf = Typeface.DEFAULT_BOLD;
        boundingbox = new RectF();
        textbounds_d = new Rect();
        textbounds_h = new Rect();
        textbounds_m = new Rect();
        textbounds_s = new Rect();
        ColorGrey = new Paint();
        ColorGrey.setARGB(255, 66, 66, 66);
        ColorGrey.setTypeface(tf);
        ColorBlue = new Paint();
        ColorBlue.setARGB(255, 45, 85, 106);
        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);
        ColorGrey2 = new Paint();
        ColorGrey2.setARGB(255, 66, 66, 66);
        s_days = "0";
        s_hours = "0";
        s_minutes = "0";
        s_seconds = "0";
    }

    public ClockText(float x, float y, float dx, Typeface tf, int textsize) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.tf = tf;
        textbounds_d = new Rect();
        textbounds_h = new Rect();
        textbounds_m = new Rect();
        textbounds_s = new Rect();
        boundingbox = new RectF();
        // The box is 2.29·dx wide and 1.5·dx tall and ends at y; x=0, y=300, dx=100 gives
        // (0,150,229,300).
        boundingbox.set(x, y - 1.5f*dx, x + 2.29f*dx, y);
        ColorGrey = new Paint();
        ColorGrey.setARGB(255, 66, 66, 66);
        ColorGrey.setTypeface(tf);
        ColorGrey.setTextSize(textsize);
        // With right alignment, drawText treats its x as the right end of the text, so passing
        // boundingbox.right right-aligns every line.
        ColorGrey.setTextAlign(Paint.Align.RIGHT);
        // only the first character is measured
        ColorGrey.getTextBounds("7d", 0, 1, textbounds_d);
        ColorGrey.getTextBounds("9h", 0, 1, textbounds_h);
        ColorGrey.getTextBounds("45m", 0, 1, textbounds_m);
        ColorGrey.getTextBounds("55s", 0, 1, textbounds_s);
        ColorBlue = new Paint();
        ColorBlue.setARGB(255, 45, 85, 106);
        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);
        ColorGrey2 = new Paint();
        ColorGrey2.setARGB(255, 66, 66, 66);
        ColorGrey2.setStyle(Paint.Style.STROKE);
        ColorGrey2.setStrokeCap(Paint.Cap.ROUND);
        ColorGrey2.setStrokeWidth(dx*0.08f);
        s_days = "7d";
        s_hours = "9h";
        s_minutes = "45m";
        s_seconds = "57s";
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

    public void setDays(int days) {
        // For example, 12 becomes "12d", and only "1" is measured; -3 becomes "-3d", and "-" is
        // measured.
        s_days = Integer.toString(days);
        s_days = s_days + "d";
        ColorGrey.getTextBounds(s_days, 0, 1, textbounds_d);
    }

    public void setHours(int hours) {
        s_hours = Integer.toString(hours);
        s_hours = s_hours + "h";
        ColorGrey.getTextBounds(s_hours, 0, 1, textbounds_h);
    }

    public void setMinutes(int minutes) {
        // Pads to at least two digits and adds a colon, so 5 becomes "05:" and "0" is measured.
        s_minutes = String.format("%02d", minutes);
        s_minutes = s_minutes + ":";
        ColorGrey.getTextBounds(s_minutes, 0, 1, textbounds_m);
    }

    public void setSeconds(int seconds) {
        // 7 becomes "07"; values of 100 or more keep all their digits.
        s_seconds = String.format("%02d", seconds);
        ColorGrey.getTextBounds(s_seconds, 0, 1, textbounds_s);
    }

    public void update() {

    }

    public void draw(Canvas canvas) {
        // The icon is centred 1.7·dx right of the box's left edge and 0.84·dx above its top; a
        // blue disc of radius 0.66·dx with a white disc of radius 0.54·dx over it leaves a ring.
        canvas.drawCircle(boundingbox.left + 1.7f*dx, boundingbox.top - 0.84f*dx, dx*0.66f, ColorBlue);
        canvas.drawCircle(boundingbox.left + 1.7f*dx, boundingbox.top - 0.84f*dx, dx*0.54f, ColorWhite);
        // Two hands start at the icon's centre: a short one up-left (0.16·dx on each axis) and a
        // longer one up-right (0.21·dx across, 0.35·dx up).
        canvas.drawLine(boundingbox.left + 1.7f*dx, boundingbox.top - 0.84f*dx, boundingbox.left + 1.7f*dx - 0.16f*dx, boundingbox.top - 0.84f*dx - 0.16f*dx, ColorGrey2);
        canvas.drawLine(boundingbox.left + 1.7f*dx, boundingbox.top - 0.84f*dx, boundingbox.left + 1.7f*dx + 0.21f*dx, boundingbox.top - 0.84f*dx - 0.35f*dx, ColorGrey2);
        // Baseline at the box top plus the measured day height, so the first glyph's top lines up
        // roughly with the box top.
        canvas.drawText(s_days, boundingbox.right, boundingbox.top + textbounds_d.height(), ColorGrey);
        // Baseline is y minus half the hour height, minus the seconds height, minus half the spare
        // space (box height less all four heights). With dx=100 and every height 40: spare = 150 -
        // 160 = -10, so baseline = y - 20 - 40 + 5 = y - 55.
        canvas.drawText(s_hours, boundingbox.right, y - (textbounds_h.height() / 2f) - textbounds_s.height()
                        - ((boundingbox.height() - textbounds_d.height() - textbounds_h.height() - textbounds_s.height() - textbounds_m.height()) / 2f),
                ColorGrey);
        // Minutes and seconds form one string, e.g. "05:" + "07" = "05:07", drawn on the box's
        // bottom edge y.
        canvas.drawText(s_minutes + s_seconds, boundingbox.right, y, ColorGrey);
    }


}
