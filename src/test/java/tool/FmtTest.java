/*
 * Tests Fmt's empty-value checks, text cutting, date and number formatting against a fixed local
 * moment from sample(), then checks that a rounding mode or pattern given in one call never
 * carries into the next, even with eight threads formatting at once.
 */
package tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * Tests of the jobs of Fmt, then of the rules they rest on. The build pins the JVM to en-US.
 */
public class FmtTest {

	/** 18 Dec 2026 14:05:09 in the default time zone. */
	private static Date sample() {
		final Calendar cal = Calendar.getInstance();
		// Clearing first drops the milliseconds and other fields taken from the current time, so
		// every call returns exactly the same instant.
		cal.clear();
		cal.set(2026, Calendar.DECEMBER, 18, 14, 5, 9);
		return cal.getTime();
	}

	@Test
	public void emptyValuesFallBackToDefault() {
		assertTrue(Fmt.isNull(null));
		assertFalse(Fmt.isNull(""));
		assertTrue(Fmt.isEmpty(""));
		assertFalse(Fmt.isEmpty("x"));
		assertEquals("d", Fmt.ifEmpty(null, "d"));
		assertEquals("x", Fmt.ifEmpty("x", "d"));
	}

	@Test
	public void blankTextIsEmptyAndGivesDefault() {
		assertTrue(Fmt.isEmpty(" \t"));
		assertEquals("(none)", Fmt.trim("   ", "(none)", 6));
	}

	@Test
	public void negativeGoesInParentheses() {
		// Only a leading minus is moved into parentheses; text without one comes back unchanged.
		assertEquals("(1,234.50)", Fmt.negative("-1,234.50"));
		assertEquals("1,234.50", Fmt.negative("1,234.50"));
	}

	@Test
	public void trimCutsToLength() {
		// The cut keeps the first six characters, trailing space included, so nothing is stripped
		// after cutting.
		assertEquals("Hello ", Fmt.trim("Hello formatting world", "(none)", 6));
		assertEquals("Hi", Fmt.trim("Hi", "(none)", 6));
		assertEquals("(none)", Fmt.trim(null, "(none)", 6));
	}

	@Test
	public void dateUsesCallersPattern() {
		assertEquals("2026-12-18 14:05", Fmt.date(sample(), "yyyy-MM-dd HH:mm"));
		assertEquals("-", Fmt.date(null, "yyyy", "-"));
	}

	@Test
	public void longIsReadAsEpochMillis() {
		assertEquals(Fmt.date(sample(), "yyyy-MM-dd HH:mm:ss"), Fmt.date(sample().getTime(), "yyyy-MM-dd HH:mm:ss"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void dateRejectsNeitherDateNorNumber() {
		// A String is neither a Date nor a number, so it must be rejected rather than parsed.
		Fmt.date("2026-12-18", "yyyy");
	}

	@Test
	public void fixedDateForms() {
		assertEquals("18/12/2026", Fmt.dateDMY(sample()));
		assertEquals("12/18/2026", Fmt.dateMDY(sample()));
	}

	@Test
	public void fixedTimeForms() {
		assertEquals("14:05:09", Fmt.hourHMS(sample()));
		assertEquals("14:05", Fmt.hourHM(sample()));
	}

	@Test
	public void numberUsesPatternAndRounding() {
		// UP rounds away from zero: -1234.1 becomes -1235, grouped as 1,235, then wrapped in
		// parentheses.
		assertEquals("(1,235)", Fmt.number(-1234.1, RoundingMode.UP, "#,##0"));
		assertEquals("n/a", Fmt.number(null, RoundingMode.UP, "#,##0", "n/a"));
	}

	@Test
	public void negativeKeepsExponentSign() {
		// -0.00123 formats as -1.23E-3; only the leading minus turns into parentheses while the
		// exponent keeps its sign.
		assertEquals("(1.23E-3)", Fmt.number(-0.00123, RoundingMode.HALF_UP, "0.00E0"));
	}

	@Test
	public void fixedDecimals() {
		assertEquals("1,234.50", Fmt.number2(1234.5));
		// HALF_UP rounds -0.0005 to -0.001 at three decimals, shown as (0.001).
		assertEquals("(0.001)", Fmt.number3(-0.0005, RoundingMode.HALF_UP));
		assertEquals("1.2345", Fmt.number4(1.23459, RoundingMode.DOWN));
	}

	@Test
	public void roundingModeDoesNotLeakIntoNextCall() {
		assertEquals("3", Fmt.number(2.5, RoundingMode.UP, "0"));
		// With a null mode the expected 2 is half-even rounding, so the UP from the line before
		// must not persist.
		assertEquals("2", Fmt.number(2.5, null, "0"));
		assertEquals("0.13", Fmt.number2(0.125, RoundingMode.HALF_UP));
		assertEquals("0.12", Fmt.number2(0.125, null));
	}

	@Test
	public void threadsDoNotShareFormatterState() throws Exception {
		final ExecutorService pool = Executors.newFixedThreadPool(8);
		final List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
		for (int t = 1; t <= 8; t++) {
			// Thread t formats day 18 + t, so t = 1 gives 19/12/2026 and t = 8 gives 26/12/2026.
			final Date date = new Date(sample().getTime() + t * 86400000L);
			final String dmy = (18 + t) + "/12/2026";
			final RoundingMode round = t % 2 == 0 ? RoundingMode.UP : RoundingMode.DOWN;
			final String rounded = t % 2 == 0 ? "0.13" : "0.12";
			results.add(pool.submit(() -> {
				for (int i = 0; i < 2000; i++) {
					// Modes alternate by thread (UP gives 0.13, DOWN gives 0.12) and the pattern
					// gains a digit suffix each pass, so any formatter state shared between
					// threads would show up as a wrong string.
					if (!dmy.equals(Fmt.dateDMY(date)) || !rounded.equals(Fmt.number2(0.125, round))
							|| !(dmy + i).equals(Fmt.date(date, "dd/MM/yyyy" + i))) {
						return false;
					}
				}
				return true;
			}));
		}
		for (final Future<Boolean> result : results) {
			// get() rethrows an exception from a task, so a thread that throws also fails the
			// test.
			assertTrue(result.get());
		}
		pool.shutdown();
	}
}
