/*
 * Tests Notifier's static calls against Robolectric's clock. A one-off notification is posted
 * after its delay only while the process is not in the foreground. An update replaces a pending
 * notification, and both cancel calls stop pending ones. The daily form
 * "hour-minute[-second]|text|days" is timed from the local time of day. Time moves through
 * ShadowSystemClock, and Notifier's private static mHandler looper is then idled, so that field
 * name must match Notifier. One test changes the default time zone, and tearDown restores it.
 */
package com.valroza.thirdparty.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

/** Local notifications through Notifier's static calls. */
@RunWith(RobolectricTestRunner.class)
public class NotifierTest {
    /**
     * One hour is 3,600,000 ms, and one day is 86,400,000 ms.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    private Application context;
    private NotificationManager notificationManager;
    private TimeZone timeZone;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cached importance counts as background, so notifications are posted unless a test
        // changes it.
        setImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
        // The zone is saved so that the zone set in the daily test does not leak into other tests.
        timeZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
    }

    private void setImportance(int importance) {
        // Makes this the only running process, so its importance alone decides whether a
        // notification is posted.
        RunningAppProcessInfo process = new RunningAppProcessInfo(context.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private void advance(Duration duration) {
        // Advancing the clock alone runs nothing; the idle step then runs every task on the
        // handler that is due by the new time.
        ShadowSystemClock.advanceBy(duration);
        Handler handler = ReflectionHelpers.getStaticField(Notifier.class, "mHandler");
        shadowOf(handler.getLooper()).idle();
    }

    @Test
    public void oneOffPostsAfterItsDelayOnlyInTheBackground() {
        Notifier.registerLocalNotification(context, 30, "Energy is full", 1);
        // At 29 of 30 seconds the notification is not yet due; one more second makes it due.
        advance(Duration.ofSeconds(29));
        assertNull(shadowOf(notificationManager).getNotification(1));
        advance(Duration.ofSeconds(1));
        Notification notification = shadowOf(notificationManager).getNotification(1);
        // The expected notification uses the "icon" drawable and the title "ValroZa".
        assertEquals(context.getResources().getIdentifier("icon", "drawable", context.getPackageName()), notification.icon);
        assertEquals("ValroZa", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Energy is full", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // In the foreground, the notification is expected to be skipped even after it falls due.
        setImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        Notifier.registerLocalNotification(context, 30, "Energy is full", 2);
        advance(Duration.ofSeconds(30));
        assertNull(shadowOf(notificationManager).getNotification(2));
    }

    @Test
    public void updateReplacesAndCancelStopsThePendingOne() {
        Notifier.registerLocalNotification(context, 60, "old", 3);
        // The same id 3 replaces the 60-second one, so only "new" appears, after 10 seconds.
        Notifier.updateLocalNotification(context, 10, "new", 3);
        Notifier.registerLocalNotification(context, 10, "cancelled", 4);
        Notifier.cancelLocalNotification(4);
        advance(Duration.ofSeconds(60));
        assertEquals("new", shadowOf(notificationManager).getNotification(3).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(notificationManager).getNotification(4));

        Notifier.registerLocalNotification(context, 10, "one-off", 5);
        // The daily form: time 20:30, text "daily" and a days field of 0.
        Notifier.registerLocalNotificationAll(context, "20-30|daily|0", 6);
        Notifier.cancelLocalNotificationAll();
        // Two days covers a 20:30 slot that falls either today or tomorrow.
        advance(Duration.ofDays(2));
        assertNull(shadowOf(notificationManager).getNotification(5));
        assertNull(shadowOf(notificationManager).getNotification(6));
    }

    /** Registers the daily form and returns how long the call took. */
    private long registerDaily(String schedule, int notificationId) {
        long before = System.currentTimeMillis();
        Notifier.registerLocalNotificationAll(context, schedule, notificationId);
        return System.currentTimeMillis() - before;
    }

    /** The delay is counted from the time read at the start of the call: when may be late by the call's length. */
    private void assertPostedAt(long expected, long slack, int notificationId) {
        // A positive value means the notification was posted after the expected time.
        long late = shadowOf(notificationManager).getNotification(notificationId).when - expected;
        assertTrue(late + " ms late", late >= 0 && late <= slack);
    }

    @Test
    public void dailyDelayCountsFromTheTimeOfDay() {
        // A zone in which it is now about 18:00, and today's midnight there.
        long minutes = Math.floorMod(18 * HOUR - System.currentTimeMillis() % DAY, DAY) / 60000;
        // The offset equals 18:00 minus the current UTC time of day. At 05:15 UTC this gives 765
        // minutes, or "GMT+12:45", where it is then 18:00. Seconds are dropped, so local time is
        // between 18:00:00 and 18:00:59.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", minutes / 60, minutes % 60)));
        Calendar calendar = Calendar.getInstance();
        // These four calls set the calendar to today's midnight in the new zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight plus 20.5 hours gives 20:30 today, about two and a half hours ahead.
        long halfPastEight = calendar.getTimeInMillis() + 20 * HOUR + 30 * 60 * 1000L;

        // Each registration's own duration becomes its allowed lateness.
        long[] slack = {registerDaily("20-30|later today|0", 7), registerDaily("17-00|already past|0", 8),
                registerDaily("20-30|two days on|2", 9), registerDaily("20-30-15|with seconds|0", 10),
                registerDaily("20-30|a month on|30", 11)};
        // Thirty-one days covers the 30-day entry.
        advance(Duration.ofDays(31));
        assertPostedAt(halfPastEight, slack[0], 7);
        // At 18:00, 17:00 is already past, so the notification moves to tomorrow: 20:30 minus 3.5
        // hours plus one day.
        assertPostedAt(halfPastEight - 3 * HOUR - 30 * 60 * 1000L + DAY, slack[1], 8);
        // A days field of 2 adds two days to tonight's 20:30.
        assertPostedAt(halfPastEight + 2 * DAY, slack[2], 9);
        // A third time component adds seconds, here 15.
        assertPostedAt(halfPastEight + 15 * 1000L, slack[3], 10);
        // A days field of 30 adds thirty days.
        assertPostedAt(halfPastEight + 30 * DAY, slack[4], 11);
    }
}
