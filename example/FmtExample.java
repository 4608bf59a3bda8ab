import java.math.BigDecimal;
import java.math.RoundingMode;

import tool.Fmt;

/**
 * Shows what tool.Fmt makes of a number, a time in epoch milliseconds and a text.
 * Run: java -cp target/classes example/FmtExample.java 1234.5 1766048707000 "Hello formatting world"
 */
public class FmtExample {
	public static void main(final String[] args) {
		final BigDecimal number = Fmt.isEmpty(args[0]) ? null : new BigDecimal(args[0]);
		final Long time = Fmt.isEmpty(args[1]) ? null : Long.valueOf(args[1]);
		System.out.println("number2: " + Fmt.number2(number));
		System.out.println("number3: " + Fmt.number3(number));
		System.out.println("number4: " + Fmt.number4(number));
		System.out.println("number #,##0 UP: " + Fmt.number(number, RoundingMode.UP, "#,##0"));
		System.out.println("date yyyy-MM-dd HH:mm: " + Fmt.date(time, "yyyy-MM-dd HH:mm"));
		System.out.println("dateDMY: " + Fmt.dateDMY(time));
		System.out.println("dateMDY: " + Fmt.dateMDY(time));
		System.out.println("hourHMS: " + Fmt.hourHMS(time));
		System.out.println("hourHM: " + Fmt.hourHM(time));
		System.out.println("trim 6: " + Fmt.trim(args[2], "(none)", 6));
	}
}
