/*
 * Captures the generic type List<Entry> for Gson, used by JsonHelper.parseEntries.
 */
package moe.telnefen.bulumanga.browser.net;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Entry;

final class EntryListType extends com.google.gson.reflect.TypeToken<List<Entry>> {

}
