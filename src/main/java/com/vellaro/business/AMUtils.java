package com.vellaro.business;

import android.content.res.Resources;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the whole app: empty checks, number and date text, dp conversion.
 * Dates are "dd/MM/yyyy", times "HH:mm", date-times "dd/MM/yyyy HH:mm". Numbers use '.' as the
 * decimal separator and no grouping.
 */
public class AMUtils {

	public static final String DATE_FORMAT = "dd/MM/yyyy";
	public static final String TIME_FORMAT = "HH:mm";
	public static final String DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm";

	private AMUtils() {
	}

	/**
	 * Serves strings and the Object values of list items alike; a non-string is judged by its
	 * toString text.
	 */
	public static boolean isNullOrEmpty(Object value) {
		return value == null || value.toString().length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isNullOrEmpty(value);
	}

	/**
	 * Rounds half up to the given number of decimals, e.g. 1234.5 with 2 gives "1234.50".
	 */
	public static String formatNumber(double value, int decimals) {
		StringBuilder pattern = new StringBuilder("0");
		if (decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++) {
				pattern.append('0');
			}
		}
		DecimalFormat format = new DecimalFormat(pattern.toString(), new DecimalFormatSymbols(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}

	/**
	 * Null, empty or unreadable text gives 0.
	 */
	public static double parseDouble(String value) {
		if (isNullOrEmpty(value)) {
			return 0;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Uses the device display density, so no Context is needed.
	 */
	public static int dpToPx(int dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * A null date gives "".
	 */
	public static String formatDate(Date date) {
		return format(date, DATE_FORMAT);
	}

	/**
	 * Reads "dd/MM/yyyy HH:mm", "dd/MM/yyyy" or "HH:mm", so every text written by formatDate,
	 * formatTime and formatDateTime reads back. Null, empty or unreadable text gives null.
	 */
	public static Date parseDate(String value) {
		if (isNullOrEmpty(value)) {
			return null;
		}
		String[] patterns = new String[] { DATE_TIME_FORMAT, DATE_FORMAT, TIME_FORMAT };
		for (int i = 0; i < patterns.length; i++) {
			SimpleDateFormat format = new SimpleDateFormat(patterns[i], Locale.US);
			format.setLenient(false);
			try {
				return format.parse(value.trim());
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	public static String formatTime(Date date) {
		return format(date, TIME_FORMAT);
	}

	public static String formatDateTime(Date date) {
		return format(date, DATE_TIME_FORMAT);
	}

	/**
	 * Date and time a document was saved, as formatDateTime writes it.
	 */
	public static String formatDocumentDate(Date date) {
		return formatDateTime(date);
	}

	/**
	 * Simple class name for log text; null gives "null".
	 */
	public static String getClassName(Object object) {
		if (object == null) {
			return "null";
		}
		return object.getClass().getSimpleName();
	}

	private static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
