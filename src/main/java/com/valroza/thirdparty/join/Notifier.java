/*
 * Schedules local notifications on one background HandlerThread, posting each runnable with a
 * token derived from the notification id. Because of that token, a pending notification can be
 * replaced or cancelled by id before it fires. When a runnable fires, it shows its notification
 * only if isAppOnBackground returns false.
 */
package com.valroza.thirdparty.join;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Date;
import java.util.List;

public class Notifier {

	private static Handler mHandler;

	private static boolean initialized = false;

	/**
	 * The first call starts the thread and sets the flag, so every later call reuses the same
	 * handler and looper.
	 */
	private static Handler getHandler() {
		if (initialized == false) {
			initialized = true;
			HandlerThread handlerThread = new HandlerThread("Notifier");
			handlerThread.start();
			mHandler = new Handler(handlerThread.getLooper());
		}
		return mHandler;
	}

	// 一次性推送API
	/** Creates a new notification and registers the PendingIntent.
	 *
	 * @param delayInSeconds - Delay in seconds before the notification is posted
	 * @param message - The message displayed on both notification bar and canvas
	 * @param notificationId - The id used for identifying the notification
	 */
	public static void registerLocalNotification(final Context context, long delayInSeconds, final String message, final int notificationId) {
		System.out.println("register=====message=================="+message);
		final Notification notification = new Notification();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Resources resources = context.getResources();
		int icon = resources.getIdentifier("icon", "drawable", context.getPackageName());
		int myNameId = resources.getIdentifier("app_name", "string", context.getPackageName());
		String myName = context.getString(myNameId);

		notification.icon = icon;

		notification.vibrate = new long[]{0, 100, 200, 300};
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Seconds become milliseconds; for example, a delay of 90 becomes 90000.
		long delayInMilliseconds = delayInSeconds * 1000;

		// The displayed timestamp is the planned wall-clock post time.
		notification.when = System.currentTimeMillis() + delayInMilliseconds;
		notification.tickerText = message;

		// Tapping the notification starts the class of the passed context, so that context is
		// expected to be an Activity.
		Intent notificationIntent = new Intent(context, context.getClass());

		// Both scheduling methods use myNameId as the request code, so they resolve to one
		// PendingIntent that FLAG_UPDATE_CURRENT updates in place.
		PendingIntent contentIntent = PendingIntent.getActivity(context, myNameId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, myName, message, contentIntent);

		// The interned string is the same object for equal ids, which lets
		// removeCallbacksAndMessages match the token by identity. Uptime does not advance in deep
		// sleep, so the post can come later than the wall-clock delay.
		getHandler().postAtTime(
				new Runnable() {
					public void run() {
						// Posts only when isAppOnBackground returns false, which happens when the
						// app process is neither foreground nor visible, or is not found.
						if(!isAppOnBackground(context)){
							NotificationManager notificationManager = getNotificationManager(context);
							notificationManager.notify(notificationId, notification);

						}
					}
				},
				Integer.toString(notificationId).intern(),
			    SystemClock.uptimeMillis() + delayInMilliseconds);
	}

	// 固定时间推送
    /** Creates a new notification at a fixed time of day and registers the PendingIntent.
     *
     * @param schedule - Schedule as "hour-minute[-second]|message|days"
     * @param notificationId - The id used for identifying the notification
     */
	public static void registerLocalNotificationAll(final Context
            context, String schedule, final int notificationId) {
        System.out.println("message==============" + schedule);
        NotificationManager notificationManager = getNotificationManager(context);
        // Clears any notification already shown or pending under this id before scheduling again.
        notificationManager.cancel(notificationId);
        // Pending runnables for this id are dropped too, so each id keeps at most one scheduled
        // post from this path.
        getHandler().removeCallbacksAndMessages(Integer.toString(notificationId).intern());
        // The schedule "20-30|Hello|0" gives hour 20, minute 30, no seconds, day offset 0 and
        // message "Hello". All three parts and both time fields are required.
        String[] parts = schedule.split("\\|");
        String[] timeParts = parts[0].split("\\-");
        long hour = Integer.parseInt(timeParts[0]);
        long minute = Integer.parseInt(timeParts[1]);
        long secondsInMilliseconds = 0;
        if (timeParts.length > 2) {
            secondsInMilliseconds = Integer.parseInt(timeParts[2]) * 1000;
        }
        // The day value adds that many whole days on top of the next matching time.
        int day = Integer.parseInt(parts[2]);

        String message = parts[1];
        final Notification notification = new Notification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        Resources resources = context.getResources();
        int icon = resources.getIdentifier("icon", "drawable",
                context.getPackageName());
        int myNameId = resources.getIdentifier("app_name", "string",
                context.getPackageName());
        String myName = context.getString(myNameId);

        notification.icon = icon;
        notification.vibrate = new long[]{0, 100, 200, 300};
        notification.defaults |= Notification.DEFAULT_SOUND;

        long delayInMilliseconds;
        Date currenTime = TimeUtil.currentTime();
        Date datenow = TimeUtil.StringToDate(TimeUtil.format(currenTime,
                "yyyy-MM-dd"));
        // With currenTime 75,600,000 ms past datenow (21:00) and a target of 20:30 (73,800,000),
        // the else branch gives 73,800,000 + 86,400,000 − 75,600,000 = 84,600,000 ms, or 23.5
        // hours.
        long hourAndMinuteInMilliseconds = (hour * 60 * 60 * 1000 + minute * 60 * 1000);
        // If today's target time has already passed, schedule for the next day
        if ((currenTime.getTime() - datenow.getTime()) <= hourAndMinuteInMilliseconds + secondsInMilliseconds) {
            // At exactly the target time the comparison is inclusive, so the delay is zero plus
            // any day offset.
            delayInMilliseconds = (hourAndMinuteInMilliseconds
                    + secondsInMilliseconds + day * 24L * 60 * 60 * 1000)
                    - (currenTime.getTime() - datenow.getTime());
        } else {
            // The 24L keeps day arithmetic in long so large day counts cannot overflow int.
            delayInMilliseconds = (hourAndMinuteInMilliseconds
                    + secondsInMilliseconds + 24 * 60 * 60 * 1000 + day * 24L * 60 * 60 * 1000)
                    - (currenTime.getTime() - datenow.getTime());
        }
        notification.when = System.currentTimeMillis() + delayInMilliseconds;
        notification.tickerText = message;

        Intent notificationIntent = new Intent(context, context.getClass());

        PendingIntent contentIntent = PendingIntent.getActivity(context, myNameId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, myName, message, contentIntent);

        getHandler().postAtTime(
                new Runnable() {
                    public void run() {
                        System.out.println("推送ing==================");
                        if(!isAppOnBackground(context)){
                            System.out.println("游戏在后台开启推送==================");
                            NotificationManager notificationManager = getNotificationManager(context);
                            notificationManager.notify(notificationId, notification);
                        }

                    }
                },
                Integer.toString(notificationId).intern(),
                SystemClock.uptimeMillis() + delayInMilliseconds);
    }


	private static NotificationManager getNotificationManager(Context context){
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Removes the current notification and creates a new one
	 *
	 * @param delayInSeconds - Delay in seconds before the notification is posted
	 * @param message - The message displayed on both notification bar and canvas
	 * @param notificationId - The id used for identifying the notification
	 */
	public static void updateLocalNotification(Context context, long delayInSeconds, String message, final int notificationId) {
		// Only pending posts are removed before re-registering; a notification already on screen
		// stays.
		getHandler().removeCallbacksAndMessages(Integer.toString(notificationId).intern());
		registerLocalNotification(context, delayInSeconds, message, notificationId);
	}

	/** Removes the current notification
	 *
	 * @param notificationId - The id used for identifying the notification
	 */
	public static void cancelLocalNotification(int notificationId) {
		// Cancels only scheduled posts for this id; it does not call NotificationManager.cancel.
		getHandler().removeCallbacksAndMessages(Integer.toString(notificationId).intern());
	}

	/** Removes all notifications */
	public static void cancelLocalNotificationAll() {
		// A null token makes the handler drop every pending runnable and message for all ids.
		getHandler().removeCallbacksAndMessages(null);
	}

	/**
	 * Returns true when the process named after the package has foreground or visible importance.
	 * It returns false when that process has any other importance or when no process matches.
	 */
	public static boolean isAppOnBackground(Context context) {
		boolean isonBack=false;
		System.out.println("判断游戏当前状态==================");
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& appProcess.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					System.out.println("游戏当前为进入后台==================");
					return false;
				} else {
					System.out.println("游戏当前为屏幕前端==================");
					return true;
				}
			}
		}
		return isonBack;
	}

}
