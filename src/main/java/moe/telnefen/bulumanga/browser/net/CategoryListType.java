/*
 * Captures the generic type List<Category> for Gson, used by JsonHelper.parseCategories.
 */
package moe.telnefen.bulumanga.browser.net;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Category;

final class CategoryListType extends com.google.gson.reflect.TypeToken<List<Category>> {

}
