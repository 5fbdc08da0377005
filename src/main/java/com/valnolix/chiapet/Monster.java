/*
 * Draws a creature made of a rounded body, one eye and a mouth onto an Android Canvas. The
 * four-argument constructor computes all of its geometry once, from a bottom-left anchor (x, y)
 * and a unit length dx. An integer expression code from 0 to 7 picks the mouth and eye shapes, and
 * a blink flag swaps the open eye for a closed arc. update advances two frame counters that end a
 * blink and end the temporary expression 2, so both durations are counted in update calls. draw
 * only reads this state.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class Monster {

    /**
     * (x, y) is the bottom-left corner of the body, and every shape lies above it: Canvas y grows
     * downward, so y - k*dx moves up the screen.
     */
    private float x,y;
    /**
     * Unit length that scales every offset, radius and stroke width; with dx = 100 the body is 376
     * by 390 pixels.
     */
    private float dx;
    /**
     * Expression code read by drawMouth and drawEye. Codes 0 to 7 have shapes; any other value
     * draws no mouth and, unless blinking, no eye.
     */
    private int currentExpression;
    /**
     * A value of 1 shows the closed-eye arc and starts the countdown in update, and 0 shows the
     * open eye. Other values are never cleared by update and hide the eye, except for expression
     * 7's X.
     */
    private int currentBlink;
    /**
     * Frame counters advanced only by update. Neither is cleared when the matching state changes
     * through a setter, so a count left partway shortens the next blink or the next expression 2.
     */
    private int blinkcount;
    private int tempexpressioncount;

    private RectF bodyRect;
    private RectF mouthRect0;
    private RectF mouthRect1;
    private Path toothPath0;
    private Path toothPath1;
    private Path toothPath2;
    private Path toothPath3;
    private Path medSmilePath;
    private Path deadEyePath1;
    private Path deadEyePath2;
    private Path deadSmile;
    private RectF eyeRect1;

    private Paint ColorBody;
    private Paint ColorBlack;
    private Paint ColorBlack2;
    private Paint ColorBlack3;
    private Paint ColorBlackBlink;
    private Paint ColorWhite;
    private Paint ColorWhiteTooth;
    private Paint ColorIris;
    private Paint ColorPupil;

    private boolean tapped;

    /**
     * Every rectangle and path stays empty and the paints are plain fills with no stroke settings,
     * so draw on this instance paints empty shapes at the origin.
     */
    public Monster() {
        x = 0.0f;
        y = 0.0f;
        dx = 1.0f;
        currentExpression = 0;
        currentBlink = 0;
        blinkcount = 0;
        tempexpressioncount = 0;

        bodyRect = new RectF();
        mouthRect0 = new RectF();
        mouthRect1 = new RectF();
        toothPath0 = new Path();
        toothPath1 = new Path();
        toothPath2 = new Path();
        toothPath3 = new Path();
        medSmilePath = new Path();
        deadEyePath1 = new Path();
        deadEyePath2 = new Path();
        deadSmile = new Path();
        eyeRect1 = new RectF();

        ColorBody = new Paint();
        ColorBody.setARGB(255, 248, 85, 156);
        ColorBlack = new Paint();
        ColorBlack.setARGB(255, 0, 0, 0);
        ColorBlack2 = new Paint();
        ColorBlack2.setARGB(255, 0, 0, 0);
        ColorBlack3 = new Paint();
        ColorBlack3.setARGB(255, 0, 0, 0);
        ColorBlackBlink = new Paint();
        ColorBlackBlink.setARGB(255, 0, 0, 0);
        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);
        ColorWhiteTooth = new Paint();
        ColorWhiteTooth.setARGB(255, 255, 255, 255);
        ColorIris = new Paint();
        ColorIris.setARGB(255, 102, 204, 255);
        ColorPupil = new Paint();
        ColorPupil.setARGB(255, 45, 85, 106);

        tapped = false;
    }

    /**
     * Computes every shape once from x, y and dx and nothing moves them later, so a new position
     * or scale needs a new Monster.
     */
    public Monster(float x, float y,
                   float dx,
                   int currentExpression) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.currentExpression = currentExpression;
        tapped = false;
        currentBlink = 0;
        blinkcount = 0;
        tempexpressioncount = 0;

        ColorBody = new Paint();
        ColorBody.setARGB(255, 248, 85, 156);

        ColorBlack = new Paint();
        ColorBlack.setARGB(255, 0, 0, 0);
        ColorBlack.setStyle(Paint.Style.STROKE);
        ColorBlack.setStrokeCap(Paint.Cap.ROUND);
        // Stroke widths are multiples of dx so lines thicken with the figure; at dx = 100 the
        // mouth line is 23 pixels wide.
        ColorBlack.setStrokeWidth(0.23f * this.dx);

        // Left as a fill, for the round open mouth of expression 2.
        ColorBlack2 = new Paint();
        ColorBlack2.setARGB(255, 0, 0, 0);

        ColorBlack3 = new Paint();
        ColorBlack3.setARGB(255, 0, 0, 0);
        ColorBlack3.setStyle(Paint.Style.STROKE);
        ColorBlack3.setStrokeCap(Paint.Cap.ROUND);
        ColorBlack3.setStrokeJoin(Paint.Join.ROUND);
        ColorBlack3.setStrokeWidth(0.23f * this.dx);

        ColorBlackBlink = new Paint();
        ColorBlackBlink.setARGB(255, 0, 0, 0);
        ColorBlackBlink.setStyle(Paint.Style.STROKE);
        ColorBlackBlink.setStrokeCap(Paint.Cap.ROUND);
        ColorBlackBlink.setStrokeJoin(Paint.Join.ROUND);
        // Thinner 0.11dx stroke, shared by the closed-eye arc and the X eyes.
        ColorBlackBlink.setStrokeWidth(0.11f * this.dx);

        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);

        ColorWhiteTooth = new Paint();
        ColorWhiteTooth.setARGB(255, 255, 255, 255);
        ColorWhiteTooth.setStyle(Paint.Style.STROKE);
        ColorWhiteTooth.setStrokeJoin(Paint.Join.ROUND);
        // No cap is set, so teeth end in Paint's default butt caps; at 0.31dx the tooth stroke is
        // wider than the mouth line.
        ColorWhiteTooth.setStrokeWidth(0.31f * this.dx);

        ColorIris = new Paint();
        ColorIris.setARGB(255, 102, 204, 255);

        ColorPupil = new Paint();
        ColorPupil.setARGB(255, 45, 85, 106);

        bodyRect = new RectF();
        // Body spans 3.76dx to the right and 3.9dx up from the anchor; getLeft through getBottom
        // report these edges.
        bodyRect.set(this.x,
                this.y - 3.9f*this.dx,
                this.x + 3.76f*this.dx,
                this.y);

        mouthRect0 = new RectF();
        // A 2dx by 2dx square, so arcs on it are circular, with centre (x+1.86dx, y-2.07dx) and
        // radius dx; the smile's lowest point is at y-1.07dx.
        mouthRect0.set(this.x + 0.86f*this.dx,
                this.y - 3.07f*this.dx,
                this.x + 2.86f*this.dx,
                this.y - 1.07f*this.dx
                );

        // same oval as mouthRect0, shifted down so its upper arc forms a frown
        mouthRect1 = new RectF();
        mouthRect1.set(this.x + 0.86f*this.dx,
                this.y - 3.07f*this.dx,
                this.x + 2.86f*this.dx,
                this.y - 1.07f*this.dx
        );
        // The shift is 2.00dx - 0.30dx = 1.70dx, which puts the centre at y-0.37dx and the top of
        // the circle at y-1.37dx inside the body. The lower half extends past the body, but that
        // part is never drawn.
        mouthRect1.offset(0, mouthRect0.height() - 0.30f*this.dx);

        // Each tooth is a two-point path whose close() retraces the same segment, so stroking it
        // with the wide tooth paint gives one short thick white dash near the mouth line.
        toothPath0 = new Path();
        toothPath0.moveTo(this.x + 2.46f*this.dx, this.y - 1.33f*this.dx);
        toothPath0.lineTo(this.x + 2.35f*this.dx, this.y - 1.47f*this.dx);
        toothPath0.close();

        toothPath1 = new Path();
        toothPath1.moveTo(this.x + 2.35f*this.dx, this.y - 1.33f*this.dx);
        toothPath1.lineTo(this.x + 2.35f*this.dx, this.y - 1.47f*this.dx);
        toothPath1.close();

        toothPath2 = new Path();
        toothPath2.moveTo(this.x + 2.57f*this.dx, this.y - 1.37f*this.dx);
        toothPath2.lineTo(this.x + 2.47f*this.dx, this.y - 1.24f*this.dx);
        toothPath2.close();

        toothPath3 = new Path();
        toothPath3.moveTo(this.x + 2.16f*this.dx, this.y - 1.25f*this.dx);
        toothPath3.lineTo(this.x + 2.22f*this.dx, this.y - 1.4f*this.dx);
        toothPath3.close();

        // Straight 1.5dx mouth at y-1.26dx, used by expressions 3 and 4.
        medSmilePath = new Path();
        medSmilePath.moveTo(this.x + 1.11f*this.dx, this.y - 1.26f*this.dx);
        medSmilePath.lineTo(this.x + 2.61f*this.dx, this.y - 1.26f*this.dx);
        medSmilePath.close();

        // deadEyePath1 and deadEyePath2 are the two diagonals of one box, x+1.41dx..x+2.27dx by
        // y-2.83dx..y-2.13dx, so together they cross as an X over the eye.
        deadEyePath1 = new Path();
        deadEyePath1.moveTo(this.x + 1.41f*this.dx, this.y - 2.83f*this.dx);
        deadEyePath1.lineTo(this.x + 2.27f*this.dx, this.y - 2.13f*this.dx);
        deadEyePath1.close();

        deadEyePath2 = new Path();
        deadEyePath2.moveTo(this.x + 1.41f*this.dx, this.y - 2.13f*this.dx);
        deadEyePath2.lineTo(this.x + 2.27f*this.dx, this.y - 2.83f*this.dx);
        deadEyePath2.close();

        deadSmile = new Path();
        deadSmile.moveTo(this.x + 1.49f*this.dx, this.y - 1.36f*this.dx);
        // The end x is bodyRect.right - 1.49dx = x+2.27dx, so the line slopes 0.21dx downward to
        // the right; unlike the other paths it is not closed.
        deadSmile.lineTo(bodyRect.right - 1.49f*this.dx, this.y - 1.15f*this.dx);

        eyeRect1 = new RectF();
        // A 1.4dx square centred at (x+1.84dx, y-2.86dx), so its lower arc dips to y-2.16dx,
        // inside the open eye's circle.
        eyeRect1.set(this.x + 1.14f*this.dx,
                this.y - 3.56f*this.dx,
                this.x + 2.54f*this.dx,
                this.y - 2.16f*this.dx
                );
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public int getCurrentExpression() {
        return this.currentExpression;
    }

    public void setCurrentExpression(int newexpression) {
        this.currentExpression = newexpression;
    }

    public void setCurrentBlink(int newblink) {
        this.currentBlink = newblink;
    }

    public float getLeft() {
        return this.bodyRect.left;
    }

    public float getTop() {
        return this.bodyRect.top;
    }

    public float getRight() {
        return this.bodyRect.right;
    }

    public float getBottom() {
        return this.bodyRect.bottom;
    }

    /**
     * Only the expression returns to 0; the blink state and both counters keep their values.
     */
    public void reset() {
        this.setCurrentExpression(0);
    }

    /**
     * Painter's order: the body goes first so the mouth and eye land on top of it.
     */
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(this.bodyRect, 0.77f*this.dx, 0.77f*this.dx, this.ColorBody);
        drawMouth(canvas);
        drawEye(canvas);
    }

    public void update() {
        // Starting from blinkcount 0, twenty calls raise it to 20 and the 21st clears the blink,
        // so a blink lasts 21 update calls.
        if (this.currentBlink == 1) {
            if (this.blinkcount < 20) {
                this.blinkcount++;
            } else {
                this.currentBlink = 0;
                this.blinkcount = 0;
            }
        }
        // expression 2 is temporary and falls back to 1 after a number of frames
        if (this.currentExpression == 2) {
            // From a count of 0, 55 calls raise it to 55, and the 56th switches to expression 1
            // and zeroes the count.
            if (this.tempexpressioncount < 55) {
                this.tempexpressioncount++;
            } else {
                this.currentExpression = 1;
                this.tempexpressioncount = 0;
            }
        }
    }

    private void drawMouth(Canvas canvas) {
        // Pairs 0/1, 3/4 and 5/6 draw identical mouths and differ only in drawEye; codes outside 0
        // to 7 match no case and draw no mouth.
        switch(this.currentExpression) {
            case 0: {
                canvas.drawPath(this.toothPath0, this.ColorWhiteTooth);
                // Android arcs start at 3 o'clock and sweep clockwise with y downward, so 42.4 to
                // 137.6 degrees is the bottom of the circle, a smile.
                canvas.drawArc(this.mouthRect0, 42.4f, 95.2f, false, this.ColorBlack);
                break;
            }
            case 1: {
                canvas.drawPath(this.toothPath0, this.ColorWhiteTooth);
                canvas.drawArc(this.mouthRect0, 42.4f, 95.2f, false, this.ColorBlack);
                break;
            }
            case 2: {
                // Filled circle of radius 0.32dx centred at (x+2.14dx, y-1.29dx), because
                // bodyRect.left is x and bodyRect.bottom is y.
                canvas.drawCircle(this.bodyRect.left + 2.14f*this.dx,
                        this.bodyRect.bottom - 1.29f*this.dx,
                        0.32f*this.dx,
                        this.ColorBlack2
                        );
                break;
            }
            case 3: {
                canvas.drawPath(this.toothPath1, this.ColorWhiteTooth);
                canvas.drawPath(this.medSmilePath, this.ColorBlack3);
                break;
            }
            case 4: {
                canvas.drawPath(this.toothPath1, this.ColorWhiteTooth);
                canvas.drawPath(this.medSmilePath, this.ColorBlack3);
                break;
            }
            case 5: {
                canvas.drawPath(this.toothPath2, this.ColorWhiteTooth);
                // 222.4 to 317.6 degrees is the top of the shifted circle, which gives a frown as
                // wide as the smile.
                canvas.drawArc(this.mouthRect1, 222.4f, 95.2f, false, this.ColorBlack);
                break;
            }
            case 6: {
                canvas.drawPath(this.toothPath2, this.ColorWhiteTooth);
                canvas.drawArc(this.mouthRect1, 222.4f, 95.2f, false, this.ColorBlack);
                break;
            }
            case 7: {
                canvas.drawPath(this.toothPath3, this.ColorWhiteTooth);
                canvas.drawPath(this.deadSmile, this.ColorBlack3);
                break;
            }
        }
    }

    /**
     * The three open-eye branches all require currentBlink 0, so a blink of 1 falls through to the
     * closed arc for every expression, 7 included.
     */
    private void drawEye(Canvas canvas) {
        if ((this.currentExpression == 0 ||
                this.currentExpression == 3 ||
                this.currentExpression == 5)
                && this.currentBlink == 0) {
            // White, iris and pupil are drawn largest first so each smaller circle shows over the
            // last one; the white stays at (x+1.84dx, y-2.47dx) in every open-eye case.
            canvas.drawCircle(this.x + 1.84f*this.dx,
                    this.y - 2.47f*this.dx,
                    0.57f*this.dx,
                    this.ColorWhite
                    );
            // Iris and pupil sit 0.04dx right of the white's centre for codes 0, 3 and 5.
            canvas.drawCircle(this.x + 1.88f*this.dx,
                    this.y - 2.45f*this.dx,
                    0.42f*this.dx,
                    this.ColorIris
                    );
            canvas.drawCircle(this.x + 1.88f*this.dx,
                    this.y - 2.45f*this.dx,
                    0.28f*this.dx,
                    this.ColorPupil
                    );
        } else if ((this.currentExpression == 1 ||
                this.currentExpression == 4 ||
                this.currentExpression == 6)
                && this.currentBlink == 0) {
            canvas.drawCircle(this.x + 1.84f*this.dx,
                    this.y - 2.47f*this.dx,
                    0.57f*this.dx,
                    this.ColorWhite
            );
            // Here they sit 0.04dx left of the centre, the only difference from the 0/3/5 eye.
            canvas.drawCircle(this.x + 1.80f*this.dx,
                    this.y - 2.45f*this.dx,
                    0.42f*this.dx,
                    this.ColorIris
            );
            canvas.drawCircle(this.x + 1.80f*this.dx,
                    this.y - 2.45f*this.dx,
                    0.28f*this.dx,
                    this.ColorPupil
            );
        } else if (this.currentExpression == 2 &&
                this.currentBlink == 0) {
            canvas.drawCircle(this.x + 1.84f*this.dx,
                    this.y - 2.47f*this.dx,
                    0.57f*this.dx,
                    this.ColorWhite
            );
            // For expression 2 the iris is raised 0.12dx above the white's centre.
            canvas.drawCircle(this.x + 1.84f*this.dx,
                    this.y - 2.59f*this.dx,
                    0.42f*this.dx,
                    this.ColorIris
            );
            canvas.drawCircle(this.x + 1.84f*this.dx,
                    this.y - 2.59f*this.dx,
                    0.28f*this.dx,
                    this.ColorPupil
            );
        } else if (this.currentBlink == 1) {
            // Same 42.4-degree start and 95.2-degree sweep as the smile, applied to eyeRect1, so
            // the closed eye is a U-shaped line.
            canvas.drawArc(this.eyeRect1, 42.4f, 95.2f, false, this.ColorBlackBlink);
        } else if (this.currentExpression == 7) {
            // Reached for expression 7 whenever currentBlink is not 1.
            canvas.drawPath(this.deadEyePath1, this.ColorBlackBlink);
            canvas.drawPath(this.deadEyePath2, this.ColorBlackBlink);
        }
    }
}
