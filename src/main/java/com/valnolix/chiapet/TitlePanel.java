/*
 * Runs a virtual pet game on one SurfaceView, with a static GameState that moves from LOGO into
 * PLAY, PAUSE, DEAD, HELP or REWARD. Each state has its own branch in onTouchEvent(), update() and
 * onDraw(). Pet progress and three instants (birth, timer zero and death) are restored from
 * SharedPreferences in surfaceCreated(), and most changes are written back as they happen. A
 * TitleThread is built with this panel's holder and is started only after that layout and restore
 * work is done. Static date fields and helpers expose timer zero, the death date and the alarm
 * points to other classes without needing an instance.
 */
package com.valnolix.chiapet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Implements SurfaceHolder.Callback so the surface lifecycle controls the worker thread:
 * surfaceCreated starts it and surfaceDestroyed stops it and joins it.
 */
public class TitlePanel extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Replaced with a new instance in surfaceCreated once the old one has TERMINATED, because a
     * Java Thread cannot be started a second time.
     */
    private TitleThread thread;
    private Bitmap melonBitmap;
    /**
     * Static, reset to false by the constructor and reloaded from "seentutorial" in
     * surfaceCreated. While it is false, PLAY hands control to HELP and both death checks in
     * update() are skipped.
     */
    public static boolean seenTutorial;
    public static boolean morebutton;
    public Typeface chiafont;

    /**
     * LOGO is where play begins and update() leaves it once the logo finishes. HELP and REWARD are
     * overlay screens whose exit returns to DEAD when monsterStatus is 0 and to PLAY otherwise.
     */
    enum GameState {LOGO, PLAY, PAUSE, HELP, REWARD, DEAD};
    /**
     * Static so isDead() can read it without an instance. The constructor does not reset it, so a
     * new panel in the same process starts in whatever state the last one left.
     */
    private static GameState state = GameState.LOGO;

    private static final String TAG = TitlePanel.class.getSimpleName();

    /**
     *
     * BACKGROUND ITEMS
     *
     */

    private Paint blackColor;
    private Paint whiteColor;
    private Paint lightGrey;
    private Paint darkGrey;
    /**
     * Stays zero until surfaceCreated measures the view. Objects the constructor builds from these
     * values have no real size.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * One ninth of the screen width. Layout sizes and offsets are multiples of it: a 1080 px wide
     * screen gives delta 120.
     */
    private float delta;
    /**
     * Screen height minus the banner ad height in pixels, so the button row is placed above the
     * ad.
     */
    public float screenBottom;
    public Bitmap bitSeed;
    public Bitmap bitWater;
    public Bitmap bitCut;
    public Bitmap bitTime;
    public Bitmap bitTime2;
    public Bitmap h_bithappycut;
    public Bitmap h_bitsadcut;
    public Bitmap h_bithappydirt;
    public Bitmap h_bitsaddirt;
    public Bitmap h_bithappywater;
    public Bitmap h_bitsadwater;
    public Bitmap h_bithappyface;
    public Bitmap h_bitsadface;
    public Bitmap h_help1;
    public Bitmap h_help2;
    public Bitmap h_help3;

    private RectF titleRect1;

    /**
     *
     * GAME ITEMS
     *
     */
    //local vars
    public boolean isStart;
    private ValnoLix melonLogo;

    public WaterButton waterButton;
    public SeedButton seedButton;
    public CutButton cutButton;
    public AdButton2 rewardAdButton;
    public TimeButton timeButton;

    public RectF timeLogoRect;
    public TimerText timertext;
    public int timertextsize;
    public ClockText clocktext;
    public int clocktextsize;

    /**
     * Seconds to wait before the timer reaches zero, indexed by plant count. surfaceCreated
     * replaces it with an array of maxplantnum+1 entries.
     */
    public int[] timerArray;
    /**
     * Seconds after timer zero before the pet dies. It uses the same indexing and sizing as
     * timerArray.
     */
    public int[] deathtimerArray;
    public boolean monsterisloaded;
    /**
     * budrand, spurrand and dryrand are how many buds, spurs and dry marks the next growth step
     * adds. calcnewrands() picks them, and the PAUSE branch of update() applies them when the
     * timer runs out.
     */
    public int budrand;
    public int spurrand;
    public int dryrand;

    /**
     * Dark and light grey rounded rectangles that form the table under the monster. surfaceCreated
     * positions them from the button row.
     */
    public RectF dGtable;
    public RectF lGtable;

    public HelpButton helpButton;
    public RewardButton rewardButton;
    public RestartButton restartButton;

    public int textsize;

    public Monster mymonster;
    public Dirt mydirt;
    public Water mywater;
    public Plant myplant;

    public RewardScreen rewardScreen;
    public HelpScreen helpScreen;

    public Random myRandom;
    public int maxplantnum;
    public int maxnumbuds;

    public Date birthDate;
    /**
     * Static so the static alarm helpers can read them. updateclock() refreshes currentDate, and
     * every timer comparison in update() is made against it.
     */
    public static Date currentDate;
    public static Date timeZeroDate;
    public static Date deathDate;

    public int timerDays;
    public int timerHours;
    public int timerMinutes;
    public int timerSeconds;
    public int clockDays;
    public int clockHours;
    public int clockMinutes;
    public int clockSeconds;

    /**
     * Name of the state to resume in after the logo: "PLAY" or "PAUSE". Any other string,
     * including "DEAD", resumes as DEAD.
     */
    public String startState;
    /**
     * Set for a single PLAY update when the death date passes, so the clock and timer are frozen
     * at their death values; cleared in that same update.
     */
    public boolean deathbytimer;

    /**
     * Set by the load-complete listener on its first callback, whatever that sample's load status
     * is. Every effect playback checks it first.
     */
    public boolean soundloaded;
    /**
     * update() compares playsound with soundplayed to start or pause the looping title music
     * exactly once per change.
     */
    public boolean playsound;
    /**
     * Millisecond position the title music seeks to when update() resumes it.
     */
    private int soundlength;

    public int playnum;
    public int randinterstitialcount;

    /**
     * 0 means dead. update() sets 1, 2 or 3 from the dirt, spur and colour counts, and only status
     * 3 can complete a plant. The value is stored as "monsterstatus".
     */
    public int monsterStatus;
    /**
     * Set when the restart button is released. The DEAD branch of update() consumes it, sets fresh
     * dates and returns to PLAY.
     */
    public Boolean restartall;

    /**
     * Static flag update() uses to track whether the title music is currently playing.
     */
    public static boolean soundplayed;

    /**
     *
     * PREFERENCE ITEMS
     *
     */
    public int numdirts;
    public int numwaters;
    public int colorNum;
    public int colorDries;
    public int numSpurs;
    public int numBuds;
    public int numplants;
    public int numplantscolor;
    public int timeleft;
    public boolean soundOnstate;

    /**
     * Static pool and effect volume shared by all effect playback. volume is 0.2 with sound on and
     * 0 with sound off.
     */
    public static SoundPool soundPool;
    public static float volume;
    public final String PREFS_NAME = "MyPreferenceFile";
    /**
     * Field initializers run after super(context), so getContext() is already valid here. Each
     * group of puts in this class ends with commit(), which writes synchronously.
     */
    public final SharedPreferences settings = this.getContext().getSharedPreferences(PREFS_NAME, 0);
    public final SharedPreferences.Editor editor = settings.edit();
    /**
     * Boxed and static. isRewarded() sets it, and update() zeroes the timer on its next pass and
     * clears it. The constructor must set it before update() unboxes it.
     */
    public static Boolean rewardbool;

    /**
     * Sample ids returned by soundPool.load(), passed later to play().
     */
    public static int buttonclicksound;
    public static int watersound;
    public static int dirtsound;
    public static int cutsound;
    public static int gameoversound;
    public static int successsound;



    /**
     * Builds default objects with no screen size, because the view is not measured yet.
     * surfaceCreated rebuilds the layout-dependent objects the first time the surface exists.
     */
    public TitlePanel(Context context) {
        super(context);
        setLongClickable(true);

        // SurfaceView skips onDraw by default; clearing willNotDraw lets onDraw run when the view
        // is invalidated.
        setWillNotDraw(false);

        // Registers this panel so the surfaceCreated, surfaceChanged and surfaceDestroyed
        // callbacks arrive.
        getHolder().addCallback(this);

        //create the thread
        thread = new TitleThread(getHolder(), this);

        //make the panel focusable so it can handle events
        setFocusable(true);

        melonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.kevvapps);

        seenTutorial = false;
        morebutton = false;

        chiafont = ResourcesCompat.getFont(context, R.font.chiafont);

        blackColor = new Paint();
        blackColor.setARGB(255, 0, 0, 0);

        whiteColor = new Paint();
        whiteColor.setARGB(255, 255, 255, 255);

        lightGrey = new Paint();
        lightGrey.setARGB(255, 204, 204, 204);

        darkGrey = new Paint();
        darkGrey.setARGB(255, 102, 102, 102);

        screenWidth = 0;
        screenHeight = 0;
        delta = 0;
        screenBottom = 0;

        bitSeed = BitmapFactory.decodeResource(context.getResources(), R.drawable.seedlogo);
        bitWater = BitmapFactory.decodeResource(context.getResources(), R.drawable.waterlogo);
        bitCut = BitmapFactory.decodeResource(context.getResources(), R.drawable.cutlogo);
        bitTime = BitmapFactory.decodeResource(context.getResources(), R.drawable.timelogo);
        bitTime2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.timelogo2);
        h_bithappycut = BitmapFactory.decodeResource(context.getResources(), R.drawable.happycut);
        h_bitsadcut = BitmapFactory.decodeResource(context.getResources(), R.drawable.sadcut);
        h_bithappydirt = BitmapFactory.decodeResource(context.getResources(), R.drawable.happydirt);
        h_bitsaddirt = BitmapFactory.decodeResource(context.getResources(), R.drawable.saddirt);
        h_bithappywater = BitmapFactory.decodeResource(context.getResources(), R.drawable.happywater);
        h_bitsadwater = BitmapFactory.decodeResource(context.getResources(), R.drawable.sadwater);
        h_bithappyface = BitmapFactory.decodeResource(context.getResources(), R.drawable.happyfacehelp);
        h_bitsadface = BitmapFactory.decodeResource(context.getResources(), R.drawable.sadfacehelp);
        h_help1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.help1);
        h_help2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.help2);
        h_help3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.help3);

        titleRect1 = new RectF();

        waterButton = new WaterButton(bitWater);
        seedButton = new SeedButton(bitSeed);
        cutButton = new CutButton(bitCut);
        rewardAdButton = new AdButton2();
        timeButton = new TimeButton(bitTime);

        timeLogoRect = new RectF();
        timertext = new TimerText();
        timertextsize = 0;
        clocktext = new ClockText();
        clocktextsize = 0;

        timerArray = new int[200];
        deathtimerArray = new int[200];
        monsterisloaded = false;
        budrand = 0;
        spurrand = 0;
        dryrand = 0;


        dGtable = new RectF();
        lGtable = new RectF();

        helpButton = new HelpButton();
        rewardButton = new RewardButton();
        restartButton = new RestartButton();

        textsize = 0;

        mymonster = new Monster();
        mydirt = new Dirt();
        mywater = new Water();
        myplant = new Plant();

        rewardScreen = new RewardScreen();
        helpScreen = new HelpScreen();

        myRandom = new Random();
        maxplantnum = 1;
        // Bud cap from 15 to 24. It applies only once numplants is above maxplantnum (see
        // calcnewrands).
        maxnumbuds = myRandom.nextInt(10)+15;

        birthDate = new Date();
        currentDate = new Date();
        timeZeroDate = new Date();
        deathDate = new Date();
        timerDays = 0;
        timerHours = 0;
        timerMinutes = 0;
        timerSeconds = 0;
        clockDays = 0;
        clockHours = 0;
        clockMinutes = 0;
        clockSeconds = 0;
        startState = "PLAY";
        deathbytimer = false;

        // Built here with zero sizes and built again in surfaceCreated with the measured sizes.
        melonLogo = new ValnoLix(this.getContext(), screenWidth, delta, screenHeight, 0, screenHeight, 0, screenWidth, melonBitmap);

        soundloaded = false;
        soundplayed = true;
        playsound = true;
        soundlength = 1;

        // Allows up to 16 effects to play at once on the music stream.
        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);

        cutsound = soundPool.load(context, R.raw.cutsound, 1);
        buttonclicksound = soundPool.load(context, R.raw.buttonclicksound, 1);
        dirtsound = soundPool.load(context, R.raw.dirtsound, 1);
        gameoversound = soundPool.load(context, R.raw.grunt2, 1);
        successsound = soundPool.load(context, R.raw.successplant, 1);
        watersound = soundPool.load(context, R.raw.waterdropsound, 1);

        // Any completed load sets soundloaded, so effects can start before all six samples are
        // ready.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                soundloaded = true;
            }
        });

        volume = 1f;
        rewardbool = false;

        playnum = -1;
        // nextInt(2) returns 0 or 1, so the count is 3 or 4.
        randinterstitialcount = myRandom.nextInt(2) + 3;

        monsterStatus = 3;
        restartall = false;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "SURFACE CHANGED...");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        TitleScreenActivity.surfaceExists = true;

        if(thread.getState()== Thread.State.NEW){

            Log.d(TAG, "SURFACE CREATE...");

            screenWidth = this.getWidth();
            screenHeight = this.getHeight();
            delta = screenWidth / 9;
            // Needs TitleScreenActivity.adView and its mn context to be set before the surface is
            // created.
            screenBottom = screenHeight - TitleScreenActivity.adView.getAdSize().getHeightInPixels(TitleScreenActivity.mn.getApplicationContext());


            // The default values describe a first launch: start mode on, three dry marks, mood
            // status 3, resume in PLAY.
            seenTutorial = settings.getBoolean("seentutorial", false);

            numplants     = settings.getInt("numplants", 0);
            numplantscolor     = settings.getInt("numplantscolor", 0);
            numSpurs     = settings.getInt("numspurs", 0);
            numBuds      = settings.getInt("numbuds", 0);
            colorNum     = settings.getInt("colornum", 0);
            colorDries     = settings.getInt("colordries", 3);
            numdirts     = settings.getInt("numdirts", 0);
            numwaters    = settings.getInt("numwaters", 0);
            isStart      = settings.getBoolean("isstart", true);
            timeleft     = settings.getInt("timeleft", 0);

            // A stored birth time of 0 means no pet has been started yet; that case is handled
            // after the timer arrays are built.
            birthDate = new Date( settings.getLong("birthdate", 0L) );
            timeZeroDate = new Date( settings.getLong("timezerodate", 0L) );
            deathDate = new Date( settings.getLong("deathdate", 0L) );
            monsterStatus = settings.getInt("monsterstatus", 3);

            timerDays = settings.getInt("timerdays", 0);
            timerHours = settings.getInt("timerhours", 0);
            timerMinutes = settings.getInt("timerminutes", 0);
            timerSeconds = settings.getInt("timerseconds", 0);
            clockDays = settings.getInt("clockdays", 0);
            clockHours = settings.getInt("clockhours", 0);
            clockMinutes = settings.getInt("clockminutes", 0);
            clockSeconds = settings.getInt("clockseconds", 0);
            startState = settings.getString("startstate", "PLAY");

            // Applies the saved sound setting before the thread starts, so music and effects begin
            // at the right volume.
            soundOnstate = settings.getBoolean("soundonstate", true);
            if(soundOnstate){
                toggleSoundOn();
            }
            else{
                toggleSoundOff();
            }

            titleRect1.set(0, 0, screenWidth, screenHeight);

            // All five buttons share the row y = screenBottom − 2.33·delta, with 0.76·delta gaps.
            // With delta 120 the row sits 279.6 px above screenBottom.
            seedButton = new SeedButton(bitSeed, delta * 0.225f, screenBottom - delta * 2.33f, delta);
            waterButton = new WaterButton(bitWater, seedButton.getBoundingbox().right + delta * 0.76f, screenBottom - delta * 2.33f, delta);
            cutButton = new CutButton(bitCut, waterButton.getBoundingbox().right + delta * 0.76f, screenBottom - delta * 2.33f, delta);
            // Puts the time button's right edge 0.38·delta left of centre and the ad button's left
            // edge 0.38·delta right of it. The pair straddles the centre when the button widths
            // match the water button.
            timeButton = new TimeButton(bitTime, (screenWidth / 2.0f) - ((delta * 0.76f) / 2.0f) - waterButton.getBoundingbox().width(), screenBottom - delta * 2.33f, delta);
            rewardAdButton = new AdButton2(timeButton.getBoundingbox().right + delta * 0.76f, screenBottom - delta * 2.33f, delta);
            // The restart button takes the water button's spot, which is the middle slot of the
            // PLAY row.
            restartButton = new RestartButton(waterButton.getX(), waterButton.getY(), delta);

            // The dark table runs from the seed button's left edge to the cut button's right edge,
            // between 1.58·delta and 0.24·delta above the buttons. The light strip is the
            // 0.54·delta band directly above it.
            dGtable.set(seedButton.getBoundingbox().left, seedButton.getBoundingbox().top - (1.58f * delta), cutButton.getBoundingbox().right, seedButton.getBoundingbox().top - (0.24f * delta));
            lGtable.set(dGtable.left, dGtable.top - (0.54f * delta), dGtable.right, dGtable.top);

            // Centres a span 3.76·delta wide on the light strip, with its top on the strip's top.
            // Dirt and water are then anchored at the monster's corner.
            mymonster = new Monster(lGtable.left + ((lGtable.width() - (3.76f * delta)) / 2.0f), lGtable.top, delta, 0);
            mydirt = new Dirt(delta, 0, isStart, mymonster.getLeft(), mymonster.getTop());
            mywater = new Water(delta, numdirts, mymonster.getLeft(), mymonster.getTop(), mydirt);

            timertextsize = (int)(delta * 0.5);
            timertext = new TimerText(lGtable.left, lGtable.top - (0.15f * delta), delta, chiafont, timertextsize);
            timertext.setIspositive(settings.getBoolean("ispositive", true));

            // A 1·delta wide by 1.5·delta high icon box, placed 0.25·delta above the timer text at
            // the left edge of the table.
            timeLogoRect.set(lGtable.left, lGtable.top - (1.50f * delta) - timertext.getBoundingbox().height() - (0.25f * delta), lGtable.left + (1.0f * delta), lGtable.top - timertext.getBoundingbox().height() - (0.25f * delta));

            clocktextsize = (int)(delta * 0.5);
            clocktext = new ClockText(mymonster.getRight(), timertext.getBoundingbox().bottom, delta, chiafont, clocktextsize);

            // Takes the current time before the plant is built and the timers are derived, so
            // later date maths starts from now.
            currentDate = Calendar.getInstance().getTime();
            myplant = new Plant(delta, 0,0,0,0,0,mymonster.getTop(), mydirt);
            // maxplantnum has to be known before the timer arrays are sized. Lookups then clamp
            // their index to it.
            maxplantnum = myplant.getMaxplantnum();

            loadpet();

            // One slot per plant count from 0 to maxplantnum. Both arrays are drawn again from
            // myRandom each time a panel first creates its surface.
            timerArray = new int[maxplantnum+1];
            deathtimerArray = new int[maxplantnum+1];

            // Wait/death seconds by index: 0 → 0/300; 1 → 120/300; 2 → 2700–4499 / 16200–19799; 3
            // → 7200–14399 / 25200–32399; 4 and up → 18000–25199 / 25200–32399. For example, with
            // no plants the timer hits zero at birth and the pet dies 5 minutes later.
            for(int i = 0; i < timerArray.length; i++){
                if(i==0){
                    timerArray[i] = 0;
                }
                else if(i==1){
                    timerArray[i] = 120; //2 minutes
                }

                if(i==2){
                    timerArray[i] = 2700 + myRandom.nextInt(1800); //45 minutes through 75 minutes
                }

                if(i==3){
                    timerArray[i] = (7200 + (myRandom.nextInt(7200))); //2 hours through 4 hours
                }

                if(i>=4){
                    timerArray[i] = 18000 + myRandom.nextInt(7200); //5 hours through 7 hours
                }
                //deathtimerArray
                if(i==0){
                    deathtimerArray[i] = 300; //5 minutes
                }
                else if(i==1){
                    deathtimerArray[i] = 300; //5 minutes
                }

                if(i==2){
                    deathtimerArray[i] = 16200 + myRandom.nextInt(3600); //4.5 hours through 5.5 hours
                }
                else if(i>=3){
                    deathtimerArray[i] = 25200 + myRandom.nextInt(7200); //7 hours through 9 hours
                }
            }

            //sets the new birthdate to now
            if(birthDate.getTime()==0L){
                birthDate = Calendar.getInstance().getTime();
                timeZeroDate = getTimerEndDate(birthDate, numplants);
                deathDate = getTimerDeathDate(birthDate, numplants);

                editor.putLong("birthdate", birthDate.getTime());
                editor.putLong("timezerodate", timeZeroDate.getTime());
                editor.putLong("deathdate", deathDate.getTime());
                editor.commit();

            }


            textsize = (int) (delta * 0.70);
            // The help button sits 1.34·delta in from the table's right edge. The reward button
            // sits one help-button width plus 0.10·delta further left.
            helpButton = new HelpButton(dGtable.right - (delta * 1.34f), dGtable.top + (0.11f * delta), delta, chiafont, textsize);
            rewardButton = new RewardButton(helpButton.getBoundingbox().left - helpButton.getBoundingbox().width() - (delta * 0.10f), helpButton.getY(), delta, chiafont, textsize);

            helpScreen = new HelpScreen(screenWidth, screenBottom, delta, bitSeed, bitWater, bitCut, h_bithappyface, h_bitsadface, h_bithappydirt, h_bitsaddirt, h_bithappywater, h_bitsadwater, h_bithappycut, h_bitsadcut, h_help1, h_help2, h_help3);
            rewardScreen = new RewardScreen(screenWidth, screenBottom, delta, chiafont);
            // Keeps the sound button's icon in step with the saved setting.
            rewardScreen.soundButton.setSoundOn(soundOnstate);


            melonLogo = new ValnoLix(this.getContext(), screenWidth, delta, screenHeight, 0, screenHeight, 0, screenWidth, melonBitmap);
            restartall = false;

            // Started only after the layout and the pet have been built.
            thread.setRunning(true);
            thread.start();
        }
        else if(thread.getState()== Thread.State.TERMINATED){
            Log.d(TAG, "SURFACE RESTART...");
            thread = new TitleThread(getHolder(), this);
            thread.setRunning(true);
            thread.start();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TitleScreenActivity.surfaceExists = false;

        boolean retry = true;
        Log.d(TAG, "Surface is being destroyed");
        thread.setRunning(false);
        while(retry){
            try{
                thread.join();
                retry = false;
                Log.d(TAG, "Thread.JOIN called");
            }
            catch (InterruptedException e){

            }

        }

        Log.d(TAG, "Thread was shut down cleanly");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // MELON LOGO SCREEN
        if(state != GameState.LOGO){


        // PLAY GAME SCREEN
        if(state == GameState.PLAY){

            //When a button is pressed down...
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                // This else-if chain handles only the first region that matches. Help and reward
                // switch state on DOWN, not UP.
                if (event.getY() > seedButton.getBoundingbox().top && event.getY() < seedButton.getBoundingbox().bottom && event.getX() > seedButton.getBoundingbox().left && event.getX() < seedButton.getBoundingbox().right) {
                    seedButton.buttondown = true;
                }
                else if(event.getY() > waterButton.getBoundingbox().top && event.getY() < waterButton.getBoundingbox().bottom && event.getX() > waterButton.getBoundingbox().left && event.getX() < waterButton.getBoundingbox().right){
                    waterButton.buttondown = true;
                }
                else if(event.getY() > cutButton.getBoundingbox().top && event.getY() < cutButton.getBoundingbox().bottom && event.getX() > cutButton.getBoundingbox().left && event.getX() < cutButton.getBoundingbox().right){
                    cutButton.buttondown = true;
                }
                else if(event.getY() > helpButton.getBoundingbox().top && event.getY() < helpButton.getBoundingbox().bottom && event.getX() > helpButton.getBoundingbox().left && event.getX() < helpButton.getBoundingbox().right){
                    state = GameState.HELP;
                }
                else if(event.getY() > rewardButton.getBoundingbox().top && event.getY() < rewardButton.getBoundingbox().bottom && event.getX() > rewardButton.getBoundingbox().left && event.getX() < rewardButton.getBoundingbox().right){
                    state = GameState.REWARD;

                }
                else if(event.getY() > mymonster.getTop() && event.getY() < mymonster.getBottom() && event.getX() > mymonster.getLeft() && event.getX() < mymonster.getRight()){
                }
            }
            //When a button is slid around or stays pressed down...
            if(event.getAction()==MotionEvent.ACTION_MOVE){
                if(event.getY() > seedButton.getBoundingbox().top && event.getY() < seedButton.getBoundingbox().bottom && event.getX() > seedButton.getBoundingbox().left && event.getX() < seedButton.getBoundingbox().right){
                    seedButton.buttondown = true;
                }
                else{
                    seedButton.buttondown = false;
                }
                if(event.getY() > waterButton.getBoundingbox().top && event.getY() < waterButton.getBoundingbox().bottom && event.getX() > waterButton.getBoundingbox().left && event.getX() < waterButton.getBoundingbox().right){
                    waterButton.buttondown = true;
                }
                else{
                    waterButton.buttondown = false;
                }
                if(event.getY() > cutButton.getBoundingbox().top && event.getY() < cutButton.getBoundingbox().bottom && event.getX() > cutButton.getBoundingbox().left && event.getX() < cutButton.getBoundingbox().right){
                    cutButton.buttondown = true;
                }
                else{
                    cutButton.buttondown = false;
                }

            }
            //When a button is unpressed...
            if(event.getAction()==MotionEvent.ACTION_UP){
                // Dirt is added only while there are fewer than 7 layers, so 7 is the most. The
                // reaction face and sound happen even when the pile is full.
                if(event.getY() > seedButton.getBoundingbox().top && event.getY() < seedButton.getBoundingbox().bottom && event.getX() > seedButton.getBoundingbox().left && event.getX() < seedButton.getBoundingbox().right){
                    if(mydirt.numDirts < 7){
                        mydirt.addDirt();
                        myplant.b_dirtadded = true;
                    }
                    mymonster.setCurrentExpression(2);
                    if(soundloaded) {
                        soundPool.play(dirtsound, volume, volume, 1, 0, 1f);
                    }
                }
                if(event.getY() > waterButton.getBoundingbox().top && event.getY() < waterButton.getBoundingbox().bottom && event.getX() > waterButton.getBoundingbox().left && event.getX() < waterButton.getBoundingbox().right){
                    // Water needs at least one dirt layer and uses one up. For example, 3 layers
                    // become 2 and the water takes the plant's current colour number.
                    if(mydirt.numDirts > 0){
                        mywater.addWater(myplant.getColorNum());
                        mymonster.setCurrentExpression(2);
                        mydirt.removeDirt();
                        myplant.b_dirtadded = true;
                        if(soundloaded) {
                            soundPool.play(watersound, volume, volume, 1, 0, 1f);
                        }
                    }
                }
                if(event.getY() > cutButton.getBoundingbox().top && event.getY() < cutButton.getBoundingbox().bottom && event.getX() > cutButton.getBoundingbox().left && event.getX() < cutButton.getBoundingbox().right){
                    // Only when the plant has spurs: the removal is flagged for the plant to
                    // handle, and the panel's saved spur count goes down by one.
                    if(myplant.numSpurs>0) {
                        myplant.b_removeSpur = true;
                        numSpurs--;
                        if(soundloaded) {
                            soundPool.play(cutsound, volume, volume, 1, 0, 1f);
                        }
                    }
                }
                // Pressed flags are cleared on every release, wherever the finger ends up, and the
                // tap's result is saved at once.
                seedButton.buttondown = false;
                waterButton.buttondown = false;
                cutButton.buttondown = false;
                saveVars();
            }


        } // END OF PLAY GAME STATE

        // PAUSE GAME SCREEN
        else if(state == GameState.PAUSE){



            //When the monster or other buttons are touched...
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                if (event.getY() > rewardAdButton.getBoundingbox().top && event.getY() < rewardAdButton.getBoundingbox().bottom && event.getX() > rewardAdButton.getBoundingbox().left && event.getX() < rewardAdButton.getBoundingbox().right) {
                    rewardAdButton.buttondown = true;
                }
                else if(event.getY() > timeButton.getBoundingbox().top && event.getY() < timeButton.getBoundingbox().bottom && event.getX() > timeButton.getBoundingbox().left && event.getX() < timeButton.getBoundingbox().right){
                    timeButton.buttondown = true;
                }
                else if(event.getY() > helpButton.getBoundingbox().top && event.getY() < helpButton.getBoundingbox().bottom && event.getX() > helpButton.getBoundingbox().left && event.getX() < helpButton.getBoundingbox().right){
                    state = GameState.HELP;
                }
                else if(event.getY() > rewardButton.getBoundingbox().top && event.getY() < rewardButton.getBoundingbox().bottom && event.getX() > rewardButton.getBoundingbox().left && event.getX() < rewardButton.getBoundingbox().right){
                    state = GameState.REWARD;
                }
                else if(event.getY() > mymonster.getTop() && event.getY() < mymonster.getBottom() && event.getX() > mymonster.getLeft() && event.getX() < mymonster.getRight()){
                }
            }
            //When a button is slid around or stays pressed down...
            if(event.getAction()==MotionEvent.ACTION_MOVE){

                if(event.getY() > rewardAdButton.getBoundingbox().top && event.getY() < rewardAdButton.getBoundingbox().bottom && event.getX() > rewardAdButton.getBoundingbox().left && event.getX() < rewardAdButton.getBoundingbox().right){
                    rewardAdButton.buttondown = true;
                }
                else{
                    rewardAdButton.buttondown = false;
                }
                if(event.getY() > timeButton.getBoundingbox().top && event.getY() < timeButton.getBoundingbox().bottom && event.getX() > timeButton.getBoundingbox().left && event.getX() < timeButton.getBoundingbox().right){
                    timeButton.buttondown = true;
                }
                else{
                    timeButton.buttondown = false;
                }
            }
            //When a button is unpressed...
            if(event.getAction()==MotionEvent.ACTION_UP){
                if(event.getY() > rewardAdButton.getBoundingbox().top && event.getY() < rewardAdButton.getBoundingbox().bottom && event.getX() > rewardAdButton.getBoundingbox().left && event.getX() < rewardAdButton.getBoundingbox().right){
                    // Choosing OK only starts the reward ad; the time is cut later in update() once
                    // isRewarded(true) sets rewardbool.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    // onTouchEvent runs on the UI thread, so the dialog can be built and shown
                    // straight from here.
                    final AlertDialog rewardDialog = dialogBuilder.create();

                    rewardDialog.setMessage("Watch an ad to fast forward Chia Pet timer to zero.");
                    rewardDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No Thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    rewardDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showRewardAd();
                        }
                    });
                    rewardDialog.show();
                    if(soundloaded) {
                        soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                    }
                }
                if(event.getY() > timeButton.getBoundingbox().top && event.getY() < timeButton.getBoundingbox().bottom && event.getX() > timeButton.getBoundingbox().left && event.getX() < timeButton.getBoundingbox().right){
                    // Moves timer zero and the death date earlier together. The PAUSE branch of
                    // update() notices if zero has now passed.
                    decrementTime();
                    if(soundloaded) {
                        soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                    }
                }
                rewardAdButton.buttondown = false;
                timeButton.buttondown = false;
                saveVars();
            }


        }// END OF PAUSE GAME STATE

        //DEAD SCREEN
        else if(state == GameState.DEAD){


            //When the monster or other buttons are touched...
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                if(event.getY() > restartButton.getBoundingbox().top && event.getY() < restartButton.getBoundingbox().bottom && event.getX() > restartButton.getBoundingbox().left && event.getX() < restartButton.getBoundingbox().right){
                    restartButton.buttondown = true;
                }
                else if(event.getY() > helpButton.getBoundingbox().top && event.getY() < helpButton.getBoundingbox().bottom && event.getX() > helpButton.getBoundingbox().left && event.getX() < helpButton.getBoundingbox().right){
                    state = GameState.HELP;
                }
                else if(event.getY() > rewardButton.getBoundingbox().top && event.getY() < rewardButton.getBoundingbox().bottom && event.getX() > rewardButton.getBoundingbox().left && event.getX() < rewardButton.getBoundingbox().right){
                    state = GameState.REWARD;
                }

            }
            //When a button is slid around or stays pressed down...
            if(event.getAction()==MotionEvent.ACTION_MOVE){
                if(event.getY() > restartButton.getBoundingbox().top && event.getY() < restartButton.getBoundingbox().bottom && event.getX() > restartButton.getBoundingbox().left && event.getX() < restartButton.getBoundingbox().right){
                    restartButton.buttondown = true;
                }
                else{
                    restartButton.buttondown = false;
                }
            }
            //When a button is unpressed...
            if(event.getAction()==MotionEvent.ACTION_UP){
                if(event.getY() > restartButton.getBoundingbox().top && event.getY() < restartButton.getBoundingbox().bottom && event.getX() > restartButton.getBoundingbox().left && event.getX() < restartButton.getBoundingbox().right){
                    // Only raises the flag. The DEAD branch of update() does the reset on its next
                    // pass.
                    restartall = true;
                    if(soundloaded){
                        soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                    }
                }
                restartButton.buttondown = false;
                saveVars();
            }

        }// END OF DEAD GAME STATE

        else if(state == GameState.HELP){

            //When a button is pressed down...
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                if (event.getY() > helpScreen.bb.getBoundingbox().top && event.getY() < helpScreen.bb.getBoundingbox().bottom && event.getX() > helpScreen.bb.getBoundingbox().left && event.getX() < helpScreen.bb.getBoundingbox().right) {
                    helpScreen.bb.buttondown = true;
                }
                // These are separate ifs, not an else-if chain, so overlapping regions would both
                // be marked pressed.
                if (event.getY() > helpScreen.htb.getBoundingbox().top && event.getY() < helpScreen.htb.getBoundingbox().bottom && event.getX() > helpScreen.htb.getBoundingbox().left && event.getX() < helpScreen.htb.getBoundingbox().right) {
                    helpScreen.htb.buttondown = true;
                }
            }
            //When a button is slid around or stays pressed down...
            if(event.getAction()==MotionEvent.ACTION_MOVE){
                if(event.getY() > helpScreen.bb.getBoundingbox().top && event.getY() < helpScreen.bb.getBoundingbox().bottom && event.getX() > helpScreen.bb.getBoundingbox().left && event.getX() < helpScreen.bb.getBoundingbox().right){
                    helpScreen.bb.buttondown = true;
                }
                else{
                    helpScreen.bb.buttondown = false;
                }
                if(event.getY() > helpScreen.htb.getBoundingbox().top && event.getY() < helpScreen.htb.getBoundingbox().bottom && event.getX() > helpScreen.htb.getBoundingbox().left && event.getX() < helpScreen.htb.getBoundingbox().right){
                    helpScreen.htb.buttondown = true;
                }
                else{
                    helpScreen.htb.buttondown = false;
                }

            }
            //When a button is unpressed...
            if(event.getAction()==MotionEvent.ACTION_UP){
                if(event.getY() > helpScreen.bb.getBoundingbox().top && event.getY() < helpScreen.bb.getBoundingbox().bottom && event.getX() > helpScreen.bb.getBoundingbox().left && event.getX() < helpScreen.bb.getBoundingbox().right){
                    // The screen can only be left once htb.direction is non-zero or the tutorial
                    // has already been seen. update() sets seenTutorial when direction becomes 1,
                    // so a first-time player must toggle htb first.
                    if(helpScreen.htb.direction != 0 || seenTutorial){
                        helpScreen.bb.buttondown = false;
                        if(monsterStatus == 0){
                            state = GameState.DEAD;
                            startState = "DEAD";
                            saveVars();
                        }
                        else{
                            state = GameState.PLAY;
                            startState = "PLAY";
                            saveVars();
                        }
                        if(soundloaded){
                            soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                        }
                    }
                }
                if(event.getY() > helpScreen.htb.getBoundingbox().top && event.getY() < helpScreen.htb.getBoundingbox().bottom && event.getX() > helpScreen.htb.getBoundingbox().left && event.getX() < helpScreen.htb.getBoundingbox().right){
                    helpScreen.htb.buttondown = false;
                    // Switches direction between 0 and 1. Any non-zero value goes back to 0.
                    if(helpScreen.htb.direction == 0){
                        helpScreen.htb.setDirection(1);
                    }
                    else{
                        helpScreen.htb.setDirection(0);
                    }
                    if(soundloaded){
                        soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                    }
                }
            }
        }// END OF HELP GAME STATE

        else if(state == GameState.REWARD){

            //When a button is pressed down...
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                // Independent ifs, like HELP: overlapping regions would all react to one touch.
                if (event.getY() > rewardScreen.bb.getBoundingbox().top && event.getY() < rewardScreen.bb.getBoundingbox().bottom && event.getX() > rewardScreen.bb.getBoundingbox().left && event.getX() < rewardScreen.bb.getBoundingbox().right) {
                    rewardScreen.bb.buttondown = true;
                }
                if (event.getY() > rewardScreen.moreButton.getBoundingbox().top && event.getY() < rewardScreen.moreButton.getBoundingbox().bottom && event.getX() > rewardScreen.moreButton.getBoundingbox().left && event.getX() < rewardScreen.moreButton.getBoundingbox().right) {
                    rewardScreen.moreButton.buttondown = true;
                }
                if (event.getY() > rewardScreen.soundButton.getBoundingbox().top && event.getY() < rewardScreen.soundButton.getBoundingbox().bottom && event.getX() > rewardScreen.soundButton.getBoundingbox().left && event.getX() < rewardScreen.soundButton.getBoundingbox().right) {
                    rewardScreen.soundButton.buttondown = true;
                }
            }
            //When a button is slid around or stays pressed down...
            if(event.getAction()==MotionEvent.ACTION_MOVE){
                if(event.getY() > rewardScreen.bb.getBoundingbox().top && event.getY() < rewardScreen.bb.getBoundingbox().bottom && event.getX() > rewardScreen.bb.getBoundingbox().left && event.getX() < rewardScreen.bb.getBoundingbox().right){
                    rewardScreen.bb.buttondown = true;
                }
                else{
                    rewardScreen.bb.buttondown = false;
                }
                if(event.getY() > rewardScreen.moreButton.getBoundingbox().top && event.getY() < rewardScreen.moreButton.getBoundingbox().bottom && event.getX() > rewardScreen.moreButton.getBoundingbox().left && event.getX() < rewardScreen.moreButton.getBoundingbox().right){
                    rewardScreen.moreButton.buttondown = true;
                }
                else{
                    rewardScreen.moreButton.buttondown = false;
                }
                if(event.getY() > rewardScreen.soundButton.getBoundingbox().top && event.getY() < rewardScreen.soundButton.getBoundingbox().bottom && event.getX() > rewardScreen.soundButton.getBoundingbox().left && event.getX() < rewardScreen.soundButton.getBoundingbox().right){
                    rewardScreen.soundButton.buttondown = true;
                }
                else{
                    rewardScreen.soundButton.buttondown = false;
                }

            }
            //When a button is unpressed...
            if(event.getAction()==MotionEvent.ACTION_UP){
                if(event.getY() > rewardScreen.bb.getBoundingbox().top && event.getY() < rewardScreen.bb.getBoundingbox().bottom && event.getX() > rewardScreen.bb.getBoundingbox().left && event.getX() < rewardScreen.bb.getBoundingbox().right){

                    rewardScreen.bb.buttondown = false;
                    if(monsterStatus == 0){
                        state = GameState.DEAD;
                        startState = "DEAD";
                        saveVars();
                    }
                    else{
                        state = GameState.PLAY;
                        startState = "PLAY";
                        saveVars();
                    }
                    if(soundloaded){
                        soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                    }
                }
                if(event.getY() > rewardScreen.moreButton.getBoundingbox().top && event.getY() < rewardScreen.moreButton.getBoundingbox().bottom && event.getX() > rewardScreen.moreButton.getBoundingbox().left && event.getX() < rewardScreen.moreButton.getBoundingbox().right){
                    rewardScreen.moreButton.buttondown = false;

                    // The cast requires the panel to have been created with an Activity context;
                    // any other context throws ClassCastException. The target is found by an
                    // implicit intent action.
                    Activity mainActivity = (Activity) getContext();
                    Intent intent = new Intent("com.valnolix.chiapet.VIEWPAGER");
                    mainActivity.startActivity(intent);

                    if(soundloaded){
                        soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                    }
                }
                if(event.getY() > rewardScreen.soundButton.getBoundingbox().top && event.getY() < rewardScreen.soundButton.getBoundingbox().bottom && event.getX() > rewardScreen.soundButton.getBoundingbox().left && event.getX() < rewardScreen.soundButton.getBoundingbox().right){
                    rewardScreen.soundButton.buttondown = false;

                    // The click plays before the toggle, so it uses the old volume. Switching off
                    // still clicks at 0.2, and switching on clicks at 0.
                    if(soundloaded){
                        soundPool.play(buttonclicksound, volume, volume, 1, 0, 1f);
                    }

                    //Toggle the sound Settings
                    if(rewardScreen.soundButton.soundOn){
                        toggleSoundOff();
                        rewardScreen.soundButton.toggleSound();
                        editor.putBoolean("soundonstate", rewardScreen.soundButton.soundOn);
                        editor.commit();
                    }
                    else{
                        toggleSoundOn();
                        rewardScreen.soundButton.toggleSound();
                        editor.putBoolean("soundonstate", rewardScreen.soundButton.soundOn);
                        editor.commit();

                    }
                }
            }
        }// END OF REWARD GAME STATE

        }

        // Always consumes the event, so the MOVE and UP events of the same gesture keep coming
        // here.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas){

        // MELON LOGO SCREEN
        if(state == GameState.LOGO){
            if(melonLogo.getShowLogo()){ melonLogo.draw(canvas); }
        }

        // PLAY GAME SCREEN
        if(state == GameState.PLAY){


            canvas.drawRect(titleRect1, whiteColor);

            seedButton.draw(canvas);
            waterButton.draw(canvas);
            cutButton.draw(canvas);

            canvas.drawRoundRect(dGtable, delta * 0.28f, delta * 0.28f, darkGrey);
            canvas.drawRoundRect(lGtable, delta * 0.23f, delta * 0.23f, lightGrey);
            helpButton.draw(canvas);
            rewardButton.draw(canvas);

            myplant.draw(canvas);
            mymonster.draw(canvas);
            mydirt.draw(canvas);
            mywater.draw(canvas);

            canvas.drawBitmap(bitTime2, null, timeLogoRect, null);
            timertext.draw(canvas);
            clocktext.draw(canvas);

        } // END OF PLAY GAME STATE

        // PAUSE GAME SCREEN
        if(state == GameState.PAUSE){


            canvas.drawRect(titleRect1, whiteColor);

            rewardAdButton.draw(canvas);
            timeButton.draw(canvas);
            canvas.drawRoundRect(dGtable, delta * 0.28f, delta * 0.28f, darkGrey);
            canvas.drawRoundRect(lGtable, delta * 0.23f, delta * 0.23f, lightGrey);
            helpButton.draw(canvas);
            rewardButton.draw(canvas);

            myplant.draw(canvas);
            mymonster.draw(canvas);
            mydirt.draw(canvas);
            mywater.draw(canvas);

            canvas.drawBitmap(bitTime2, null, timeLogoRect, null);

            timertext.draw(canvas);
            clocktext.draw(canvas);

        }// END OF PAUSE GAME STATE

        //DEAD SCREEN
        if(state == GameState.DEAD){

            canvas.drawRect(titleRect1, whiteColor);

            restartButton.draw(canvas);
            canvas.drawRoundRect(dGtable, delta * 0.28f, delta * 0.28f, darkGrey);
            canvas.drawRoundRect(lGtable, delta * 0.23f, delta * 0.23f, lightGrey);
            helpButton.draw(canvas);
            rewardButton.draw(canvas);

            // When dead, the plant is hidden during a restart and when there is no dirt.
            if(!restartall && mydirt.numDirts > 0){
                myplant.draw(canvas);
            }
            mymonster.draw(canvas);
            mydirt.draw(canvas);
            mywater.draw(canvas);

            canvas.drawBitmap(bitTime2, null, timeLogoRect, null);

            timertext.draw(canvas);
            clocktext.draw(canvas);

        }// END OF DEAD GAME STATE

        if(state == GameState.HELP){
            helpScreen.draw(canvas);
        }

        if(state == GameState.REWARD){
            rewardScreen.draw(canvas);
        }

    }//END ONDRAW

    /**
     * Handles music, any pending reward, then one branch per state. These are separate ifs, so a
     * state set by an earlier branch runs in the same call. LOGO→PLAY runs the PLAY branch at
     * once, PLAY→PAUSE runs PAUSE, and PLAY→HELP finishes the rest of PLAY before HELP.
     */
    public void update(){

        // Resumes the looping title music at soundlength when it should play but is not playing.
        // When it should not play, it pauses the music and stores the position in
        // TitleScreenActivity.length.
        if (soundplayed == false && playsound)
        {
            TitleScreenActivity.titlescreensound.seekTo(soundlength);
            TitleScreenActivity.titlescreensound.start();
            TitleScreenActivity.titlescreensound.setLooping(true);
            soundplayed = true;
        }
        else if ( soundplayed && !playsound)
        {
            TitleScreenActivity.titlescreensound.pause();
            TitleScreenActivity.length=TitleScreenActivity.titlescreensound.getCurrentPosition();
            soundplayed = false;
        }


        // The reward is applied before any state logic, so this update already compares against
        // the zeroed timer.
        if(rewardbool){
            this.zeroOutTime();
            rewardbool = false;
        }

        // MELON LOGO SCREEN
        if(state == GameState.LOGO){
            playsound = true;
            melonLogo.update();
            if (melonLogo.getShowLogo() == false){


                // Runs once the logo is gone. If the death date passed while the app was closed
                // and the tutorial was seen, the pet is marked dead and the clock and timer freeze
                // at their death values. currentDate here is the value set in surfaceCreated.
                if(deathDate.getTime() - currentDate.getTime() < 0 && monsterStatus != 0 && seenTutorial){
                    monsterStatus = 0;
                    editor.putInt("monsterstatus", monsterStatus);
                    editor.commit();
                    updateclock(true);
                    updatetimer(true);
                }


                // A dead pet always resumes in DEAD, whatever startState says.
                if(monsterStatus == 0){
                    state = GameState.DEAD;
                }
                else if(startState.equals("PLAY")) {
                    state = GameState.PLAY;
                }
                else if(startState.equals("PAUSE")){
                    state = GameState.PAUSE;
                }
                else{
                    state = GameState.DEAD;
                }
            }
        }


        // PLAY GAME SCREEN
        if(state == GameState.PLAY){

            if(!seenTutorial){
                // Only the state changes here. The rest of the PLAY branch still runs this update,
                // and the HELP branch runs after it.
                state = GameState.HELP;
            }

            playsound = true;

            //check if the plant is dead!
            if(deathDate.getTime() - currentDate.getTime() < 0 && seenTutorial){
                deathbytimer = true;
                monsterStatus = 0;
                editor.putInt("monsterstatus", monsterStatus);
                editor.commit();
                if(soundloaded) {
                    soundPool.play(gameoversound, volume, volume, 1, 0, 1f);
                }
            }
            else{ //plant is alive...
                //check if the timer is still on...
                if(timeZeroDate.getTime() - currentDate.getTime() > 0){
                    state = GameState.PAUSE;

                }
                else{
                    //check if the plant has reached an acceptable level

                    if(monsterisloaded && mydirt.numDirts < 7 && (mydirt.numDirts > 0 || mydirt.isStart)){
                        if(mydirt.numDirts != 1 && mydirt.numDirts != 6 && myplant.getNumSpurs() < 6 && myplant.getColorNum() < 10){

                            if(mydirt.numDirts != 2 && mydirt.numDirts != 5 && myplant.getNumSpurs() < 3 && myplant.getColorNum() < 5){
                                if(mydirt.numDirts == 3 || mydirt.numDirts == 4 || myplant.getNumSpurs() == 0 || myplant.getColorNum() < 5){
                                    monsterStatus = 3;
                                    editor.putInt("monsterstatus", monsterStatus);
                                    editor.commit();

                                    // A plant completes only out of start mode, with 3 or 4 dirt
                                    // layers, no spurs and colour 0. For example, 4 layers, 0
                                    // spurs and colour 0 succeeds, while 5 layers would give
                                    // status 2.
                                    if(!mydirt.isStart && (mydirt.numDirts == 3 || mydirt.numDirts == 4)){
                                        if(myplant.getNumSpurs() == 0){
                                            if(myplant.getColorNum() == 0){
                                                //this is the case where the plant is successfully processed!
                                                state = GameState.PAUSE;
                                                startState = "PAUSE";
                                                saveVars();
                                                myplant.b_addPlantLevel = true;

                                                numplants++;
                                                numplantscolor++;
                                                setNewTimes();
                                                calcnewrands();
                                                if(soundloaded) {
                                                    soundPool.play(successsound, volume, volume, 1, 0, 1f);
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            else{
                                monsterStatus = 2;
                                editor.putInt("monsterstatus", monsterStatus);
                                editor.commit();
                            }

                        }
                        else{
                            monsterStatus = 1;
                            editor.putInt("monsterstatus", monsterStatus);
                            editor.commit();
                        }
                    }

                }

            } //end else for if staement checking if plant is dead!


                //update timertext stuff, and finish off with timer date
            if(!deathbytimer){
                // A normal update counts the clock up to now. After a timer death it stops at the
                // death date and the countdown shows zero.
                updateclock(false);
                updatetimer(false);
            }
            else{
                updateclock(true);
                updatetimer(true);
                deathbytimer = false;
            }


            // Status picks the face: 0 → 7 (and DEAD), 1 → 5, 2 → 3, 3 → 0. A face already in the
            // matching blink pair, or the tap reaction 2, is left alone.
            if(monsterStatus == 0){
                mymonster.setCurrentExpression(7);
                state = GameState.DEAD;
                startState = "DEAD";
                saveVars();
            }
            else if(monsterStatus == 1){
                if(mymonster.getCurrentExpression() != 6 && mymonster.getCurrentExpression() != 5 && mymonster.getCurrentExpression() != 2 ){
                    mymonster.setCurrentExpression(5);
                }
            }
            else if(monsterStatus == 2){
                if(mymonster.getCurrentExpression() != 3 && mymonster.getCurrentExpression() != 4 && mymonster.getCurrentExpression() != 2 ){
                    mymonster.setCurrentExpression(3);
                }
            }
            else if(monsterStatus == 3){
                if(mymonster.getCurrentExpression() != 1 && mymonster.getCurrentExpression() != 0 && mymonster.getCurrentExpression() != 2 ){
                    mymonster.setCurrentExpression(0);
                }
            }

            // The plant's colour number follows the water count on every update.
            myplant.setColorNum(mywater.getNumWaters());

            mymonster.update();
            mywater.update();
            myplant.update();

            // About one update in 300 triggers a blink that swaps faces 0↔1, 3↔4 or 5↔6. Each pair
            // is an else-if, and the pairs do not overlap, so at most one swap happens.
            if(myRandom.nextInt(300) == 1){
                mymonster.setCurrentBlink(1);
                if(mymonster.getCurrentExpression() == 0){
                    mymonster.setCurrentExpression(1);
                }
                else if(mymonster.getCurrentExpression() == 1) {
                    mymonster.setCurrentExpression(0);
                }
                if(mymonster.getCurrentExpression() == 3){
                    mymonster.setCurrentExpression(4);
                }
                else if(mymonster.getCurrentExpression() == 4) {
                    mymonster.setCurrentExpression(3);
                }
                if(mymonster.getCurrentExpression() == 5){
                    mymonster.setCurrentExpression(6);
                }
                else if(mymonster.getCurrentExpression() == 6) {
                    mymonster.setCurrentExpression(5);
                }
            }

        } // END OF PLAY GAME STATE

        // PAUSE GAME SCREEN
        if(state == GameState.PAUSE){

            playsound = true;
            updateclock(false);
            updatetimer(false);

            // When the timer runs out, growth amounts are drawn if dryrand or spurrand is still 0
            // and there is dirt. Dries, spurs and buds are then added and play resumes. The
            // amounts are not reset afterwards, so the next expiry reuses them unless a completion
            // draws new ones.
            if(timeZeroDate.getTime() - currentDate.getTime() <= 0){
                if(dryrand == 0 || spurrand == 0){
                    if(mydirt.numDirts > 0) {
                        calcnewrands();
                    }
                }
                for(int i = 0; i < dryrand; i++){
                    myplant.addNumDrys(1);
                    colorDries++;
                }
                for(int i = 0; i < spurrand; i++){
                    // myplant.update() runs once per iteration, so each flagged spur or bud gets
                    // its own plant update.
                    myplant.b_addSpur = true;
                    numSpurs++;
                    myplant.update();
                }
                for(int i = 0; i < budrand; i++){
                    myplant.b_addBud = true;
                    numBuds++;
                    myplant.update();
                }
                state = GameState.PLAY;
                startState = "PLAY";
                saveVars();
            }


            if(monsterStatus == 0){
                mymonster.setCurrentExpression(7);
                state = GameState.DEAD;
                startState = "DEAD";
                saveVars();
            }
            else if(monsterStatus == 1){
                if(mymonster.getCurrentExpression() != 6 && mymonster.getCurrentExpression() != 5 && mymonster.getCurrentExpression() != 2 ){
                    mymonster.setCurrentExpression(5);
                }
            }
            else if(monsterStatus == 2){
                if(mymonster.getCurrentExpression() != 3 && mymonster.getCurrentExpression() != 4 && mymonster.getCurrentExpression() != 2 ){
                    mymonster.setCurrentExpression(3);
                }
            }
            else if(monsterStatus == 3){
                if(mymonster.getCurrentExpression() != 1 && mymonster.getCurrentExpression() != 0 && mymonster.getCurrentExpression() != 2 ){
                    mymonster.setCurrentExpression(0);
                }
            }

            myplant.setColorNum(mywater.getNumWaters());

            mymonster.update();
            mywater.update();
            myplant.update();
            if(myRandom.nextInt(300) == 1){
                mymonster.setCurrentBlink(1);
                if(mymonster.getCurrentExpression() == 0){
                    mymonster.setCurrentExpression(1);
                }
                else if(mymonster.getCurrentExpression() == 1) {
                    mymonster.setCurrentExpression(0);
                }
                if(mymonster.getCurrentExpression() == 3){
                    mymonster.setCurrentExpression(4);
                }
                else if(mymonster.getCurrentExpression() == 4) {
                    mymonster.setCurrentExpression(3);
                }
                if(mymonster.getCurrentExpression() == 5){
                    mymonster.setCurrentExpression(6);
                }
                else if(mymonster.getCurrentExpression() == 6) {
                    mymonster.setCurrentExpression(5);
                }
            }

        }// END OF PAUSE GAME STATE

        //DEAD SCREEN
        if(state == GameState.DEAD){

            playsound = true;

            // The dead face is forced every update, and the timer and clock texts are refilled
            // from the frozen values.
            mymonster.setCurrentExpression(7);

            mymonster.update();
            mywater.update();
            myplant.update();

            timertext.setDays(timerDays);
            timertext.setHours(timerHours);
            timertext.setMinutes(timerMinutes);
            timertext.setSeconds(timerSeconds);

            clocktext.setDays(clockDays);
            clocktext.setHours(clockHours);
            clocktext.setMinutes(clockMinutes);
            clocktext.setSeconds(clockSeconds);

            // A restart takes new dates from now and the plant's level count, restores mood status
            // 3 and returns to PLAY. Each date and the status are committed before saveVars()
            // runs.
            if(restartall){
                timeZeroDate = getTimerEndDate(Calendar.getInstance().getTime(),myplant.numPlants);
                deathDate = getTimerDeathDate(Calendar.getInstance().getTime(),myplant.numPlants);
                editor.putLong("timezerodate", timeZeroDate.getTime());
                editor.putLong("deathdate", deathDate.getTime());
                editor.commit();
                monsterStatus = 3;
                editor.putInt("monsterstatus", monsterStatus);
                editor.commit();
                state = GameState.PLAY;
                startState = "PLAY";
                restartall = false;
                saveVars();
            }

        }// END OF DEAD GAME STATE

        if(state == GameState.HELP){

            helpScreen.update();

            // The tutorial counts as seen once htb.direction reaches 1. The flag is stored at once
            // so HELP no longer blocks its exit.
            if(!seenTutorial && helpScreen.htb.direction == 1){
                seenTutorial = true;

                editor.putBoolean("seentutorial", seenTutorial);
                editor.commit();
                state = GameState.HELP;
            }

        }// END OF HELP GAME STATE

        if(state == GameState.REWARD) {

            rewardScreen.update();

        }// END OF REWARD GAME STATE

    }//END UPDATE

    public void showIntersitialAd(){
        // Delegates to the activity's static ad method. Nothing here changes game state.
        TitleScreenActivity.runAd();
    }

    public void showRewardAd(){

        // Only starts the ad. The time is cut later, when isRewarded(true) reaches update().
        TitleScreenActivity.runRewardAd();

    }



    public void saveVars(){

        editor.putInt("numplants", myplant.numPlants);
        editor.putInt("numplantscolor", myplant.numPlantsColor);
        editor.putInt("numspurs", myplant.numSpurs);
        editor.putInt("numbuds", myplant.numBuds);
        editor.putInt("colornum", myplant.colorNum);
        editor.putInt("colordries", myplant.numDrys);
        editor.putInt("numdirts", mydirt.numDirts);
        editor.putInt("numwaters", mywater.getNumWaters());
        editor.putBoolean("isstart", mydirt.isStart);
        editor.putInt("timeleft", timeleft);
        editor.putString("startstate", startState);

        editor.putLong("birthdate", birthDate.getTime());
        editor.putLong("timezerodate", timeZeroDate.getTime());
        editor.putLong("deathdate", deathDate.getTime());

        editor.commit();

    }


    /**
     * Rebuilds the pet from the restored counts: dirt layers, then plant levels, water, dry marks,
     * colour, buds and spurs. The colour must be set after water so it reflects the restored water
     * count.
     */
    public void loadpet(){
        for(int i = 0; i < numdirts; i++){
            mydirt.addDirt();
        }
        // Adds numplantscolor−1 levels, shifting after the first numplants−1 of them. For example,
        // numplantscolor 3 and numplants 2 gives add+shift, then add. Values of 0 or 1 add
        // nothing.
        for(int i = 0; i < numplantscolor-1; i++){
            if(i < numplants - 1){
                myplant.addPlantLevel();
                myplant.shiftLevels();
            }
            else{
                myplant.addPlantLevel();
            }
        }
        if(numplants > 0){
            myplant.b_addPlantLevel = true;
        }
        mywater.setNumWaters(numwaters);

        for(int i = 0; i < colorDries; i++){
            myplant.addNumDrys(1);
        }

        myplant.setColorNum(mywater.getNumWaters());

        for(int i = 0; i < numBuds; i++){
            myplant.addBud();
        }
        for(int i = 0; i < numSpurs; i++){
            myplant.addSpur();
        }
        // Allows update() to judge mood only after the pet has been restored.
        monsterisloaded = true;
    }


    /**
     * The clock shows time since birth. It takes the current time first, because each getter below
     * and the timer that follows read currentDate.
     */
    public void updateclock(boolean die){
        currentDate = Calendar.getInstance().getTime();
        clocktext.setSeconds(getClockSeconds(die));
        clocktext.setMinutes(getClockMinutes(die));
        clocktext.setHours(getClockHours(die));
        clocktext.setDays(getClockDays(die));
    }
    /**
     * Each clock getter splits the same millisecond span, stores its part and commits it, so one
     * updateclock makes four commits. For example, 90 061 000 ms gives 1 day, 1 h, 1 min, 1 s.
     */
    public int getClockSeconds(boolean die){
        if(die){
            clockSeconds = (int)((deathDate.getTime() - birthDate.getTime()) /1000 %60);
        }
        else{
            clockSeconds = (int)((currentDate.getTime() - birthDate.getTime()) /1000 %60);
        }
        editor.putInt("clockseconds", clockSeconds);
        editor.commit();
        return clockSeconds;
    }
    public int getClockMinutes(boolean die){
        if(die){
            clockMinutes = (int)((deathDate.getTime() - birthDate.getTime()) /1000/60 %60);
        }
        else{
            clockMinutes = (int)((currentDate.getTime() - birthDate.getTime()) /1000/60 %60);
        }
        editor.putInt("clockminutes", clockMinutes);
        editor.commit();
        return clockMinutes;
    }
    public int getClockHours(boolean die){
        if(die){
            clockHours = (int)((deathDate.getTime() - birthDate.getTime()) /1000/60/60 %24);
        }
        else{
            clockHours = (int)((currentDate.getTime() - birthDate.getTime()) /1000/60/60 %24);
        }
        editor.putInt("clockhours", clockHours);
        editor.commit();
        return clockHours;
    }
    public int getClockDays(boolean die){
        if(die) {
            clockDays = (int) ((deathDate.getTime() - birthDate.getTime()) / 1000 / 60 / 60 / 24);
        }
        else{
            clockDays = (int) ((currentDate.getTime() - birthDate.getTime()) / 1000 / 60 / 60 / 24);
        }
        editor.putInt("clockdays", clockDays);
        editor.commit();
        return clockDays;
    }



    /**
     * The sign is set before the parts, because each getTimer* picks timer zero or the death date
     * from timertext.isPositive().
     */
    public void updatetimer(boolean die){

        if(getTimerDays(die) + getTimerHours(die) + getClockMinutes(die) + getClockSeconds(die) > 0 ){
            setTimerPos();
            timertext.setSeconds(getTimerSeconds(die));
            timertext.setMinutes(getTimerMinutes(die));
            timertext.setHours(getTimerHours(die));
            timertext.setDays(getTimerDays(die));

        }

    }

    public void setTimerPos(){
        // Counts as positive until timer zero is strictly past, so equal times still show
        // positive. The flag is saved as "ispositive" and read back in surfaceCreated.
        if(timeZeroDate.getTime() - currentDate.getTime() < 0){
            timertext.setIspositive(false);
            editor.putBoolean("ispositive", false);
            editor.commit();
        }
        else{
            timertext.setIspositive(true);
            editor.putBoolean("ispositive", true);
            editor.commit();
        }

    }


    /**
     * Counts down to timer zero while positive and to the death date after it. abs() keeps an
     * overdue span from showing a minus sign, and die forces 0. For example, 3 725 000 ms left
     * gives 1 h 2 min 5 s.
     */
    public int getTimerSeconds(boolean die){
        if(timertext.isPositive()) {
            timerSeconds = Math.abs((int)((timeZeroDate.getTime() - currentDate.getTime()) / 1000 % 60));
        }
        else{
            timerSeconds = Math.abs((int)((deathDate.getTime() - currentDate.getTime()) / 1000 % 60));
        }
        if(die){
            timerSeconds = 0;
        }
        editor.putInt("timerseconds", timerSeconds);
        editor.commit();
        return timerSeconds;
    }

    public int getTimerMinutes(boolean die){
        if(timertext.isPositive()) {
            timerMinutes = Math.abs((int)((timeZeroDate.getTime() - currentDate.getTime()) / 1000 / 60 % 60));
        }
        else{
            timerMinutes = Math.abs((int)((deathDate.getTime() - currentDate.getTime()) / 1000 / 60 % 60));
        }
        if(die){
            timerMinutes = 0;
        }
        editor.putInt("timerminutes", timerMinutes);
        editor.commit();
        return timerMinutes;
    }

    public int getTimerHours(boolean die){
        if(timertext.isPositive()) {
            timerHours = Math.abs((int)((timeZeroDate.getTime() - currentDate.getTime()) / 1000 / 60 / 60 % 24));
        }
        else{
            timerHours = Math.abs((int)((deathDate.getTime() - currentDate.getTime()) / 1000 / 60 / 60 % 24));
        }
        if(die){
            timerHours = 0;
        }
        editor.putInt("timerhours", timerHours);
        editor.commit();
        return timerHours;
    }

    public int getTimerDays(boolean die){
        if(timertext.isPositive()) {
            timerDays = Math.abs((int) ((timeZeroDate.getTime() - currentDate.getTime()) / 1000 / 60 / 60 / 24));
        }
        else{
            timerDays = Math.abs((int) ((deathDate.getTime() - currentDate.getTime()) / 1000 / 60 / 60 / 24));
        }
        if(die){
            timerDays = 0;
        }
        editor.putInt("timerdays", timerDays);
        editor.commit();
        return timerDays;
    }





    /**
     * The plant count is clamped to maxplantnum, so every level past the last one uses the last
     * wait. For example, count 2 adds 2700–4499 s to inputDate. The seconds-to-ms multiply is int
     * maths, and the table values stay far inside int range.
     */
    public Date getTimerEndDate(Date inputDate, int itemNum){
        Date tempDate = new Date();
        int waitSeconds = 0;

        if(itemNum <= maxplantnum){
            waitSeconds = timerArray[itemNum];
        }
        else{
            waitSeconds = timerArray[maxplantnum];
        }

        tempDate.setTime(inputDate.getTime()+ waitSeconds*1000);

        return tempDate;
    }


    public Date getTimerDeathDate(Date inputDate, int numplants){
        Date deathTime = new Date();
        int waitSeconds = 0;
        int deathWindowSeconds = 0;

        if(numplants <= maxplantnum){
            waitSeconds = timerArray[numplants];
            deathWindowSeconds = deathtimerArray[numplants];
        }
        else{
            waitSeconds = timerArray[maxplantnum];
            deathWindowSeconds = deathtimerArray[maxplantnum];
        }

        // The death time is inputDate plus the wait plus the death window for the same clamped
        // count.
        deathTime.setTime( inputDate.getTime() + ((waitSeconds*1000)  +  (deathWindowSeconds*1000)) );

        /**
         * This section in here checks to see if a potential death time is during core sleep hours, and adds 12 hours if it is.
         * Core sleep time = 10:00 p.m. to 10:00 a.m.
         */

        Date beginTime = new Date();
        Date endTime = new Date();

        // Builds a window from 22:00 on the current day to 10:00 the next day, in the default time
        // zone. A death time strictly inside it is pushed 12 h later, so 23:30 becomes 11:30 the
        // next day.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 22);//10:00pm
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        beginTime = calendar.getTime();
        endTime = calendar.getTime();
        endTime.setTime(endTime.getTime() + 43200000L); //adds 12 hours


        if (deathTime.after(beginTime) && deathTime.before(endTime)){
            deathTime.setTime( inputDate.getTime() + ((waitSeconds*1000)  +  (deathWindowSeconds*1000) + 43200000L) );
        }

        return deathTime;
    }

    public void setNewTimes(){
        // Uses the currentDate left by the latest updateclock call and numplants after any
        // increment, and stores both dates at once.
        timeZeroDate = getTimerEndDate(currentDate, numplants);
        deathDate = getTimerDeathDate(currentDate, numplants);
        editor.putLong("timezerodate", timeZeroDate.getTime());
        editor.putLong("deathdate", deathDate.getTime());
        editor.commit();
    }


    public void decrementTime(){
        // The cut is 30 s below 2 plants, 60 s at 2 and 200 s above. Both dates move by the same
        // amount, so the death window keeps its length.
        int cutMillis = 0;
        if(numplants < 2){
            cutMillis = 30000;
        }
        else if(numplants == 2){
            cutMillis = 60000;
        }
        else{
            cutMillis = 200000;
        }
        timeZeroDate.setTime(timeZeroDate.getTime() - cutMillis);
        editor.putLong("timezerodate", timeZeroDate.getTime());
        deathDate.setTime(deathDate.getTime() - cutMillis);
        editor.putLong("deathdate", deathDate.getTime());
        editor.commit();
    }

    public void zeroOutTime(){
        // Shifts both dates by the time still left so timer zero lands on currentDate. The death
        // date changes first, because the next line makes the remaining time zero. For example,
        // zero in 10 min and death in 5 h 10 min become zero now and death in 5 h.
        deathDate.setTime(deathDate.getTime() - (timeZeroDate.getTime() - currentDate.getTime()));
        timeZeroDate.setTime(timeZeroDate.getTime() - (timeZeroDate.getTime() - currentDate.getTime()));
        editor.putLong("timezerodate", timeZeroDate.getTime());
        editor.putLong("deathdate", deathDate.getTime());
        editor.commit();
    }

    public static boolean IsAlarmTimeZero(){
        // Returns true while timer zero is still after currentDate, and false once it has been
        // reached.
        if(timeZeroDate.getTime() - currentDate.getTime() > 0){
            return true;
        }
        else{
            return false;
        }
    }

    public static boolean isDead(){
        if( state == GameState.DEAD ){
            return true;
        }
        else
            return false;
    }


    public static long getW1time(){
        // Splits the span from timer zero to death into thirds using float division. For example,
        // a 6 h span of 21 600 000 ms gives a 7 200 000 ms third, so the first point is 2 h after
        // zero and the second 4 h after.
        long windowThird = deathDate.getTime() - timeZeroDate.getTime();
        windowThird = (long) (windowThird / 3.0f);
        return timeZeroDate.getTime() + windowThird;
    }

    public static long getW2time(){
        long windowThird = deathDate.getTime() - timeZeroDate.getTime();
        windowThird = (long) (windowThird / 3.0f);
        return timeZeroDate.getTime() + windowThird + windowThird;
    }

    public static Date getW1date(){
        Date w1date = new Date();
        w1date.setTime(getW1time());
        return w1date;
    }
    public static Date getW2date(){
        Date w2date = new Date();
        w2date.setTime(getW2time());
        return w2date;
    }

    public static boolean IsAlarmW1(){
        // True while the first third-point is still ahead of currentDate; IsAlarmW2 does the same
        // for the second.
        if(getW1time() - currentDate.getTime() > 0){
            return true;
        }
        else{
            return false;
        }
    }

    public static boolean IsAlarmW2(){
        if(getW2time() - currentDate.getTime() > 0){
            return true;
        }
        else{
            return false;
        }
    }


    public void calcnewrands(){
        // Dry marks range from 5 to 14 and spurs from 3 to 8. Up to maxplantnum, counts 2 and 3
        // always get a bud. Any other count gets one with chance 1/(maxplantnum−numplants+1), so
        // never at exactly maxplantnum; with max 10 and 5 plants the chance is 1/6. Past
        // maxplantnum a bud is forced below maxnumbuds; otherwise the random 0 or 1 from
        // nextInt(2) stays.
        dryrand = myRandom.nextInt(10)+5;
        budrand = myRandom.nextInt(2);
        spurrand = myRandom.nextInt(6)+3;
        
        if(numplants <= maxplantnum){
            if(numplants == 2 || numplants == 3){
                budrand = 1;
            }
            else{
                if(myRandom.nextInt(((maxplantnum-numplants)+1))==(1)){
                    budrand = 1;
                }
                else{
                    budrand = 0;
                }
            }

        }
        else{
            if(myplant.numBuds < maxnumbuds){
                budrand = 1;
            }
        }
    }


    public static Date getTimeZeroDate(){
        // Returns the live object, not a copy. decrementTime and zeroOutTime change it in place,
        // but setNewTimes replaces it, so a caller holding it keeps the old object.
        return timeZeroDate;
    }

    /**
     * Returns 0 when timer zero falls strictly inside the 22:00-to-10:00 window that starts on the
     * current day, and 1 otherwise.
     */
    public static int getZeroDateSound(){
        Date testdate = new Date();
        testdate.setTime(timeZeroDate.getTime());
        Date beginTime = new Date();
        Date endTime = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 22);//10:00pm
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        beginTime = calendar.getTime();
        endTime = calendar.getTime();
        endTime.setTime(endTime.getTime() + 43200000L); //adds 12 hours

        if (testdate.after(beginTime) && testdate.before(endTime)){
            return 0;
        }
        else
            return 1;

    }

    /**
     * Same window test as getZeroDateSound, applied to a copy of the given date.
     */
    public static int getDeathDateSound(Date inputdate){
        Date testdate = new Date();
        testdate.setTime(inputdate.getTime());
        Date beginTime = new Date();
        Date endTime = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 22);//10:00pm
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        beginTime = calendar.getTime();
        endTime = calendar.getTime();
        endTime.setTime(endTime.getTime() + 43200000L); //adds 12 hours

        if (testdate.after(beginTime) && testdate.before(endTime)){
            return 0;
        }
        else
            return 1;

    }

    public static void isRewarded(boolean bool){
        // Static entry point that sets the flag update() checks on its next pass.
        rewardbool = bool;
    }

    /**
     * Title music plays at 0.1 and effects at 0.2 with sound on; with sound off both are 0.
     * TitleScreenActivity.titlescreensound must already exist.
     */
    public void toggleSoundOn(){
        TitleScreenActivity.titlescreensound.setVolume(0.1f, 0.1f);
        volume = 0.2f;
    }
    public void toggleSoundOff(){
        TitleScreenActivity.titlescreensound.setVolume(0.0f, 0.0f);
        volume = 0.0f;
    }

}
