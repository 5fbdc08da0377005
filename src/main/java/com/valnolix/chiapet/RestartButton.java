/*
 * Draws a rectangular button carrying a two-arrow circular icon. The button has two copies of its
 * face and icon: a light set flush with the top-left corner and a dark set 0.15dx further right
 * and down. While buttondown is false, the dark face shows as a shadow behind the light face and
 * its icon. While it is true, only the dark set is drawn, so the button appears pushed down-right.
 * Geometry is fixed at construction, and update does nothing.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RestartButton {

    /**
     * Unlike Monster, (x, y) here is the top-left corner, so shapes extend downward with positive
     * offsets.
     */
    private float x,y;
    private float dx;

    private RectF boundingbox;
    private RectF boxLight;
    private RectF boxDark;
    private RectF arrowboxLight;
    private RectF arrowboxDark;
    private Path arrowtipLight;
    private Path arrowtipDark;
    private Path arrowtipLight2;
    private Path arrowtipDark2;

    private Paint ColorLight;
    private Paint ColorDark;
    private Paint ColorGreen;
    private Paint ColorGreenFill;

    /**
     * Public press flag read by draw; inside this class only the constructors assign it.
     */
    public boolean buttondown;

    /**
     * Shapes stay empty and paints are plain fills; arcs, arrowheads and strokes exist only
     * through the three-argument constructor.
     */
    public RestartButton() {
        x = 0.0f;
        y = 0.0f;
        dx = 1.0f;

        boundingbox = new RectF();
        boxLight = new RectF();
        boxDark = new RectF();
        arrowboxLight = new RectF();
        arrowboxDark = new RectF();
        arrowtipLight = new Path();
        arrowtipDark = new Path();
        arrowtipLight2 = new Path();
        arrowtipDark2 = new Path();

        ColorLight = new Paint();
        ColorLight.setARGB(255, 140, 253, 153);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 115, 205, 126);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 65, 113, 70);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 65, 113, 70);

        buttondown = false;
    }

    public RestartButton(float x, float y,
                         float dx) {
        this.x = x;
        this.y = y;
        this.dx = dx;

        boundingbox = new RectF();
        // 2.33dx wide by 1.96dx tall; getBoundingbox returns this same RectF object, so a caller
        // that edits it changes the box.
        boundingbox.set(this.x,
                this.y,
                this.x + 2.33f*this.dx,
                this.y + 1.96f*this.dx
                );

        boxLight = new RectF();
        // boxLight and boxDark are the same 2.18dx by 1.81dx face, 0.15dx apart, so stacking the
        // light face on the dark one leaves a dark rim on the right and bottom.
        boxLight.set(boundingbox.left,
                boundingbox.top,
                boundingbox.right - 0.15f*this.dx,
                boundingbox.bottom - 0.15f*this.dx
                );

        boxDark = new RectF();
        boxDark.set(boundingbox.left + 0.15f*this.dx,
                boundingbox.top + 0.15f*this.dx,
                boundingbox.right,
                boundingbox.bottom
        );

        arrowboxLight = new RectF();

        arrowboxDark = new RectF();

        arrowtipLight = new Path();

        arrowtipDark = new Path();

        // 1.08dx wide by 1.03dx tall and then lifted 0.35dx; the slightly uneven sides make the
        // arcs slightly elliptical.
        arrowboxLight.set(boxLight.left + 0.50f*this.dx,
                boxLight.bottom - 1.07f*this.dx,
                boxLight.left + 1.58f*this.dx,
                boxLight.bottom - 0.04f*this.dx
                );
        arrowboxLight.offset(0, -0.35f*this.dx);

        arrowboxDark.set(arrowboxLight.left,
                arrowboxLight.top,
                arrowboxLight.right,
                arrowboxLight.bottom
                );
        // Shifted by the same 0.15dx as boxDark so the icon moves with the face when pressed.
        arrowboxDark.offset(0.15f*this.dx, 0.15f*this.dx);

        // The fourth point repeats the first, so the triangle's edge is explicitly retraced; the
        // offset nudges it 0.07dx left and 0.03dx up to sit at the start of the 238.7-degree arc.
        arrowtipLight.moveTo(boxLight.left + 0.58f*this.dx, boxLight.bottom - 1.07f*this.dx);
        arrowtipLight.lineTo(boxLight.left + 0.66f*this.dx, boxLight.bottom - 1.43f*this.dx);
        arrowtipLight.lineTo(boxLight.left + 0.93f*this.dx, boxLight.bottom - 1.18f*this.dx);
        arrowtipLight.lineTo(boxLight.left + 0.58f*this.dx, boxLight.bottom - 1.07f*this.dx);
        arrowtipLight.close();
        arrowtipLight.offset(-0.07f*this.dx, -0.03f*this.dx);

        arrowtipDark.moveTo(boxDark.left + 0.58f*this.dx, boxDark.bottom - 1.07f*this.dx);
        arrowtipDark.lineTo(boxDark.left + 0.66f*this.dx, boxDark.bottom - 1.43f*this.dx);
        arrowtipDark.lineTo(boxDark.left + 0.93f*this.dx, boxDark.bottom - 1.18f*this.dx);
        arrowtipDark.lineTo(boxDark.left + 0.58f*this.dx, boxDark.bottom - 1.07f*this.dx);
        arrowtipDark.close();
        arrowtipDark.offset(-0.07f*this.dx, -0.03f*this.dx);

        arrowtipLight2 = new Path();

        arrowtipDark2 = new Path();

        // This second head is not offset and sits at the start of the 50-degree arc.
        arrowtipLight2.moveTo(boxLight.left + 1.30f*this.dx, boxLight.bottom - 0.61f*this.dx);
        arrowtipLight2.lineTo(boxLight.left + 1.65f*this.dx, boxLight.bottom - 0.73f*this.dx);
        arrowtipLight2.lineTo(boxLight.left + 1.57f*this.dx, boxLight.bottom - 0.37f*this.dx);
        arrowtipLight2.lineTo(boxLight.left + 1.30f*this.dx, boxLight.bottom - 0.61f*this.dx);
        arrowtipLight2.close();

        arrowtipDark2.moveTo(boxDark.left + 1.30f*this.dx, boxDark.bottom - 0.61f*this.dx);
        arrowtipDark2.lineTo(boxDark.left + 1.65f*this.dx, boxDark.bottom - 0.73f*this.dx);
        arrowtipDark2.lineTo(boxDark.left + 1.57f*this.dx, boxDark.bottom - 0.37f*this.dx);
        arrowtipDark2.lineTo(boxDark.left + 1.30f*this.dx, boxDark.bottom - 0.61f*this.dx);
        arrowtipDark2.close();

        ColorLight = new Paint();
        ColorLight.setARGB(255, 140, 253, 153);

        ColorDark = new Paint();
        ColorDark.setARGB(255, 115, 205, 126);

        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 65, 113, 70);
        ColorGreen.setStyle(Paint.Style.STROKE);
        ColorGreen.setStrokeWidth(0.20f*this.dx);
        ColorGreen.setStrokeCap(Paint.Cap.ROUND);

        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 65, 113, 70);
        // FILL_AND_STROKE with a round join fills the triangle and also rounds and enlarges it by
        // half the 0.20dx stroke.
        ColorGreenFill.setStyle(Paint.Style.FILL_AND_STROKE);
        ColorGreenFill.setStrokeWidth(0.20f*this.dx);
        ColorGreenFill.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill.setStrokeJoin(Paint.Join.ROUND);

        buttondown = false;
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
        // The pressed state skips boxLight, so only the dark face and its shifted icon show.
        if (buttondown) {
            canvas.drawRoundRect(boxDark, 0.28f*this.dx, 0.28f*this.dx, ColorDark);
            // Arcs of 108.27 degrees from 238.7 and from 50.0 leave gaps of about 63 and 80
            // degrees between them, each arc carrying an arrowhead at its start.
            canvas.drawArc(arrowboxDark, 238.7f, 108.27f, false, ColorGreen);
            canvas.drawPath(arrowtipDark, ColorGreenFill);
            canvas.drawArc(arrowboxDark, 50.0f, 108.27f, false, ColorGreen);
            canvas.drawPath(arrowtipDark2, ColorGreenFill);
        } else {
            canvas.drawRoundRect(boxDark, 0.28f*this.dx, 0.28f*this.dx, ColorDark);
            canvas.drawRoundRect(boxLight, 0.28f*this.dx, 0.28f*this.dx, ColorLight);
            canvas.drawArc(arrowboxLight, 238.7f, 108.27f, false, ColorGreen);
            canvas.drawPath(arrowtipLight, ColorGreenFill);
            canvas.drawArc(arrowboxLight, 50.0f, 108.27f, false, ColorGreen);
            canvas.drawPath(arrowtipLight2, ColorGreenFill);
        }
    }
}
