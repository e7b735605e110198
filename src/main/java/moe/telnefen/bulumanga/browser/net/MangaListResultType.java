/*
 * Gives Gson the MangaListResult type for JsonHelper.parseMangaList.
 */
package moe.telnefen.bulumanga.browser.net;

import moe.telnefen.bulumanga.browser.db.bean.MangaListResult;

final class MangaListResultType extends com.google.gson.reflect.TypeToken<MangaListResult> {
}
