/*
 * Lays out and draws the help screen: a white field framed by a rounded grey border, a back button
 * and a page toggle along the bottom, and one of two pages chosen by the toggle's direction. The
 * full constructor computes every rectangle once from width, height and the scale unit dx. It
 * places the buttons relative to the frame and the back button, then sizes the image rectangles
 * around those buttons. draw only reads this state, so layout changes belong in the constructor;
 * update does nothing.
 */
package com.valnolix.chiapet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class HelpScreen {


    private float width = 0;
    private float height = 0;
    /**
     * Scale unit; every offset and size below is a multiple of it, so the layout scales with the
     * screen.
     */
    private float dx = 0;


    //Colors
    private Paint ColorWhite;
    private Paint ColorGrey;

    //Positioning
    private RectF background;
    private RectF greyRect;
    private RectF whiteRect;

    //Buttons
    public BackButton bb;
    public HelpToggleButton htb;
    private SeedButton seedbutton;
    private Bitmap bitseed;
    private WaterButton waterbutton;
    private Bitmap bitwater;
    private CutButton cutbutton;
    private Bitmap bitcut;

    //Help Images
    private RectF rectHappyface;
    private RectF rectSadface;
    private RectF rectHappydirt;
    private RectF rectSaddirt;
    private RectF rectHappywater;
    private RectF rectSadwater;
    private RectF rectHappycut;
    private RectF rectSadcut;
    private RectF recthelp1;
    private RectF recthelp2;
    private RectF recthelp3;

    private Bitmap h_bitsadface;
    private Bitmap h_bithappyface;
    private Bitmap h_bitsaddirt;
    private Bitmap h_bithappydirt;
    private Bitmap h_bitsadwater;
    private Bitmap h_bithappywater;
    private Bitmap h_bitsadcut;
    private Bitmap h_bithappycut;
    private Bitmap h_help1;
    private Bitmap h_help2;
    private Bitmap h_help3;





    /**
     * Builds placeholders only: rectangles are zero-size, dx is 0, the action buttons get null
     * images because bitseed, bitwater and bitcut are still unset, and the h_ bitmaps stay null.
     */
    public HelpScreen(){

        ColorWhite = new Paint();
        ColorGrey = new Paint();
        background = new RectF();
        greyRect = new RectF();
        whiteRect = new RectF();

        bb = new BackButton();
        htb = new HelpToggleButton();

        seedbutton = new SeedButton(bitseed);
        waterbutton = new WaterButton(bitwater);
        cutbutton = new CutButton(bitcut);

        rectHappyface = new RectF();
        rectSadface = new RectF();
        rectHappydirt = new RectF();
        rectSaddirt = new RectF();
        rectHappywater = new RectF();
        rectSadwater = new RectF();
        rectHappycut = new RectF();
        rectSadcut = new RectF();
        recthelp1 = new RectF();
        recthelp2 = new RectF();
        recthelp3 = new RectF();


    }

    public HelpScreen(float widthx, float heightx, float dxx, Bitmap bitseedx, Bitmap bitwaterx, Bitmap bitcutx,
                      Bitmap b_happyface, Bitmap b_sadface, Bitmap b_happydirt, Bitmap b_saddirt, Bitmap b_happywater,
                      Bitmap b_sadwater, Bitmap b_happycut, Bitmap b_sadcut, Bitmap b_help1, Bitmap b_help2,
                      Bitmap b_help3){

        width = widthx;
        height = heightx;
        dx = dxx;

        ColorWhite = new Paint();
        ColorWhite.setARGB(255, 255, 255, 255);

        ColorGrey = new Paint();
        ColorGrey.setARGB(255, 102, 102, 102);

        background = new RectF();
        greyRect = new RectF();
        whiteRect = new RectF();

        //Rectangles
        background.set(0, 0, width, height);
        // Two nested insets: grey 0.13dx inside the screen, white 0.15dx inside grey; dx=100 on a
        // 1000x1800 screen gives grey 13..987 by 13..1787 and white 28..972 by 28..1772.
        greyRect.set(background.left + dx*0.13f, background.top + dx*0.13f, background.right - dx*0.13f, background.bottom - dx*0.13f);
        whiteRect.set(greyRect.left + dx*0.15f, greyRect.top + dx*0.15f, greyRect.right - dx*0.15f, greyRect.bottom - dx*0.15f);

        //Buttons
        bb = new BackButton(whiteRect.left + dx*0.15f, whiteRect.bottom - dx*1.96f - dx*0.15f, dx);
        // The toggle shares the back button's y and uses the back button's width to end 0.15dx in
        // from the white field's right edge.
        htb = new HelpToggleButton(whiteRect.right - dx*0.15f - bb.getBoundingbox().width(), bb.getY(), dx);

        float space2 = bb.getBoundingbox().top - whiteRect.top;
        // The action buttons share one x, centred on the frame with half-width 1.165dx; water is
        // centred vertically with half-height 0.98dx.
        waterbutton = new WaterButton(bitwaterx, greyRect.left + greyRect.width()/2 - dx*1.165f, greyRect.top + greyRect.height()/2 - dx*0.98f*1, dx);
        seedbutton = new SeedButton(bitseedx, greyRect.left + greyRect.width()/2 - dx*1.165f, whiteRect.top + dx*2f + ((space2 - dx*2.04f - dx*7.38f)/4), dx);
        // Cut sits as far below water as seed sits above it: the terms reduce to 2*water.y -
        // seed.y, so seed at 300 and water at 800 put cut at 1300.
        cutbutton = new CutButton(bitcutx, greyRect.left + greyRect.width()/2 - dx*1.165f, waterbutton.getY() + dx*0.98f*1 + (waterbutton.getY() - seedbutton.getY() - dx*0.98f), dx);

        h_bitsadface = b_sadface;
        h_bithappyface = b_happyface;
        h_bitsaddirt = b_saddirt;
        h_bithappydirt = b_happydirt;
        h_bitsadwater = b_sadwater;
        h_bithappywater = b_happywater;
        h_bitsadcut = b_sadcut;
        h_bithappycut = b_happycut;
        h_help1 = b_help1;
        h_help2 = b_help2;
        h_help3 = b_help3;

        //rectHappyface
        rectHappyface = new RectF();
        rectHappyface.set(whiteRect.right - dx*2.2f - dx*0.1f, whiteRect.top + dx*0.1f, whiteRect.right - dx*0.1f, whiteRect.top + dx*2.2f + dx*0.1f);

        //rectSadface
        rectSadface = new RectF();
        rectSadface.set(whiteRect.left + dx*0.1f, whiteRect.top + dx*0.1f, whiteRect.left + dx*2.2f + dx*0.1f, whiteRect.top + dx*2.2f + dx*0.1f);

        //rectSaddirt
        rectSaddirt = new RectF();
        // Sad images fill a 3dx column on the left and happy images one on the right, each row
        // centred on its button; heights are 1dx for dirt, 3.5dx for water, 2dx for cut.
        rectSaddirt.set(whiteRect.left + dx*0.1f, seedbutton.getBoundingbox().centerY() - dx*0.5f, whiteRect.left + dx*0.1f + dx*3, seedbutton.getBoundingbox().centerY() + dx*0.5f);

        //rectHappydirt
        rectHappydirt = new RectF();
        rectHappydirt.set(whiteRect.right - dx*0.1f - dx*3, seedbutton.getBoundingbox().centerY() - dx*0.5f, whiteRect.right, seedbutton.getBoundingbox().centerY() + dx*0.5f);

        //rectHappywater
        rectHappywater = new RectF();
        rectHappywater.set(whiteRect.right - dx*0.1f - dx*3, waterbutton.getBoundingbox().centerY() - dx*1.75f, whiteRect.right, waterbutton.getBoundingbox().centerY() + dx*1.75f);

        //rectSadwater
        rectSadwater = new RectF();
        rectSadwater.set(whiteRect.left + dx*0.1f, waterbutton.getBoundingbox().centerY() - dx*1.75f, whiteRect.left + dx*0.1f + dx*3, waterbutton.getBoundingbox().centerY() + dx*1.75f);

        //rectHappycut
        rectHappycut = new RectF();
        rectHappycut.set(whiteRect.right - dx*0.1f - dx*3, cutbutton.getBoundingbox().centerY() - dx*1f, whiteRect.right, cutbutton.getBoundingbox().centerY() + dx*1f);

        //rectSadcut
        rectSadcut = new RectF();
        rectSadcut.set(whiteRect.left + dx*0.1f, cutbutton.getBoundingbox().centerY() - dx*1f, whiteRect.left + dx*0.1f + dx*3, cutbutton.getBoundingbox().centerY() + dx*1f);

        //recthelp1
        float space = bb.getBoundingbox().top - whiteRect.top;
        // 8.5dx is the three help images' heights summed (3 + 3 + 2.5); the leftover room above
        // the back button becomes four equal gaps, e.g. dx=100 and 1250 of room give (1250-850)/4
        // = 100.
        space = (space - dx*8.5f)/4;
        // When room is short the gap is clamped to zero, so help1 sits flush at the top and help3
        // flush on the back button rather than crossing them.
        if(space<0){
            space = 0;
        }
        recthelp1 = new RectF();
        recthelp1.set(whiteRect.left + dx*0.22f, whiteRect.top + space, whiteRect.left + dx*7.5f + dx*0.22f, whiteRect.top + dx*3 + space);

        recthelp3 = new RectF();
        recthelp3.set(whiteRect.left + dx*0.22f, bb.getBoundingbox().top - dx*2.5f - space, whiteRect.left + dx*6.75f + dx*0.22f, bb.getBoundingbox().top - space);

        recthelp2 = new RectF();
        // help2 is 3dx tall and centred in whatever remains between help1's bottom and help3's
        // top.
        recthelp2.set(whiteRect.left + dx*0.22f, recthelp1.bottom + ((recthelp3.top - recthelp1.bottom) - dx*3)/2, whiteRect.left + dx*8f + dx*0.22f, recthelp1.bottom + ((recthelp3.top - recthelp1.bottom) - dx*3)/2 + dx*3);



    }

    public void update(){

    }

    public void draw(Canvas canvas){

        canvas.drawRect(background, ColorWhite);
        canvas.drawRoundRect(greyRect, dx*0.590f, dx*0.590f,  ColorGrey);
        canvas.drawRoundRect(whiteRect, dx*0.5f, dx*0.5f, ColorWhite);

        // On the direction-0 page the back button stays hidden until TitlePanel.seenTutorial is
        // set.
        if(htb.getDirection()!=0 || TitlePanel.seenTutorial)
            bb.draw(canvas);
        htb.draw(canvas);

        // Direction 1 shows the action buttons between sad and happy images; any other value shows
        // the three help images.
        if(htb.getDirection()==1){
            seedbutton.draw(canvas);
            waterbutton.draw(canvas);
            cutbutton.draw(canvas);

            canvas.drawBitmap(h_bitsadface, null, rectSadface, null);
            canvas.drawBitmap(h_bithappyface, null, rectHappyface, null);
            canvas.drawBitmap(h_bitsaddirt, null, rectSaddirt, null);
            canvas.drawBitmap(h_bithappydirt, null, rectHappydirt, null);
            canvas.drawBitmap(h_bitsadwater, null, rectSadwater, null);
            canvas.drawBitmap(h_bithappywater, null, rectHappywater, null);
            canvas.drawBitmap(h_bitsadcut, null, rectSadcut, null);
            canvas.drawBitmap(h_bithappycut, null, rectHappycut, null);

        }
        else{

            canvas.drawBitmap(h_help1, null, recthelp1, null);
            canvas.drawBitmap(h_help2, null, recthelp2, null);
            canvas.drawBitmap(h_help3, null, recthelp3, null);

        }

    }
}
