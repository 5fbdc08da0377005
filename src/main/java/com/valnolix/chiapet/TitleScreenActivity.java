/*
 * Runs the title screen. It hosts the TitlePanel surface view, loops the title music, shows
 * banner, interstitial and rewarded ads, and schedules pet-status notifications. Static fields
 * such as mn, alarmManager and notifyIntent let other code reach this activity and its alarm
 * helpers without holding a reference. On pause or stop it halts the drawing loop and sets one
 * AlarmManager broadcast per upcoming status the panel reports; on resume it cancels them and
 * restarts drawing. onCreate must run before any alarm helper, because they all use mn,
 * notifyIntent and alarmManager set there.
 */
package com.valnolix.chiapet;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Date;

public class TitleScreenActivity extends Activity implements RewardedVideoAdListener {
    private static final String TAG = TitleScreenActivity.class.getSimpleName();
    public static TitleScreenActivity mn;
    //mn is the main activity that is associated with creating different alarms
    public static boolean surfaceExists = false;
    /**
     * The last status and sound flag given to myalarmmanager, also sent as extras to
     * AlarmReceiver.
     */
    public static int petstatus, playnotifsound;
    public static Intent notifyIntent;
    public static AlarmManager alarmManager;
    public static PendingIntent notifyPendingIntent;
    /**
     * Every notification is posted under this one id, so a new status replaces the one shown
     * before.
     */
    public static final int NOTIFICATION_ID = 1;
    public static AdView adView;
     static InterstitialAd interstitial;

     static RewardedVideoAd rewardAd;
     /**
      * The music position in milliseconds, saved in onPause and restored in onResume.
      */
     public static int length;
     public static MediaPlayer titlescreensound;

     public ViewTreeObserver vto;
     public TitlePanel myPanel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this activity is in front, the volume keys adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set before cancelalarms, which builds its PendingIntents from mn.
        mn = this;

        notifyIntent = new Intent(this, AlarmReceiver.class);
        TitleScreenActivity.alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Clears any alarms left from an earlier pause, since the user is now in the app.
        cancelalarms();

        this.myPanel = new TitlePanel(this);
        setContentView(this.myPanel);
        Log.d(TAG, "View added");
        this.petstatus = 0;
        this.playnotifsound = 1;


        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        MobileAds.setAppVolume(0.1f);
        // The rewarded ad reports back through the listener methods below; loading starts now so
        // an ad can be ready when runRewardAd is called.
        this.rewardAd = MobileAds.getRewardedVideoAdInstance(this);
        this.rewardAd.setRewardedVideoAdListener(this);
        this.loadRewardedVideoAd();
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");
        this.interstitial.loadAd(new AdRequest.Builder().build());

        // banner ad is placed in its own window at the bottom of the screen
        WindowManager.LayoutParams adViewLayoutParams = new WindowManager.LayoutParams();
        adViewLayoutParams.gravity = Gravity.BOTTOM;
        adViewLayoutParams.x = 0;
        adViewLayoutParams.y = 0;
        adViewLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_TOUCH_MODAL lets touches outside the banner reach the panel beneath, NOT_FOCUSABLE
        // keeps key input with the activity, and the two layout flags let this window extend to
        // the screen edges.
        adViewLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        adViewLayoutParams.format = PixelFormat.TRANSLUCENT;
        adViewLayoutParams.windowAnimations = 0;


        WindowManager adWindowManager = getWindowManager();
        this.adView = new AdView(this);
        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        this.adView.setAdSize(AdSize.SMART_BANNER);
        this.adView.setVisibility(View.VISIBLE);
        this.adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());

        // The banner lives in its own window rather than the activity's content, so onDestroy has
        // to remove it through the window manager.
        adWindowManager.addView(this.adView, adViewLayoutParams);

        // Created but not started; onResume, which follows onCreate, seeks to length (0 the first
        // time) and starts it looping.
        this.titlescreensound = MediaPlayer.create(this, R.raw.chiatitlefade);
        this.titlescreensound.setVolume(0.9f, 0.9f);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "Destroying...");
        if (this.adView != null) {
            this.adView.destroy();
        }
        // The banner, the music and the sound pool are static, so a newer launch may hold its own.
        if (mn == this) {
            getWindowManager().removeView(this.adView);
            this.titlescreensound.release();
            this.myPanel.soundPool.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "Pausing...");
        // autoPause pauses the active streams of the panel's sound pool, and autoResume in
        // onResume restarts just those.
        this.myPanel.soundPool.autoPause();
        this.titlescreensound.pause();
        this.length = this.titlescreensound.getCurrentPosition();
        this.myPanel.morebutton = false;
        // Clearing the static flag ends the drawing thread's while (running) loop after its
        // current frame.
        TitleThread.running = false;
        // Schedules the pet-status notifications for the time the app is in the background.
        setalarms();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "Resuming...");
        this.myPanel.soundPool.autoResume();
        // Continues from the position saved in onPause.
        this.titlescreensound.seekTo(this.length);
        this.titlescreensound.setLooping(true);
        this.titlescreensound.start();
        this.myPanel.soundplayed = true;
        this.hideToolBr();
        // The user is back, so pending notifications are dropped; the next pause sets them again.
        cancelalarms();

        // When surfaceExists is set, drawing is restarted here by calling the panel's
        // surfaceCreated directly.
        if (this.surfaceExists) {
            Log.d(TAG, "RERUNTHREADFROMSLEEP");
            // Height 0 means the panel has not been laid out yet, so the call waits for the next
            // global layout. The listener removes itself first so that it runs only once.
            if(this.myPanel.getHeight() == 0){
                this.vto = this.myPanel.getViewTreeObserver();
                this.vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        myPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        myPanel.surfaceCreated(myPanel.getHolder());
                    }
                });
            }
            else {
                this.myPanel.surfaceCreated(this.myPanel.getHolder());
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "Stopping...");
        this.myPanel.morebutton = false;
        // Does the same as onPause; setalarms cancels before scheduling, so running it twice does
        // not leave duplicate alarms.
        TitleThread.running = false;
        setalarms();
        super.onStop();
    }

    /**
     * Posts the work to mn's UI thread, so it can be called from any thread. If no interstitial
     * has finished loading, nothing is shown.
     */
    static void runAd() {
        mn.runOnUiThread(new Runnable() {
            public void run() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }

    private void loadRewardedVideoAd() {
        rewardAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",new AdRequest.Builder().build());
    }


    /**
     * Works like runAd, but shows a short toast when no rewarded ad is ready.
     */
    static void runRewardAd() {
        mn.runOnUiThread(new Runnable() {
            public void run() {
                if (rewardAd.isLoaded()) {
                    rewardAd.show();
                }
                else{
                    Toast.makeText(mn, "No reward ad available at this time", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
    @Override
    public void onRewardedVideoAdLoaded() {

    }
    @Override
    public void onRewardedVideoAdOpened() {

    }
    @Override
    public void onRewardedVideoStarted() {

    }
    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next rewarded ad as soon as this one closes so one can be ready for the
        // next runRewardAd, then hides the system bars again.
        this.loadRewardedVideoAd();
        this.hideToolBr();
        this.hideToolBr();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Time set to 00:00, Your Pet is ready!", Toast.LENGTH_SHORT).show();
        // Called when the user earns the reward; the panel is told through isRewarded(true), and
        // the toast announces the reset timer.
        this.myPanel.isRewarded(true);
    }

    public void hideToolBr() {
        // Set the IMMERSIVE flag.
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int newUiOptions = 0;
        // Builds the flags from zero: hide navigation from API 14, then XOR adds fullscreen at 16
        // and immersive sticky at 18, since neither bit was set before. On API 19 the result holds
        // all three.
        if (Build.VERSION.SDK_INT >= 14) {
            newUiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    //code that will create notifications based on the current interval
    public void sendNotification(View v, int status) {
        Intent mainActivity = new Intent(this, TitleScreenActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(TitleScreenActivity.class);
        stackBuilder.addNextIntent(mainActivity);
        PendingIntent resultpendingintent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // This channel id has to match the channel created below, because on API 26 and up a
        // notification is posted into the channel named here.
        NotificationCompat.Builder notifbuilder = new NotificationCompat.Builder(this, "my_channel_01");
        notifbuilder.setContentIntent(resultpendingintent);
        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Status codes: 3 happy, 2 not happy, 1 sad, 0 sleeping, the same codes setalarms
        // schedules.
        if (status == 3) {
            notifbuilder
                    .setContentTitle("Your Pet is Happy!")
                    .setContentText("Your pet has grown up some more");
        } else if (status == 2) {
            notifbuilder
                    .setContentTitle("Your Pet is not Happy!")
                    .setContentText("Don't wait too long- take care of your pet");
        } else if (status == 1) {
            notifbuilder
                    .setContentTitle("Your Pet is Sad!")
                    .setContentText("Hurry and take care of your pet");
        }  else if (status == 0) {
            notifbuilder
                    .setContentTitle("Your Pet is Sleeping!")
                    .setContentText("You need to wake it up");
        }
        // From API 21 each status gets its own small icon plus an accent color; older versions use
        // a single icon.
        if (Build.VERSION.SDK_INT >= 21) {
            //smallicon sets the icon
            if (status == 3) {
                notifbuilder.setSmallIcon(R.drawable.happynotification);
            } else if (status == 2) {
                notifbuilder.setSmallIcon(R.drawable.mednotification);
            } else if (status == 1) {
                notifbuilder.setSmallIcon(R.drawable.sadnotification);
            } else if (status == 0) {
                notifbuilder.setSmallIcon(R.drawable.deadnotification);
            }
            notifbuilder
            .setColor(Color.argb(255, 248, 85, 156));
        } else {
            notifbuilder.setSmallIcon(R.drawable.chiaicon);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "Pet Status",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription("Pet Health Notification");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            // Creating a channel whose id already exists does not add a second one.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(NOTIFICATION_ID, notifbuilder.build());
    }

    static void myalarmmanager(int status, int sound, java.util.Date date)
    {
        TitleScreenActivity.petstatus = status;
        TitleScreenActivity.playnotifsound = sound;
        TitleScreenActivity.notifyIntent = new Intent(mn, AlarmReceiver.class);
        TitleScreenActivity.notifyIntent.putExtra("petstatus", TitleScreenActivity.petstatus);
        TitleScreenActivity.notifyIntent.putExtra("playnotifsound", TitleScreenActivity.playnotifsound);
        // The status is also the request code, so each status has its own PendingIntent and alarm.
        // FLAG_CANCEL_CURRENT replaces an earlier one for the same status, extras included.
        TitleScreenActivity.notifyPendingIntent = PendingIntent.getBroadcast(mn, TitleScreenActivity.petstatus, TitleScreenActivity.notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Turns the wall-clock date into elapsed-realtime: a date 90 000 ms from now fires at
        // elapsedRealtime() + 90 000 and wakes the device. A date already past gives a past
        // trigger time, which AlarmManager fires at once.
        TitleScreenActivity.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (date.getTime() - System.currentTimeMillis()), TitleScreenActivity.notifyPendingIntent);
    }

    //to cancel alarms you don't need to give a sound
    static void cancelalarms()
    {
        // Request codes 0 to 3 match the statuses used in myalarmmanager, and PendingIntent
        // matching ignores extras, so the stored intent finds each alarm whatever sound flag it
        // carried.
        TitleScreenActivity.notifyPendingIntent = PendingIntent.getBroadcast(mn, 0, TitleScreenActivity.notifyIntent,
                0);
        TitleScreenActivity.alarmManager.cancel(TitleScreenActivity.notifyPendingIntent);
        TitleScreenActivity.notifyPendingIntent = PendingIntent.getBroadcast(mn, 1, TitleScreenActivity.notifyIntent,
                0);
        TitleScreenActivity.alarmManager.cancel(TitleScreenActivity.notifyPendingIntent);
        TitleScreenActivity.notifyPendingIntent = PendingIntent.getBroadcast(mn, 2, TitleScreenActivity.notifyIntent,
                0);
        TitleScreenActivity.alarmManager.cancel(TitleScreenActivity.notifyPendingIntent);
        TitleScreenActivity.notifyPendingIntent = PendingIntent.getBroadcast(mn, 3, TitleScreenActivity.notifyIntent,
                0);
        TitleScreenActivity.alarmManager.cancel(TitleScreenActivity.notifyPendingIntent);
    }

    void setalarms() {
        // Clears all four first, so an alarm whose condition no longer holds does not stay set.
        cancelalarms();
        if(!this.myPanel.isDead()) {
            if (this.myPanel.IsAlarmTimeZero()) {
                myalarmmanager(3, this.myPanel.getZeroDateSound(), this.myPanel.getTimeZeroDate());
            }
            if (this.myPanel.IsAlarmW1()) {
                myalarmmanager(2, this.myPanel.getDeathDateSound(this.myPanel.getW1date()), this.myPanel.getW1date());
            }
            if (this.myPanel.IsAlarmW2()) {
                myalarmmanager(1, this.myPanel.getDeathDateSound(this.myPanel.getW2date()), this.myPanel.getW2date());
            }
            // The status-0 alarm at deathDate is set whenever the pet is not dead; the other three
            // are set only when the panel's checks report them.
            myalarmmanager(0, this.myPanel.getDeathDateSound(this.myPanel.deathDate), this.myPanel.deathDate);
        }
    }

}
