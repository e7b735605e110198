/*
 * Single helper giving the primary language subtag of the default locale, so "pt-BR" yields "pt".
 */
package moe.telnefen.bulumanga.browser.network;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Returns the device's language code, such as "en" or "id". It is taken from the language tag,
     * because Locale.getLanguage() may give the old code "in" for Indonesian.
     */
    public static String getCurrentLanguage() {
        return Locale.getDefault().toLanguageTag().split("-")[0];
    }
}
