/*
 * Captures the generic type List<Source> for Gson, used by JsonHelper.parseSources.
 */
package moe.telnefen.bulumanga.browser.net;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Source;

final class SourceListType extends com.google.gson.reflect.TypeToken<List<Source>> {
}
