/*
 * Builds PageModelLoaders for Glide's registry. Every loader from one factory shares a single
 * model cache, so equal Pages map to one instance across loads.
 */
package moe.telnefen.bulumanga.browser.image;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import moe.telnefen.bulumanga.browser.db.bean.Page;

public class PageModelLoaderFactory implements ModelLoaderFactory<Page, InputStream> {

    /**
     * Holds at most 500 Page entries; Glide's ModelCache evicts the least recently used entries
     * beyond that.
     */
    private final ModelCache<Page, Page> modelCache = new ModelCache<>(500);

    @Override
    public ModelLoader<Page, InputStream> build(Context context, GenericLoaderFactory factories) {
        return new PageModelLoader(modelCache);
    }

    @Override
    public void teardown() { }

}
