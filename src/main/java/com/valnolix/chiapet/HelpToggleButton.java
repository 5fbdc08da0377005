/*
 * Draws a small raised green button holding an arrow and two dots, whose look depends on two
 * public flags, buttondown and direction. The full constructor precomputes every shape twice, on
 * the light face and on the dark face offset by 0.15dx, plus both arrowhead directions, so draw
 * only picks paths and paints. Not pressed, the dark face is drawn under the light one to look
 * raised; pressed, only the dark face is drawn, so the arrow and dots shift down-right. Nothing
 * here changes the flags; callers set them directly or through setDirection.
 */
package com.valnolix.chiapet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class HelpToggleButton {

    //Basic Positioning
    private float x = 0;
    private float y = 0;
    private float dx = 1;

    //Bounding box
    private RectF boundingbox;

    //For pressed state
    private RectF boxLight;
    private RectF boxDark;

    private Path arrowtipLightRight;
    private Path arrowtipDarkRight;
    private Path arrowtipLightLeft;
    private Path arrowtipDarkLeft;

    private Path arrowstemDark;
    private Path arrowstemLight;


    //Colors, etc
    private Paint ColorLight;
    private Paint ColorDark;
    private Paint ColorGreen;
    private Paint ColorGreen2;
    private Paint ColorGreenFill;

    //States
    public boolean buttondown;
    public int direction; //0: arrow points right, 1: arrow points left



    /**
     * Placeholder: paths are empty, dx is 1 and the green paints keep the default fill style with
     * no stroke width, unlike the full constructor.
     */
    public HelpToggleButton(){

        boundingbox = new RectF();

        boxLight = new RectF();
        boxDark = new RectF();
        arrowtipLightRight = new Path();
        arrowtipDarkRight = new Path();
        arrowtipLightLeft = new Path();
        arrowtipDarkLeft = new Path();


        arrowstemDark = new Path();
        arrowstemLight = new Path();


        ColorLight = new Paint();
        ColorLight.setARGB(255, 140, 253, 153);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 115, 205, 126);
        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 65, 113, 70);
        ColorGreen2 = new Paint();
        ColorGreen2.setARGB(255, 65, 113, 70);
        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 65, 113, 70);


        buttondown = false;
        direction = 0;

    }

    public HelpToggleButton(float x1, float y1, float dx1){

        //Save the coordinates of the top-left corner and dx
        x = x1;
        y = y1;
        dx = dx1;
        //Create a bounding rectangle.
        boundingbox = new RectF();
        // The box is 2.33dx wide and 1.96dx tall from the given top-left, e.g. dx=100 at (0,0)
        // gives 0..233 by 0..196.
        boundingbox.set(x1, y1, x1+dx*2.33f , y1+dx*1.96f);

        //Setup for pressed state
        boxLight = new RectF();
        // The light face loses 0.15dx at right and bottom, the dark face at left and top; with
        // dx=100 they are 0..218 by 0..181 and 15..233 by 15..196.
        boxLight.set(boundingbox.left, boundingbox.top, boundingbox.right-dx*0.15f, boundingbox.bottom-dx*0.15f);
        boxDark = new RectF();
        boxDark.set(boundingbox.left+dx*0.15f, boundingbox.top+dx*0.15f, boundingbox.right, boundingbox.bottom);


        //arrow
        arrowtipLightRight = new Path();
        arrowtipDarkRight = new Path();

        arrowtipLightRight.moveTo(boxLight.left + dx*1.23f, boxLight.top + dx*0.67f);
        arrowtipLightRight.lineTo(boxLight.left + dx*1.23f, boxLight.top + dx*1.04f);
        arrowtipLightRight.lineTo(boxLight.left + dx*1.56f, boxLight.top + dx*0.86f);
        arrowtipLightRight.lineTo(boxLight.left + dx*1.23f, boxLight.top + dx*0.67f);
        arrowtipLightRight.close();

        arrowtipDarkRight.moveTo(boxDark.left + dx*1.23f, boxDark.top + dx*0.67f);
        arrowtipDarkRight.lineTo(boxDark.left + dx*1.23f, boxDark.top + dx*1.04f);
        arrowtipDarkRight.lineTo(boxDark.left + dx*1.56f, boxDark.top + dx*0.86f);
        arrowtipDarkRight.lineTo(boxDark.left + dx*1.23f, boxDark.top + dx*0.67f);
        arrowtipDarkRight.close();

        arrowstemDark = new Path();
        arrowstemLight = new Path();

        // The stem spans 0.66dx to 1.56dx for both directions, so it meets whichever arrowhead is
        // drawn; as a line path it only shows with the stroke paint ColorGreen.
        arrowstemLight.moveTo(boxLight.left + dx*1.56f, boxLight.top + dx*0.86f);
        arrowstemLight.lineTo(boxLight.left + dx*0.66f, boxLight.top + dx*0.86f);
        arrowstemLight.close();

        arrowstemDark.moveTo(boxDark.left + dx*1.56f, boxDark.top + dx*0.86f);
        arrowstemDark.lineTo(boxDark.left + dx*0.66f, boxDark.top + dx*0.86f);
        arrowstemDark.close();

        arrowtipLightLeft = new Path();
        arrowtipDarkLeft = new Path();

        // Left-pointing arrowhead: base at 0.98dx, tip at 0.66dx where the stem ends.
        arrowtipLightLeft.moveTo(boxLight.left + dx*0.98f, boxLight.top + dx*0.67f);
        arrowtipLightLeft.lineTo(boxLight.left + dx*0.98f, boxLight.top + dx*1.04f);
        arrowtipLightLeft.lineTo(boxLight.left + dx*0.66f, boxLight.top + dx*0.86f);
        arrowtipLightLeft.lineTo(boxLight.left + dx*0.98f, boxLight.top + dx*0.67f);
        arrowtipLightLeft.close();

        arrowtipDarkLeft.moveTo(boxDark.left + dx*0.98f, boxDark.top + dx*0.67f);
        arrowtipDarkLeft.lineTo(boxDark.left + dx*0.98f, boxDark.top + dx*1.04f);
        arrowtipDarkLeft.lineTo(boxDark.left + dx*0.66f, boxDark.top + dx*0.86f );
        arrowtipDarkLeft.lineTo(boxDark.left + dx*0.98f, boxDark.top + dx*0.67f);
        arrowtipDarkLeft.close();


        //Colors, etc
        ColorLight = new Paint();
        ColorLight.setARGB(255, 140, 253, 153);
        ColorDark = new Paint();
        ColorDark.setARGB(255, 115, 205, 126);

        ColorGreen = new Paint();
        ColorGreen.setARGB(255, 65, 113, 70);
        // Stroke widths scale with dx so lines keep their proportion: 0.2dx for the stem and
        // arrowhead, 0.1dx for the hollow dot.
        ColorGreen.setStyle(Paint.Style.STROKE);
        ColorGreen.setStrokeWidth(0.2f*dx);
        ColorGreen.setStrokeCap(Paint.Cap.ROUND);
        ColorGreen.setStrokeJoin(Paint.Join.ROUND);

        ColorGreenFill = new Paint();
        ColorGreenFill.setARGB(255, 65, 113, 70);
        // FILL_AND_STROKE with the same rounded 0.2dx stroke fills the arrowhead and rounds its
        // corners.
        ColorGreenFill.setStyle(Paint.Style.FILL_AND_STROKE);
        ColorGreenFill.setStrokeWidth(0.2f*dx);
        ColorGreenFill.setStrokeCap(Paint.Cap.ROUND);
        ColorGreenFill.setStrokeJoin(Paint.Join.ROUND);

        ColorGreen2 = new Paint();
        ColorGreen2.setARGB(255, 65, 113, 70);
        ColorGreen2.setStyle(Paint.Style.STROKE);
        ColorGreen2.setStrokeWidth(0.1f*dx);
        ColorGreen2.setStrokeCap(Paint.Cap.ROUND);
        ColorGreen2.setStrokeJoin(Paint.Join.ROUND);

        //States
        buttondown = false;
        direction = 0;

    }

    public RectF getBoundingbox(){return boundingbox;}

    public float getX(){return x;}
    public float getY(){return y;}

    public int getDirection(){return direction;}
    /**
     * Any int is accepted; draw treats every nonzero value like 1, so only 0 gives the
     * right-pointing arrow.
     */
    public void setDirection(int x){direction = x;}

    public void update(){ }

    public void draw(Canvas canvas){

        // Pressed: only the dark face is drawn and every shape uses boxDark coordinates, so the
        // button looks pushed in.
        if(buttondown){

            canvas.drawRoundRect(boxDark, dx*0.28f, dx*0.28f, ColorDark);
            if(direction==0)
                canvas.drawPath(arrowtipDarkRight, ColorGreenFill);
            else
                canvas.drawPath(arrowtipDarkLeft, ColorGreenFill);
            canvas.drawPath(arrowstemDark, ColorGreen);

            // Dots under the arrow at 0.79dx and 1.41dx: the filled 0.11dx dot is left for
            // direction 0 and right otherwise, with a 0.17dx ring in the other spot.
            if(direction==0) {
                canvas.drawCircle(boxDark.left + dx * 0.79f, boxDark.top + dx * 1.48f, dx * 0.11f, ColorGreenFill);
                canvas.drawCircle(boxDark.left + dx * 1.41f, boxDark.top + dx * 1.48f, dx * 0.17f, ColorGreen2);
            }
            else{
                canvas.drawCircle(boxDark.left + dx * 0.79f, boxDark.top + dx * 1.48f, dx * 0.17f, ColorGreen2);
                canvas.drawCircle(boxDark.left + dx * 1.41f, boxDark.top + dx * 1.48f, dx * 0.11f, ColorGreenFill);
            }

        }
        else{

            // Dark first, then light on top, so only a 0.15dx dark rim shows at right and bottom.
            canvas.drawRoundRect(boxDark, dx*0.28f, dx*0.28f, ColorDark);
            canvas.drawRoundRect(boxLight, dx*0.28f, dx*0.28f, ColorLight);
            if(direction==0)
                canvas.drawPath(arrowtipLightRight, ColorGreenFill);
            else
                canvas.drawPath(arrowtipLightLeft, ColorGreenFill);
            canvas.drawPath(arrowstemLight, ColorGreen);

            if(direction==0) {
                canvas.drawCircle(boxLight.left + dx * 0.79f, boxLight.top + dx * 1.48f, dx * 0.11f, ColorGreenFill);
                canvas.drawCircle(boxLight.left + dx * 1.41f, boxLight.top + dx * 1.48f, dx * 0.17f, ColorGreen2);
            }
            else{
                canvas.drawCircle(boxLight.left + dx * 0.79f, boxLight.top + dx * 1.48f, dx * 0.17f, ColorGreen2);
                canvas.drawCircle(boxLight.left + dx * 1.41f, boxLight.top + dx * 1.48f, dx * 0.11f, ColorGreenFill);
            }

        }

    }

}
