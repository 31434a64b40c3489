/*
 * Checks that LanguageManager resolves locales against a supported list holding only zh-CN. zh-TW
 * matches by language, and fr-FR falls back to the default, which is also zh-CN. Changing to an
 * unsupported tag saves and configures the default, and wrapContext applies it to the wrapped
 * context's resources.
 */
package com.peltelin.driver.other.lang;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** A1: the app language is matched against the supported list (zh-CN only), chosen and saved. */
@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {

    @Test
    public void sameLanguageMatchesAnyCountryOtherLanguagesGetTheDefault() {
        LanguageManager manager = new LanguageManager();

        // Same language with another country resolves to zh-CN; an unrelated language gets the
        // same result through the fallback.
        assertEquals(new Locale("zh", "CN"), manager.findMatchingLocale(new Locale("zh", "TW")));
        assertEquals(new Locale("zh", "CN"), manager.findMatchingLocale(Locale.FRANCE));
    }

    @Test
    public void changingToAnUnsupportedLanguageSavesAndAppliesTheDefault() {
        LanguageManager manager = new LanguageManager();

        manager.changeLanguage("en-US");

        assertEquals("zh-CN", manager.getSavedLanguage());
        assertEquals("zh-CN", manager.getConfiguredLanguageTag());
        // Wrapping the application shows the change took effect: the first locale of the wrapped
        // configuration is zh-CN, not en-US.
        Context wrapped = manager.wrapContext(HHDriverApplication.getInstance());
        assertEquals(new Locale("zh", "CN"), wrapped.getResources().getConfiguration().getLocales().get(0));
    }
}
