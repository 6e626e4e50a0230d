/*
 * Checks that ConfigService returns each type saveValue accepts (String, int, long, boolean,
 * float) unchanged through the matching typed getter, using the application Robolectric starts
 * from the manifest.
 */
package com.caldetro.reader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigServiceTest {

    @Test
    public void keepsEachTypeThatSaveValueTakes() {
        // the manifest's ReaderApplication opens the settings file when the app starts
        assertEquals("Caldetro", RuntimeEnvironment.getApplication().getString(com.caldetro.book.R.string.app_name));

        ConfigService.saveValue("s", "text");
        ConfigService.saveValue("i", 7);
        ConfigService.saveValue("l", 9L);
        ConfigService.saveValue("b", true);
        ConfigService.saveValue("f", 1.5f);

        assertEquals("text", ConfigService.getStringValue("s"));
        assertEquals(7, ConfigService.getIntValue("i"));
        assertEquals(9L, ConfigService.getLongValue("l"));
        assertTrue(ConfigService.getBooleanValue("b"));
        // A delta of 0 works because 1.5 is exact in binary floating point.
        assertEquals(1.5f, ConfigService.getFloatValue("f"), 0f);
        // a key that holds another type reads as 0
        assertEquals(0L, ConfigService.getLongValue("s"));
    }
}
