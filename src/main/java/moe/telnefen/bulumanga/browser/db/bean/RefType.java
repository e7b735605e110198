/*
 * Names the two kinds of target a home feed item can point to, which Gson reads from the JSON
 * strings "manga" and "list", and hands out the click listener that opens the matching screen.
 */
package moe.telnefen.bulumanga.browser.db.bean;

import android.content.Context;
import android.view.View;

import com.google.gson.annotations.SerializedName;

/**
 * What a home feed href names. "manga": a manga, href "/bulu/detail/{mangaId}", opened in
 * DetailActivity. "list": a manga list, href the list path without its page number (for example
 * "/buluV2/list/m/genre/action"), opened in FetchMangaListActivity, which appends "/{page}".
 */
public enum RefType {
    @SerializedName("manga")
    MANGA,
    @SerializedName("list")
    LIST;

    /**
     * The click that reports home_click with the entry's title and opens the screen the href
     * names; a list screen is titled with itemTitle.
     */
    public static View.OnClickListener generateOnClick(Context ctx, String entryTitle, String itemTitle,
                                                       RefType refType, String href) {
        // Each call returns a new listener that holds these five values.
        return new RefTypeClickListener(ctx, entryTitle, itemTitle, refType, href);
    }
}
