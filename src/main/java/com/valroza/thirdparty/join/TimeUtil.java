package com.valroza.thirdparty.join;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date helpers for Notifier's daily schedule. */
public class TimeUtil {

	public static Date currentTime() {
		return new Date();
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/** Parses "yyyy-MM-dd" into that day's midnight; null when the text is not such a date. */
	public static Date StringToDate(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
