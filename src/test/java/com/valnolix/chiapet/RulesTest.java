/*
 * Checks the rules behind the jobs in JobsTest, grouped by the class they belong to: the care
 * grading and death check in TitlePanel's update, the deadline, time-cut and alarm arithmetic, the
 * limits of Dirt, Water and Plant, Monster's frame timing, rebuilding from the save, and alarm
 * scheduling and night notifications. Tests of the panel launch through Host and drive update by
 * hand. Arithmetic tests build a TitlePanel or a part directly and set TitlePanel's static dates
 * themselves. Because those dates are static, each test sets every date it reads before checking
 * it.
 */
package com.valnolix.chiapet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Date;

/** The rules and branches that the jobs rest on, grouped by part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
    /**
     * MINUTE and HOUR are in milliseconds, the unit of every Date here.
     */
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;

    // TitlePanel.update: the care grading

    @Test
    public void careGradesDirtSpursAndColourAndOnlyACleanPlantSucceeds() throws Exception {
        Host.savedPet(-MINUTE, HOUR);
        TitlePanel panel = Host.pastLogo();
        // A fresh pet with no dirt is expected to start at grade 3, with face 0 or its blink
        // partner.
        assertEquals(3, panel.monsterStatus);
        Host.assertFace(0, panel);

        panel.mydirt.addDirt();
        // The expected map from grade to face: grade 1 gives face 5, grade 2 gives face 3, and
        // grade 3 gives face 0.
        assertEquals(1, gradeAfterUpdate(panel));
        Host.assertFace(5, panel);
        panel.mydirt.addDirt();
        assertEquals(2, gradeAfterUpdate(panel));
        Host.assertFace(3, panel);
        panel.mydirt.addDirt();
        assertEquals(3, gradeAfterUpdate(panel));
        // At three dirts the grade is back to 3, and this pet is expected to stay in PLAY.
        assertEquals("PLAY", Host.state());
        panel.myplant.numSpurs = 3;
        // Spurs lower the grade: 3 spurs are expected to give grade 2, and 6 spurs grade 1.
        assertEquals(2, gradeAfterUpdate(panel));
        panel.myplant.numSpurs = 6;
        assertEquals(1, gradeAfterUpdate(panel));
        panel.myplant.numSpurs = 0;
        panel.myplant.addNumDrys(2);
        // Dries lower it as well: 2 dries are expected to give grade 2, and 7 in total grade 1.
        assertEquals(2, gradeAfterUpdate(panel));
        panel.myplant.addNumDrys(5);
        assertEquals(1, gradeAfterUpdate(panel));
        for (int i = 0; i < 4; i++) {
            panel.mydirt.addDirt();
        }
        // Four more dirts are capped at seven; the grade is expected to stay 1.
        assertEquals(1, gradeAfterUpdate(panel));
        panel.mydirt.numDirts = 4;
        panel.mywater.setNumWaters(10);
        // Ten waters are expected to clear all 7 dries, and 4 dirts to give grade 3 again.
        assertEquals(3, gradeAfterUpdate(panel));

        assertEquals("PAUSE", Host.state());
        // This grade 3 is expected to pause and to save PAUSE as the state to start in.
        assertEquals("PAUSE", Host.prefs().getString("startstate", ""));
    }

    /** The plant's colour follows the waters after the grading, so a change shows a frame later. */
    private static int gradeAfterUpdate(TitlePanel panel) {
        panel.update();
        panel.update();
        return panel.monsterStatus;
    }

    @Test
    public void deathThatPassedWhileClosedIsCaughtAfterTheLogo() throws Exception {
        // Both deadlines passed while the app was closed, and the saved status is 2.
        Host.savedPet(-2 * HOUR, -HOUR).putInt("monsterstatus", 2).commit();

        TitlePanel panel = Host.pastLogo();

        assertEquals("DEAD", Host.state());
        assertEquals(0, Host.prefs().getInt("monsterstatus", 3));
        // Death came an hour after the saved birth and an hour before now, so the frozen age is
        // expected to show 0 hours, not the full time since birth.
        assertEquals(0, panel.clockHours);
        assertEquals(0, panel.timerMinutes);
    }

    // TitlePanel: the deadline arithmetic

    @Test
    public void deadlinesFollowTheLevelAndDeathLeavesTheNight() {
        TitlePanel panel = new TitlePanel(RuntimeEnvironment.getApplication());
        // timerArray and deathtimerArray are in seconds per level; maxplantnum 2 is the last index
        // used.
        panel.timerArray = new int[] {0, 120, 3000};
        panel.deathtimerArray = new int[] {300, 300, 17000};
        panel.maxplantnum = 2;
        Date noon = today(12, 0);

        // Level 1 is expected to wait 120 s; level 9 is past maxplantnum and is expected to use
        // the last entry, 3000 s.
        assertEquals(noon.getTime() + 120000, panel.getTimerEndDate(noon, 1).getTime());
        assertEquals(noon.getTime() + 3000000, panel.getTimerEndDate(noon, 9).getTime());
        // Death at level 1 is expected 120 + 300 = 420 s after the start.
        assertEquals(noon.getTime() + 420000, panel.getTimerDeathDate(noon, 1).getTime());
        Date evening = new Date(today(23, 0).getTime() - 420000);
        // Starting 420 s before 23:00 would put death at 23:00; it is expected 12 hours later
        // instead.
        assertEquals(today(23, 0).getTime() + 12 * HOUR, panel.getTimerDeathDate(evening, 1).getTime());
    }

    @Test
    public void timeCutsGrowWithTheLevelAndTheRewardEndsTheWaitNow() {
        TitlePanel panel = new TitlePanel(RuntimeEnvironment.getApplication());
        // Each row pairs a level with the milliseconds the time button is expected to cut at that
        // level.
        long[][] levelAndCut = {{0, 30000}, {1, 30000}, {2, 60000}, {3, 200000}};
        for (long[] row : levelAndCut) {
            panel.numplants = (int) row[0];
            // Both dates are reset for each row, so every cut is measured from the same deadlines.
            TitlePanel.timeZeroDate = new Date(10 * HOUR);
            TitlePanel.deathDate = new Date(20 * HOUR);
            panel.decrementTime();
            assertEquals(10 * HOUR - row[1], TitlePanel.timeZeroDate.getTime());
            assertEquals(20 * HOUR - row[1], TitlePanel.deathDate.getTime());
        }

        TitlePanel.currentDate = new Date(4 * HOUR);
        panel.zeroOutTime();

        assertEquals(4 * HOUR, TitlePanel.timeZeroDate.getTime());
        // zeroOutTime is expected to set the timer end to now and to keep the 10-hour gap before
        // death, so death moves from 20 h to 4 + 10 = 14 h.
        assertEquals(14 * HOUR, TitlePanel.deathDate.getTime());
        assertEquals(4 * HOUR, Host.prefs().getLong("timezerodate", 0));
    }

    @Test
    public void warningAlarmsSplitTheWayToDeathInThirdsAndOnlyFutureOnesCount() {
        // A panel is built first, and the static checks below are made after it.
        new TitlePanel(RuntimeEnvironment.getApplication());
        TitlePanel.timeZeroDate = new Date(10 * HOUR);
        TitlePanel.deathDate = new Date(13 * HOUR);

        // From a timer end at 10 h to death at 13 h, the warnings are expected at each third: 11 h
        // and 12 h.
        assertEquals(11 * HOUR, TitlePanel.getW1time());
        assertEquals(12 * HOUR, TitlePanel.getW2time());
        TitlePanel.currentDate = new Date(9 * HOUR);
        assertTrue(TitlePanel.IsAlarmTimeZero() && TitlePanel.IsAlarmW1() && TitlePanel.IsAlarmW2());
        // One millisecond past 11 h, the timer end and the first warning have passed, and only the
        // second warning still counts.
        TitlePanel.currentDate = new Date(11 * HOUR + 1);
        assertFalse(TitlePanel.IsAlarmTimeZero() || TitlePanel.IsAlarmW1());
        assertTrue(TitlePanel.IsAlarmW2());

        TitlePanel.timeZeroDate = today(23, 0);
        // The sound flag is expected to be 0 for a timer end at 23:00 and 1 for one at 21:00.
        assertEquals(0, TitlePanel.getZeroDateSound());
        // A death one minute before ten the next morning is expected to give 0, and a death at
        // noon 1.
        assertEquals(0, TitlePanel.getDeathDateSound(new Date(today(22, 0).getTime() + 12 * HOUR - MINUTE)));
        TitlePanel.timeZeroDate = today(21, 0);
        assertEquals(1, TitlePanel.getZeroDateSound());
        assertEquals(1, TitlePanel.getDeathDateSound(today(12, 0)));
    }

    private static Date today(int hour, int minute) {
        // Calendar uses the local time zone, so these hours are local, the same as the times the
        // panel tests.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Clearing seconds and milliseconds makes the expected times exact.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // Dirt and Water

    @Test
    public void seedStopsAtSevenDirtsAndEveryFourthRemovalTakesOne() throws Exception {
        Host.savedPet(-MINUTE, HOUR);
        TitlePanel panel = Host.pastLogo();
        for (int i = 0; i < 8; i++) {
            Host.tap(panel, panel.seedButton.getBoundingbox());
        }
        // The eighth seed is expected to do nothing, because dirt stops at seven.
        assertEquals(7, panel.mydirt.numDirts);
        // Each dirt is expected to sit on the one below: the seventh's bottom meets the sixth's
        // top.
        assertEquals(panel.mydirt.dirtArray.get(5).top, panel.mydirt.dirtArray.get(6).bottom, 0f);

        Dirt dirt = new Dirt(10, 0, true, 0, 500);
        dirt.addDirt();
        // Adding a dirt is expected to clear the start flag set in the constructor.
        assertFalse(dirt.isStart);
        for (int i = 0; i < 3; i++) {
            dirt.removeDirt();
        }
        // Three removals are expected to leave the dirt; the fourth takes it.
        assertEquals(1, dirt.numDirts);
        dirt.removeDirt();
        assertEquals(0, dirt.numDirts);
        for (int i = 0; i < 4; i++) {
            dirt.removeDirt();
        }
        dirt.addDirt();
        dirt.removeDirt();
        // The four removals made with no dirt are expected to count toward the next, so after one
        // add a single removal empties it again.
        assertEquals(0, dirt.numDirts);
    }

    @Test
    public void dropsCountOnlyWhileThePlantIsDry() {
        Water water = new Water(10, 0, 0, 500, new Dirt(10, 0, true, 0, 500));

        // A drop with argument 0 is expected not to count, and one with argument 2 to count.
        water.addWater(0);
        assertEquals(0, water.getNumWaters());
        water.addWater(2);
        assertEquals(1, water.getNumWaters());
    }

    // Plant

    @Test
    public void colourIsDriesLessWatersAndNeverBelowZero() {
        Plant plant = new Plant(10, 0, 0, 0, 0, 3, 500, new Dirt(10, 0, true, 0, 500));

        // setColorNum(5) is expected to give 0 and not go below it.
        plant.setColorNum(5);
        assertEquals(0, plant.getColorNum());
        plant.addNumDrys(9);
        // Adding dries is expected not to change the colour until setColorNum runs again;
        // setColorNum(2) then gives 10.
        assertEquals(0, plant.getColorNum());
        plant.setColorNum(2);
        assertEquals(10, plant.getColorNum());
    }

    @Test
    public void levelsNeedDirtAndStopNearTheTopWhileTheColourGoesOn() {
        Dirt dirt = new Dirt(10, 0, true, 0, 500);
        Plant plant = new Plant(10, 0, 0, 0, 0, 3, 500, dirt);

        plant.addPlantLevel();
        // Without dirt a level is expected not to be added.
        assertEquals(0, plant.numPlants);
        dirt.addDirt();
        for (int i = 0; i < 299; i++) {
            plant.addPlantLevel();
        }

        // With one dirt, 299 more calls are expected to stop numPlants somewhere between 100 and
        // 200.
        assertTrue(plant.numPlants > 100 && plant.numPlants < 200);
        // numPlantsColor is expected to count all 300 calls, including the one made without dirt.
        assertEquals(300, plant.numPlantsColor);
    }

    @Test
    public void spursAndBudsGoOnlyOnLevelsAboveTheFirstUpToFiveEach() {
        Dirt dirt = new Dirt(10, 0, true, 0, 500);
        dirt.addDirt();
        Plant plant = new Plant(10, 0, 0, 0, 0, 3, 500, dirt);
        plant.addPlantLevel();
        plant.addSpur();
        plant.addBud();
        // At level 1, spurs and buds are expected to be refused.
        assertEquals(0, plant.numSpurs + plant.numBuds);

        plant.addPlantLevel();
        for (int i = 0; i < 7; i++) {
            plant.b_addSpur = true;
            plant.b_addBud = true;
            // Each update is expected to apply the add flags once; seven rounds stop at the cap of
            // 5 each.
            plant.update();
        }
        assertEquals(5, plant.numSpurs);
        assertEquals(5, plant.numBuds);
        plant.b_removeSpur = true;
        plant.update();
        // The remove flag is expected to take one spur on the next update.
        assertEquals(4, plant.numSpurs);

        // A plant built with counts holds the levels, bud and spur that they name.
        Plant built = new Plant(10, 2, 1, 1, 0, 3, 500, dirt);
        built.draw(new Canvas(Bitmap.createBitmap(100, 500, Bitmap.Config.ARGB_8888)));
        built.b_removeSpur = true;
        built.update();
        assertEquals(2, built.numPlants);
        assertEquals(1, built.numBuds);
        assertEquals(0, built.numSpurs);
    }

    // Monster

    @Test
    public void blinkEndsOnTheTwentyFirstFrameAndTheTemporaryFaceOnTheFiftySixth() {
        // draw paints into a 400 by 400 bitmap, so the test can compare whole images.
        Monster monster = new Monster(0, 400, 100, 0);
        Bitmap open = draw(monster);
        monster.setCurrentBlink(1);
        // Blink frame 1 is expected to draw differently from the open eyes.
        assertFalse(draw(monster).sameAs(open));
        for (int i = 0; i < 21; i++) {
            monster.update();
        }
        // After 21 updates the blink is expected to be over and the drawing to match the open face
        // again.
        assertTrue(draw(monster).sameAs(open));

        monster.setCurrentExpression(2);
        for (int i = 0; i < 55; i++) {
            monster.update();
        }
        assertEquals(2, monster.getCurrentExpression());
        monster.update();
        // Expression 2 is expected to hold for 55 updates and to fall back to 1 on the 56th.
        assertEquals(1, monster.getCurrentExpression());
    }

    private static Bitmap draw(Monster monster) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        monster.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Saving and reloading

    @Test
    public void aGrownPetAndItsSoundSettingAreRebuiltFromTheSave() throws Exception {
        // A save with level 3, 2 spurs, 1 bud, 1 water, 5 dries and sound off.
        Host.savedPet(-MINUTE, HOUR).putInt("numdirts", 3).putInt("numplants", 3).putInt("numplantscolor", 3)
                .putInt("numspurs", 2).putInt("numbuds", 1).putInt("numwaters", 1).putInt("colordries", 5)
                .putBoolean("soundonstate", false).commit();

        TitlePanel panel = Host.pastLogo();

        assertEquals(3, panel.mydirt.numDirts);
        assertEquals(3, panel.myplant.numPlants);
        assertEquals(2, panel.myplant.numSpurs);
        assertEquals(1, panel.myplant.numBuds);
        // The colour is expected to be rebuilt as 5 dries less 1 water, which gives 4.
        assertEquals(4, panel.myplant.getColorNum());
        assertFalse(panel.rewardScreen.soundButton.soundOn);
        assertEquals(0f, TitlePanel.volume, 0f);
        panel.saveVars();
        // saveVars is expected to write back the saved dries and colour count, not the derived
        // colour.
        assertEquals(5, Host.prefs().getInt("colordries", 0));
        assertEquals(3, Host.prefs().getInt("numplantscolor", 0));
    }

    // Alarms and AlarmReceiver

    @Test
    public void alarmsSkipPassedWarningsAndADeadPet() throws Exception {
        Host.savedPet(-MINUTE, 30 * MINUTE);
        ActivityController<TitleScreenActivity> controller = Host.launch();
        TitlePanel panel = Host.pastLogo(controller);
        AlarmManager alarmManager = TitleScreenActivity.alarmManager;

        controller.pause();
        // The timer end has already passed, so only the two warnings and death are expected to be
        // scheduled.
        assertEquals(3, shadowOf(alarmManager).getScheduledAlarms().size());

        controller.resume();
        Host.stopThread();
        TitlePanel.deathDate.setTime(System.currentTimeMillis() - 1000);
        panel.update();
        controller.pause();
        // Once the pet is dead, pausing is expected to schedule no alarm at all.
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void nightAlarmsPostQuietlyOnTheNightChannel() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Status 2 with playnotifsound 0 is the night case.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class).putExtra("petstatus", 2).putExtra("playnotifsound", 0));
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = JobsTest.onlyNotification();
        assertEquals("Your Pet is not Happy!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("my_channel_02", posted.getChannelId());
        // The night channel is expected to be low importance, so it posts without sound.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("my_channel_02").getImportance());

        // Without the sound extra, status 3 is expected to post on the day channel.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class).putExtra("petstatus", 3));
        shadowOf(Looper.getMainLooper()).idle();

        // The second post is still expected to leave only one notification, so it replaces the
        // first.
        posted = JobsTest.onlyNotification();
        // A status 3 sent through the receiver is expected to read "Your Pet is ready for you!",
        // unlike the "Happy" title that sendNotification posts for the same status.
        assertEquals("Your Pet is ready for you!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("my_channel_01", posted.getChannelId());
    }
}
