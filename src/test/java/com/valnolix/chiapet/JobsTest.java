/*
 * Runs the whole app under Robolectric and checks one user-facing job per test: the logo and
 * music, the help pages, caring for the pet with the seed, water and cut buttons, cutting or
 * skipping the wait, death and restart, settings and the pager, the age clock and the level timer,
 * reloading a save, and alarms and notifications. Each test builds its start through Host, usually
 * by saving a pet and then launching past the logo with TitleThread stopped. After that it drives
 * the panel by tapping button boxes and calling update by hand. It reads results from the panel's
 * fields, the static state, SharedPreferences and Robolectric shadows.
 */
package com.valnolix.chiapet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** One test for each thing the app does, run as the app joins its parts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    /**
     * Milliseconds in a minute; every saved date and deadline in these tests is in milliseconds.
     */
    private static final long MINUTE = 60000L;

    @Test
    public void startShowsTheLogoWithMusicThenTheGame() throws Exception {
        // No pet is saved in this test, so nothing marks the tutorial as seen.
        ActivityController<TitleScreenActivity> controller = Host.launch();
        TitleScreenActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(TitleScreenActivity.adView.isAttachedToWindow());
        assertTrue(TitleScreenActivity.titlescreensound.isPlaying());
        assertTrue(TitleScreenActivity.titlescreensound.isLooping());
        // Checks one colour at a pixel two in from the left edge, halfway down, while the logo
        // screen is still showing.
        assertEquals(Color.rgb(248, 32, 53), Host.screenshot(activity.myPanel).getPixel(2, activity.myPanel.getHeight() / 2));

        Host.pastLogo(controller);

        // The screen after the logo is expected to be HELP because the tutorial has not been seen.
        assertEquals("HELP", Host.state());

        // Destroying the activity is expected to detach the banner ad and release the title music.
        controller.pause().stop().destroy();
        // Idling the main looper runs work posted during teardown before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TitleScreenActivity.adView.isAttachedToWindow());
        // END is the MediaPlayer state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(TitleScreenActivity.titlescreensound).getState());
    }

    @Test
    public void helpPagesTurnAndBackReturnsToPlay() throws Exception {
        TitlePanel panel = Host.pastLogo();
        // Back on the first help page, before the page button has been used, is expected to stay
        // on HELP.
        Host.tap(panel, panel.helpScreen.bb.getBoundingbox());
        assertEquals("HELP", Host.state());

        Host.tap(panel, panel.helpScreen.htb.getBoundingbox());
        // The page turn is checked only after a frame has run.
        panel.update();
        assertEquals(1, panel.helpScreen.htb.direction);
        // Turning a help page is expected to save the tutorial as seen at once, so a later launch
        // can skip HELP.
        assertTrue(Host.prefs().getBoolean("seentutorial", false));
        Host.tap(panel, panel.helpScreen.htb.getBoundingbox());
        // A second tap is expected to turn the direction back to 0.
        assertEquals(0, panel.helpScreen.htb.direction);
        Host.tap(panel, panel.helpScreen.bb.getBoundingbox());
        // After the pages have been turned, Back is expected to lead to PLAY.
        assertEquals("PLAY", Host.state());

        Host.tap(panel, panel.helpButton.getBoundingbox());
        assertEquals("HELP", Host.state());
    }

    @Test
    public void seedAddsDirtWithItsSound() throws Exception {
        // The timer ended a minute ago and death is an hour away, so the pet starts in PLAY.
        Host.savedPet(-MINUTE, 60 * MINUTE);
        TitlePanel panel = Host.pastLogo();
        // Marks the dirt sound as loaded in the shadow SoundPool, so the play call is recorded and
        // can be checked.
        shadowOf(TitlePanel.soundPool).notifyResourceLoaded(R.raw.dirtsound, true);

        Host.tap(panel, panel.seedButton.getBoundingbox());

        assertEquals(1, panel.mydirt.numDirts);
        // The seed is expected to set expression 2 on the monster's face.
        assertEquals(2, panel.mymonster.getCurrentExpression());
        assertTrue(shadowOf(TitlePanel.soundPool).wasResourcePlayed(R.raw.dirtsound));
        // The dirt count is expected to be saved on the tap itself, before any update runs.
        assertEquals(1, Host.prefs().getInt("numdirts", 0));
    }

    @Test
    public void waterPoursDropsThatUseDirtAndLowerDryness() throws Exception {
        Host.savedPet(-MINUTE, 60 * MINUTE);
        TitlePanel panel = Host.pastLogo();
        Host.tap(panel, panel.seedButton.getBoundingbox());

        // The first drop is expected to raise the water count to 1 and bring the colour down to 2
        // while the one dirt stays.
        Host.tap(panel, panel.waterButton.getBoundingbox());
        panel.update();
        assertEquals(1, panel.mywater.getNumWaters());
        assertEquals(2, panel.myplant.getColorNum());
        assertEquals(1, panel.mydirt.numDirts);
        for (int i = 0; i < 3; i++) {
            Host.tap(panel, panel.waterButton.getBoundingbox());
            panel.update();
        }
        // After four drops the dirt is expected to be used up, which matches RulesTest's rule that
        // every fourth removal takes one dirt.
        assertEquals(0, panel.mydirt.numDirts);
        // The colour is expected to stop at 0 and not go below it, as RulesTest also checks.
        assertEquals(0, panel.myplant.getColorNum());
    }

    @Test
    public void cutRemovesOneSpur() throws Exception {
        // savedPet has already committed its editor, so these extra puts need a commit of their
        // own before the launch reads them.
        Host.savedPet(-MINUTE, 60 * MINUTE).putInt("numdirts", 3).putInt("numplants", 3)
                .putInt("numplantscolor", 3).putInt("numspurs", 2).commit();
        TitlePanel panel = Host.pastLogo();
        // The saved spur count is expected to be restored on launch.
        assertEquals(2, panel.myplant.numSpurs);

        Host.tap(panel, panel.cutButton.getBoundingbox());
        // The cut is expected to take effect in the next update, not on the tap.
        panel.update();

        assertEquals(1, panel.myplant.numSpurs);
    }

    @Test
    public void cleanPlantGrowsALevelAndTheWaitAppliesGrowth() throws Exception {
        // Two dirts, no dries and one level make a pet that is one seed short of a clean plant.
        Host.savedPet(-MINUTE, 60 * MINUTE).putInt("numdirts", 2).putInt("colordries", 0)
                .putBoolean("isstart", false).putInt("numplants", 1).putInt("numplantscolor", 1).commit();
        TitlePanel panel = Host.pastLogo();
        // RulesTest maps grade 2 to face 3, or to its blink partner 4.
        assertEquals(2, panel.monsterStatus);
        Host.assertFace(3, panel);

        // The third dirt is expected to raise the grade to 3, which levels the plant up and pauses
        // for the next wait.
        Host.tap(panel, panel.seedButton.getBoundingbox());
        panel.update();
        assertEquals("PAUSE", Host.state());
        assertEquals(2, panel.numplants);
        assertEquals(2, panel.myplant.numPlants);
        // The new wait is expected to be at least 45 minutes; the one second of slack covers the
        // time the test itself takes.
        assertTrue(TitlePanel.timeZeroDate.getTime() - System.currentTimeMillis() >= 45 * MINUTE - 1000);

        // Moving the timer end a second into the past ends the wait on the next update.
        TitlePanel.timeZeroDate.setTime(System.currentTimeMillis() - 1000);
        panel.update();
        assertEquals("PLAY", Host.state());
        // Ending the wait is expected to add the random dries and spurs the panel drew for this
        // level, with spurs capped at 5, and one bud.
        assertEquals(panel.dryrand, panel.myplant.numDrys);
        assertEquals(Math.min(panel.spurrand, 5), panel.myplant.numSpurs);
        assertEquals(1, panel.myplant.numBuds);
    }

    @Test
    public void timeButtonCutsTheWait() throws Exception {
        // The timer ends in 10 minutes and death comes in 40, so the pet starts in PAUSE.
        Host.savedPet(10 * MINUTE, 40 * MINUTE);
        TitlePanel panel = Host.pastLogo();
        assertEquals("PAUSE", Host.state());
        long timerEnd = TitlePanel.timeZeroDate.getTime();
        long death = TitlePanel.deathDate.getTime();

        Host.tap(panel, panel.timeButton.getBoundingbox());

        // At this level the time button is expected to cut 30 seconds from both deadlines and to
        // save the new timer end.
        assertEquals(timerEnd - 30000, TitlePanel.timeZeroDate.getTime());
        assertEquals(death - 30000, TitlePanel.deathDate.getTime());
        assertEquals(timerEnd - 30000, Host.prefs().getLong("timezerodate", 0));
    }

    @Test
    public void rewardAdZeroesTheWaitOrSaysNoneIsLoaded() throws Exception {
        Host.savedPet(10 * MINUTE, 40 * MINUTE);
        TitlePanel panel = Host.pastLogo();
        // The ad loaded during launch is kept so that it can be restored for the second half of
        // the test.
        RewardedVideoAd loaded = TitleScreenActivity.rewardAd;
        // A fresh instance that has never loaded an ad drives the "none loaded" branch when the
        // dialog is confirmed.
        TitleScreenActivity.rewardAd = MobileAds.getRewardedVideoAdInstance(TitleScreenActivity.mn);
        Host.tap(panel, panel.rewardAdButton.getBoundingbox());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast is posted through the main looper, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No reward ad available at this time", ShadowToast.getTextOfLatestToast());

        TitleScreenActivity.rewardAd = loaded;
        Host.tap(panel, panel.rewardAdButton.getBoundingbox());
        // With the loaded ad back in place, the tap is expected to ask for confirmation first.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Watch an ad"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Time set to 00:00, Your Pet is ready!", ShadowToast.getTextOfLatestToast());
        // One update after the reward is expected to leave PAUSE, because the timer end is now in
        // the past.
        panel.update();

        assertEquals("PLAY", Host.state());
        assertTrue(TitlePanel.timeZeroDate.getTime() <= System.currentTimeMillis());
        // The reward is expected to keep the gap between the two deadlines: 40 minus 10 leaves
        // death about 30 minutes after now, so more than 29.
        assertTrue(TitlePanel.deathDate.getTime() - System.currentTimeMillis() > 29 * MINUTE);
    }

    @Test
    public void deathFreezesTheClockAndRestartStartsOver() throws Exception {
        Host.savedPet(-MINUTE, 60 * MINUTE);
        TitlePanel panel = Host.pastLogo();
        // Putting death a second in the past makes the next update find the pet dead.
        TitlePanel.deathDate.setTime(System.currentTimeMillis() - 1000);

        panel.update();
        assertEquals("DEAD", Host.state());
        assertEquals(7, panel.mymonster.getCurrentExpression());
        // All four timer fields are non-negative counts, so a zero sum means each one is zero.
        assertEquals(0, panel.timerMinutes + panel.timerSeconds + panel.timerHours + panel.timerDays);
        // The pet was born an hour ago and died a second ago, so the clock is expected to freeze
        // at an age of 59 minutes, not count on.
        assertEquals(59, panel.clockMinutes);
        // The dead status, 0, is expected to be saved at once.
        assertEquals(0, Host.prefs().getInt("monsterstatus", 3));

        Host.tap(panel, panel.restartButton.getBoundingbox());
        panel.update();
        assertEquals("PLAY", Host.state());
        assertEquals(3, panel.monsterStatus);
        // Restart is expected to set a new death date in the future and status 3.
        assertTrue(TitlePanel.deathDate.getTime() > System.currentTimeMillis());
    }

    @Test
    public void settingsMuteOpenThePagerAndGoBack() throws Exception {
        Host.savedPet(-MINUTE, 60 * MINUTE);
        TitlePanel panel = Host.pastLogo();
        // The reward button is expected to open the REWARD screen, which holds the sound, more and
        // back buttons.
        Host.tap(panel, panel.rewardButton.getBoundingbox());
        assertEquals("REWARD", Host.state());

        Host.tap(panel, panel.rewardScreen.soundButton.getBoundingbox());
        assertFalse(panel.rewardScreen.soundButton.soundOn);
        // Muting is expected to set the shared volume to zero and save the setting.
        assertEquals(0f, TitlePanel.volume, 0f);
        assertFalse(Host.prefs().getBoolean("soundonstate", true));

        Host.tap(panel, panel.rewardScreen.moreButton.getBoundingbox());
        // The more button is expected to start an activity by action, not by class, so the
        // manifest decides which activity opens.
        Intent started = shadowOf(TitleScreenActivity.mn).getNextStartedActivity();
        assertEquals("com.valnolix.chiapet.VIEWPAGER", started.getAction());

        Host.tap(panel, panel.rewardScreen.bb.getBoundingbox());
        assertEquals("PLAY", Host.state());
    }

    @Test
    public void pagerShowsThreeTabs() {
        Intent intent = new Intent("com.valnolix.chiapet.VIEWPAGER");
        // Checks that the action resolves to ViewPagerFragmentActivity through the package
        // manager, the same path the more button relies on.
        assertEquals(ViewPagerFragmentActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ViewPagerFragmentActivity activity = Robolectric.buildActivity(ViewPagerFragmentActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewpager);

        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((PagerAdapter) pager.getAdapter()).getItem(2) instanceof Tab3Fragment);
        // Tab1Fragment shows its own simple class name, so the first child's text names the page
        // shown.
        assertEquals("Tab1Fragment", ((TextView) pager.getChildAt(0)).getText().toString());
    }

    @Test
    public void clockCountsAgeAndTimerCountsToTheNextLevelThenToDeath() throws Exception {
        // Born 26 hours, 3 minutes and 30 seconds ago; the timer ends in 10 minutes and 30
        // seconds; death comes in 130 minutes.
        Host.savedPet(10 * MINUTE + 30000, 130 * MINUTE).putLong("birthdate",
                System.currentTimeMillis() - (26 * 60 + 3) * MINUTE - 30000).commit();
        TitlePanel panel = Host.pastLogo();
        // 26 hours, 3 minutes and 30 seconds is expected to read as 1 day, 2 hours and 3 minutes,
        // with the partial minute dropped.
        assertEquals(1, panel.clockDays);
        assertEquals(2, panel.clockHours);
        assertEquals(3, panel.clockMinutes);
        assertTrue(panel.timertext.isPositive());
        // 10 minutes and 30 seconds left is expected to read as 10 whole minutes on the timer.
        assertEquals(10, panel.timerMinutes);

        TitlePanel.timeZeroDate.setTime(System.currentTimeMillis() - 1000);
        panel.update();
        // Two frames run: one ends the wait, and the next redraws the timer against the death
        // date.
        panel.update();

        assertFalse(panel.timertext.isPositive());
        assertEquals(2, panel.timerHours);
        // Death was 130 minutes away at setup, and a little of that time has passed, so 2 hours
        // and 9 minutes are expected to remain and the timer to count down toward death.
        assertEquals(9, panel.timerMinutes);
    }

    @Test
    public void savedPetComesBackOnTheNextLaunch() throws Exception {
        Host.savedPet(-MINUTE, 60 * MINUTE);
        TitlePanel first = Host.pastLogo();
        Host.tap(first, first.seedButton.getBoundingbox());
        Host.tap(first, first.seedButton.getBoundingbox());

        // A second launch rebuilds the panel and resets the static state, so the two dirts can
        // only come back from the save.
        TitlePanel second = Host.pastLogo();

        assertEquals(2, second.mydirt.numDirts);
        assertEquals("PLAY", Host.state());
    }

    @Test
    public void leavingSchedulesTheStatusAlarmsAndComingBackCancelsThem() throws Exception {
        Host.savedPet(10 * MINUTE, 40 * MINUTE);
        ActivityController<TitleScreenActivity> controller = Host.launch();
        Host.pastLogo(controller);
        ShadowAlarmManager alarms = shadowOf(TitleScreenActivity.alarmManager);

        controller.pause();
        // With the timer end and death both ahead, pausing is expected to schedule four alarms:
        // the timer end, two warnings and death.
        assertEquals(4, alarms.getScheduledAlarms().size());
        // Pausing is also expected to stop the drawing thread.
        assertFalse(TitleThread.running);

        controller.resume();
        // Resuming is expected to cancel every alarm and restart the thread; the thread is then
        // stopped again so the checks that follow stay steady.
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertTrue(TitleThread.running);
        Host.stopThread();

        // Resumed before the panel is laid out: the next layout pass sets the surface up, later ones do not.
        TitlePanel panel = controller.get().myPanel;
        controller.pause();
        panel.layout(0, 0, panel.getWidth(), 0);
        controller.resume();
        panel.getViewTreeObserver().dispatchOnGlobalLayout();
        Host.stopThread();
        controller.pause();
        panel.getViewTreeObserver().dispatchOnGlobalLayout();
        // A layout pass after pausing is expected not to restart the thread.
        assertFalse(TitleThread.running);
    }

    @Test
    public void firedAlarmPostsThePetStatus() throws Exception {
        // Only the hour is set, so the minutes and seconds are those of the moment the test runs;
        // hour 15 keeps the death time out of the night cases checked in RulesTest.
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(Calendar.HOUR_OF_DAY, 15);
        Host.prefs().edit().putLong("birthdate", afternoon.getTimeInMillis() - 120 * MINUTE)
                .putLong("timezerodate", afternoon.getTimeInMillis() - 60 * MINUTE)
                .putLong("deathdate", afternoon.getTimeInMillis()).commit();
        ActivityController<TitleScreenActivity> controller = Host.launch();
        Host.stopThread();
        controller.pause();
        ShadowAlarmManager alarms = shadowOf(TitleScreenActivity.alarmManager);
        ShadowAlarmManager.ScheduledAlarm death = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The alarm whose intent carries pet status 0 is the death alarm.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("petstatus", -1) == 0) {
                death = alarm;
            }
        }
        assertNotNull(death);

        alarms.fireAlarm(death);
        // The fired alarm's broadcast is delivered through the main looper, so idling it lets the
        // receiver post the notification.
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = onlyNotification();
        // Status 0 is expected to post "Your Pet is Sleeping!" on the day channel.
        assertEquals("Your Pet is Sleeping!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("my_channel_01", posted.getChannelId());
    }

    @Test
    public void sendNotificationPostsTheStatusAtOnce() throws Exception {
        TitleScreenActivity activity = Host.launch().get();
        Host.stopThread();

        // Status 3 is expected to post its notification at once, with no alarm involved.
        activity.sendNotification(activity.myPanel, 3);

        Notification posted = onlyNotification();
        assertEquals("Your Pet is Happy!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("my_channel_01", posted.getChannelId());
    }

    @Test
    public void interstitialIsShownWhenLoaded() throws Exception {
        TitlePanel panel = Host.launch().get().myPanel;
        Host.stopThread();
        assertTrue(TitleScreenActivity.interstitial.isLoaded());

        panel.showIntersitialAd();

        // Showing the interstitial is expected to use it up, so it no longer reports as loaded.
        assertFalse(TitleScreenActivity.interstitial.isLoaded());
    }

    /**
     * Fails unless exactly one notification has been posted, then returns it; RulesTest uses this
     * too.
     */
    static Notification onlyNotification() {
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
