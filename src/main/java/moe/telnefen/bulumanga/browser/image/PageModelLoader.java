/*
 * Gives Glide one fetcher per Page request. When a model cache is present, equal Page models are
 * folded into the first stored instance, so the fields PageDataFetcher sets land on one shared
 * object.
 */
package moe.telnefen.bulumanga.browser.image;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import moe.telnefen.bulumanga.browser.db.bean.Page;

public class PageModelLoader implements ModelLoader<Page, InputStream> {

    private final ModelCache<Page, Page> modelCache;

    public PageModelLoader() {
        this(null);
    }

    public PageModelLoader(ModelCache<Page, Page> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(Page model, int width, int height) {
        ModelCache<Page, Page> localCopy = modelCache;

        if (localCopy != null) {
            // Width and height are fixed at 0, so the cache entry depends only on the Page and not
            // on the requested size.
            Page cached = localCopy.get(model, 0, 0);

            if (cached == null) {
                localCopy.put(model, 0, 0, model);
            } else {
                // Reusing the cached instance keeps codes and loading times from earlier fetches
                // on the same object.
                model = cached;
            }
        }
        return new PageDataFetcher(model);
    }

}
