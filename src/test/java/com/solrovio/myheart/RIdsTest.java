/*
 * Reads the R.java that aapt writes under target/aapt-r and compares each id with the same field
 * of the compiled R class, reached by reflection.
 */
package com.solrovio.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The committed R.java is what javac compiles: aapt's ids must be the same. */
public class RIdsTest {

	@Test
	public void aaptIdsMatchCommittedR() throws Exception {
		// A class line sets the nested class for the field lines after it; a field line gives name
		// and hex value, decoded by Integer.decode.
		Pattern type = Pattern.compile("class (\\w+) \\{");
		Pattern field = Pattern.compile("int (\\w+)=(0x\\w+);");
		String current = null;
		int checked = 0;
		for (String line : Files.readAllLines(Paths.get("target/aapt-r/R.java"))) {
			Matcher t = type.matcher(line);
			Matcher f = field.matcher(line);
			if (t.find()) {
				current = t.group(1);
			} else if (f.find()) {
				int committed = Class.forName("com.solrovio.myheart.R$" + current).getField(f.group(1)).getInt(null);
				assertEquals(current + "." + f.group(1), (int) Integer.decode(f.group(2)), committed);
				checked++;
			}
		}
		// Fails if the patterns matched nothing, which would otherwise pass without comparing.
		assertTrue(checked > 0);
	}
}
