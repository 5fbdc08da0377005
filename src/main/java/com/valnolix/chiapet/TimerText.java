/*
 * Draws a countdown as three left-aligned lines: days on top, hours in the middle and
 * minutes:seconds at the bottom, inside a box that rises 1.5·dx above the baseline y. Each setter
 * turns its number into a display string and measures the height of that string's first character
 * with the grey paint. draw uses these heights to place the lines. The text is grey while
 * ispositive is true and red otherwise; both paints share typeface and size, so the heights fit
 * either color.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class TimerText {
    private float x, y, dx;             //x,y are the coordinates of the lower left hand corner, dx the unit width
    private Typeface tf; //typeface used to draw numbers
    private Paint ColorGrey, ColorRed;
    private RectF boundingbox;
    private Rect textbounds_d, textbounds_h, textbounds_m, textbounds_s;
    //textbounds values are absolute, ie textbounds_d.height() is the height of the characters
    private String s_days, s_hours, s_minutes, s_seconds;
    private boolean ispositive;

    public TimerText()
    {
        this.x = 0;
        this.y = 0;
        this.dx = 1;
        this.tf = Typeface.DEFAULT_BOLD;
        this.boundingbox = new RectF();
        this.textbounds_d = new Rect();
        this.textbounds_h = new Rect();
        this.textbounds_m = new Rect();
        this.textbounds_s = new Rect();
        this.ColorGrey = new Paint();
        this.ColorGrey.setARGB(255, 66, 66, 66);
        this.ColorGrey.setTypeface(this.tf);
        this.ColorRed = new Paint();
        this.ColorRed.setARGB(255, 228, 133, 124);
        this.ColorRed.setTypeface(this.tf);
        this.s_days = "0";
        this.s_hours = "0";
        this.s_minutes = "0";
        this.s_seconds = "0";
        this.ispositive = true;
    }

    public TimerText(float x, float y, float dx, Typeface tf, int textsize)
    {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.tf = tf;
        this.textbounds_d = new Rect();
        this.textbounds_h = new Rect();
        this.textbounds_m = new Rect();
        this.textbounds_s = new Rect();
        this.boundingbox = new RectF();
        // With dx = 100 and y = 500 the box runs from 350 to 500 and is 198 wide; draw reads only
        // its top and height.
        this.boundingbox.set(x, y - 1.5f*dx, x + 1.98f*dx, y);
        //box extends upwards from y
        this.ColorGrey = new Paint();
        this.ColorGrey.setARGB(255, 66, 66, 66);
        this.ColorGrey.setTypeface(tf);
        this.ColorGrey.setTextSize(textsize);
        this.ColorGrey.setTextAlign(Paint.Align.LEFT);
        // Only the first character of each sample string is measured (0, 1, 4 and 3), which gives
        // the heights used before any setter runs.
        this.ColorGrey.getTextBounds("0d", 0, 1, this.textbounds_d);
        this.ColorGrey.getTextBounds("1h", 0, 1, this.textbounds_h);
        this.ColorGrey.getTextBounds("45:", 0, 1, this.textbounds_m);
        this.ColorGrey.getTextBounds("38", 0, 1, this.textbounds_s);

        this.ColorRed = new Paint();
        this.ColorRed.setARGB(255, 228, 133, 124);
        this.ColorRed.setTypeface(tf);
        this.ColorRed.setTextSize(textsize);
        this.ColorRed.setTextAlign(Paint.Align.LEFT);
        // Measures again with the red paint into the same rectangles; since both paints have the
        // same typeface and size, the results match.
        this.ColorRed.getTextBounds("0d", 0, 1, this.textbounds_d);
        this.ColorRed.getTextBounds("1h", 0, 1, this.textbounds_h);
        this.ColorRed.getTextBounds("45:", 0, 1, this.textbounds_m);
        this.ColorRed.getTextBounds("38", 0, 1, this.textbounds_s);

        this.s_days = "0d";
        this.s_hours = "1h";
        this.s_minutes = "45:";         //set to placeholder values to calculate bounds
        this.s_seconds = "38";
        this.ispositive = true;
    }

    public RectF getBoundingbox()
    {
        return this.boundingbox;
    }

    public float getX()
    {
        return this.x;
    }

    public float getY()
    {
        return this.y;
    }

    public void update() {
    }

    public void setDays(int days)
    {
        // Days get a trailing "d" and no padding: 3 becomes "3d", 12 becomes "12d".
        this.s_days = Integer.toString(days);
        this.s_days = this.s_days + "d";
        this.ColorGrey.getTextBounds(this.s_days, 0, 1, this.textbounds_d);
    }

    public void setHours(int hours)
    {
        this.s_hours = Integer.toString(hours);
        this.s_hours = this.s_hours + "h";
        this.ColorGrey.getTextBounds(this.s_hours, 0, 1, this.textbounds_h);
    }

    public void setMinutes(int mins)
    {
        // Minutes are zero-padded to two digits and end in a colon, so they join the seconds on
        // one line: 7 becomes "07:".
        this.s_minutes = String.format("%02d", mins);
        this.s_minutes = this.s_minutes + ":";
        this.ColorGrey.getTextBounds(this.s_minutes, 0, 1, this.textbounds_m);
    }

    public void setSeconds(int secs)
    {
        // 5 becomes "05", so the bottom line reads for example "07:05".
        this.s_seconds = String.format("%02d", secs);
        this.ColorGrey.getTextBounds(this.s_seconds, 0, 1, this.textbounds_s);
    }

    /**
     * The flag only chooses the paint in draw; every line keeps the same position.
     */
    public void setIspositive(boolean ispositive)
    {
        this.ispositive = ispositive;
    }

    public boolean isPositive()
    {
        return this.ispositive;
    }

    public void draw(Canvas canvas)
    {
        if (this.ispositive) {
            // The days baseline sits one character height below the box top, so the digits touch
            // the top edge.
            canvas.drawText(this.s_days, this.x, this.boundingbox.top + this.textbounds_d.height(), this.ColorGrey);
            // Starting at y, this goes up half the hours height plus the seconds height, then by
            // half the room left once all four heights are taken from the box height. With box
            // height 150 and every height 40, the leftover is −10, so the baseline is y − 20 − 40
            // + 5 = y − 55.
            canvas.drawText(this.s_hours, this.x, this.y - (float) this.textbounds_h.height() / 2 - this.textbounds_s.height() - (this.boundingbox.height() - this.textbounds_d.height() - this.textbounds_h.height() - this.textbounds_s.height() - this.textbounds_m.height()) / 2, this.ColorGrey);
            // The bottom line's baseline is y itself, the box's lower edge.
            canvas.drawText(this.s_minutes + this.s_seconds, this.x, this.y, this.ColorGrey);
        }
        else{

            canvas.drawText(this.s_days, this.x, this.boundingbox.top + this.textbounds_d.height(), this.ColorRed);
            canvas.drawText(this.s_hours, this.x, this.y - (float) this.textbounds_h.height() / 2 - this.textbounds_s.height() - (this.boundingbox.height() - this.textbounds_d.height() - this.textbounds_h.height() - this.textbounds_s.height() - this.textbounds_m.height()) / 2, this.ColorRed);
            canvas.drawText(this.s_minutes + this.s_seconds, this.x, this.y, this.ColorRed);
        }
    }
}
