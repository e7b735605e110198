/*
 * Captures the generic type List<Chapter> for Gson, used by JsonHelper.parseDetail.
 */
package moe.telnefen.bulumanga.browser.net;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Chapter;

final class ChapterListType extends com.google.gson.reflect.TypeToken<List<Chapter>> {
}
