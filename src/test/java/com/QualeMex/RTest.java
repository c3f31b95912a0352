/*
 * Checks the generated R constants against the packaged resources by running aapt on
 * target/QualeMex.ap_, which must already be built, and searching its text output for ids, names
 * and manifest references.
 */
package com.QualeMex;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
	private static String dump(String what) throws Exception {
		// Only standard output is read, so if aapt fails the text is empty and the assertions
		// fail.
		return new String(new ProcessBuilder(("aapt dump " + what).split(" ")).start().getInputStream().readAllBytes());
	}

	@Test
	public void everyIdNamesItsResource() throws Exception {
		String table = dump("resources target/QualeMex.ap_");
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// Fields are static, so getInt(null) works; id 0x7f040001 for string/app_name
				// gives "0x7f040001 com.QualeMex:string/app_name:".
				String entry = String.format("0x%08x com.QualeMex:%s/%s:", field.getInt(null), type.getSimpleName(), field.getName());
				assertTrue(entry, table.contains(entry));
			}
		}
	}

	@Test
	public void applicationPointsAtItsResources() throws Exception {
		String manifest = dump("xmltree target/QualeMex.ap_ AndroidManifest.xml");
		String[] attributes = { "label", "icon", "banner", "theme" };
		int[] ids = { R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector };
		for (int i = 0; i < ids.length; i++) {
			// (?s) lets .* cross lines, and the trailing \n requires the id to end its line.
			String pattern = String.format("(?s).*android:%s\\(0x\\p{XDigit}+\\)=@0x%08x\n.*", attributes[i], ids[i]);
			assertTrue(attributes[i], manifest.matches(pattern));
		}
	}
}
