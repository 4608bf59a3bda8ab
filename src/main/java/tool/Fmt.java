package tool;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Util hỗ trợ trong format
 */
public class Fmt {
	/**
	 * These shared SimpleDateFormat instances are read only inside synchronized methods, because
	 * one instance must not format on two threads at once.
	 */
	private static final SimpleDateFormat sdfDDMMYYYY = new SimpleDateFormat("dd/MM/yyyy");
	private static final SimpleDateFormat sdfMMDDYYYY = new SimpleDateFormat("MM/dd/yyyy");
	private static final SimpleDateFormat sdfHHMMSS = new SimpleDateFormat("HH:mm:ss");
	private static final SimpleDateFormat sdfHHMM = new SimpleDateFormat("HH:mm");
	
	/**
	 * Grouped patterns with fixed fraction digits; their rounding mode is changed on every call by
	 * the number methods.
	 */
	private static final DecimalFormat df2Percission = new DecimalFormat("#,##0.00");
	private static final DecimalFormat df3Percission = new DecimalFormat("#,##0.000");
	private static final DecimalFormat df4Percission = new DecimalFormat("#,##0.0000");
	/**
	 * Caches keyed by pattern string; they grow by one entry per new pattern and are guarded by
	 * the class lock in getSdf and getDf.
	 */
	private static final Map<String, SimpleDateFormat> sdfs = new HashMap<String, SimpleDateFormat>();
	private static final Map<String, DecimalFormat> dfs = new HashMap<String, DecimalFormat>();

	public static boolean isNull(final Object obj) {
		if (obj == null) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(final Object value) {
		// Emptiness is judged by toString().trim(), so "   " counts as empty while the number 0
		// does not, since it prints as "0".
		if (isNull(value) || "".equals(value.toString().trim())) {
			return true;
		}
		return false;
	}

	/**
	 * Truong hop object rong thi tra ve gia tri {@code defaultValue}, nguoc lai
	 * thì trả về chính object đó
	 */
	public static Object ifEmpty(final Object object, final Object defaultValue) {
		if (isEmpty(object)) {
			return defaultValue;
		}
		return object;
	}

	/**
	 * nếu dấu âm thì chuyển thành trong ngoac đơn
	 */
	public static String negative(String value) {
		// Only the leading minus is removed, so "-1,234.50" becomes "(1,234.50)" and an exponent
		// keeps its sign. Input must not be null.
		if (value.startsWith("-")) {
			return "(" + value.substring(1) + ")";
		}
		return value;
	}
	
	public static String trim(String value, final String defaultValue, final int length) {
		// ifEmpty returns the same string or null, so the cast cannot fail; a blank string falls
		// through to defaultValue. A negative length makes substring throw.
		value = (String) ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		if (value.length() > length) {
			// For example, "abcdef" with length 3 gives "abc".
			return value.substring(0, length);
		}
		return value;
	}

	/**
	 * Lấy string của date theo format, trả về {@code defaultValue} khi object rỗng
	 */
	public static synchronized String date(Object value, final String format, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		// A Long is read as epoch milliseconds. Values that are neither Date nor Number make
		// format throw IllegalArgumentException.
		if (value instanceof Long) {
			value = new Date((Long) value);
		}
		// A malformed pattern makes the SimpleDateFormat constructor inside getSdf throw, and
		// nothing is cached.
		final SimpleDateFormat sdf = getSdf(format);
		return sdf.format(value);
	}

	public static String date(Object value, final String format) {
		return date(value, format, "");
	}

	public static synchronized String dateDMY(Object value, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		if (value instanceof Long) {
			value = new Date((Long) value);
		}
		return sdfDDMMYYYY.format(value);
	}

	public static String dateDMY(Object value) {
		return dateDMY(value, "");
	}

	public static synchronized String dateMDY(Object value, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		if (value instanceof Long) {
			value = new Date((Long) value);
		}
		return sdfMMDDYYYY.format(value);
	}

	public static String dateMDY(Object value) {
		return dateMDY(value, "");
	}

	public static synchronized String hourHMS(Object value, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		if (value instanceof Long) {
			value = new Date((Long) value);
		}
		return sdfHHMMSS.format(value);
	}

	public static String hourHMS(Object value) {
		return hourHMS(value, "");
	}

	public static synchronized String hourHM(Object value, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		if (value instanceof Long) {
			value = new Date((Long) value);
		}
		return sdfHHMM.format(value);
	}

	public static String hourHM(Object value) {
		return hourHM(value, "");
	}

	public static synchronized String number(Object value, final RoundingMode round, final String format, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}

		final DecimalFormat df = getDf(format);
		// The cached formatter keeps the last caller's rounding mode, so resetting it to HALF_EVEN
		// first stops a previous mode from leaking into a call made with a null round.
		df.setRoundingMode(RoundingMode.HALF_EVEN);
		if (round != null) {
			df.setRoundingMode(round);
		}
		// For example, -1234.5 with "#,##0.00" formats as "-1,234.50" and is returned as
		// "(1,234.50)".
		return negative(df.format(value));
	}

	public static String number(Object value, final RoundingMode round, final String format) {
		// Passing "" as the default means blank input yields "", and negative leaves that
		// unchanged.
		return negative(number(value, round, format, ""));
	}
	
	public static String number(final Object value, final String format) {
		return negative(number(value, RoundingMode.HALF_EVEN, format, ""));
	}

	public static synchronized String number2(Object value, final RoundingMode round, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		final DecimalFormat df = df2Percission;
		// With 2.125, the default HALF_EVEN gives "2.12" and HALF_UP gives "2.13", because the
		// halfway digit goes to the even neighbour only in the first case.
		df.setRoundingMode(RoundingMode.HALF_EVEN);
		if (round != null) {
			df.setRoundingMode(round);
		}
		return negative(df.format(value));
	}

	public static String number2(Object value, final RoundingMode round) {
		return negative(number2(value, round, ""));
	}
	
	public static String number2(Object value) {
		return negative(number2(value, RoundingMode.HALF_EVEN, ""));
	}

	public static synchronized String number3(Object value, final RoundingMode round, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}
		final DecimalFormat df = df3Percission;
		df.setRoundingMode(RoundingMode.HALF_EVEN);
		if (round != null) {
			df.setRoundingMode(round);
		}
		return negative(df.format(value));
	}

	public static String number3(Object value, final RoundingMode round) {
		return negative(number3(value, round, ""));
	}
	
	public static String number3(Object value) {
		return negative(number3(value, RoundingMode.HALF_EVEN, ""));
	}

	public static synchronized String number4(Object value, final RoundingMode round, final String defaultValue) {
		value = ifEmpty(value, null);
		if (value == null) {
			return defaultValue;
		}

		final DecimalFormat df = df4Percission;
		df.setRoundingMode(RoundingMode.HALF_EVEN);
		if (round != null) {
			df.setRoundingMode(round);
		}
		return negative(df.format(value));
	}

	public static String number4(Object value, final RoundingMode round) {
		return negative(number4(value, round, ""));
	}
	
	public static String number4(Object value) {
		return negative(number4(value, RoundingMode.HALF_EVEN, ""));
	}

	private static synchronized SimpleDateFormat getSdf(final String format) {
		SimpleDateFormat sdf = sdfs.get(format);
		if (sdf == null) {
			// The lock is reentrant, so date, which already holds the class lock, can call this
			// without blocking. One formatter is built per distinct pattern and reused afterwards.
			sdfs.put(format, sdf = new SimpleDateFormat(format));
		}
		return sdf;
	}

	private static synchronized DecimalFormat getDf(final String format) {
		DecimalFormat df = dfs.get(format);
		if (df == null) {
			// A DecimalFormat pattern that cannot be parsed throws IllegalArgumentException here
			// and is not stored.
			dfs.put(format, df = new DecimalFormat(format));
		}
		return df;
	}

}
