/*
 * Provides one lazily built Retrofit instance over HttpClientHelper's shared client, with a Gson
 * converter. It also declares Api, the server endpoints that Retrofit turns into calls. Each Api
 * method returns a Call that runs only when executed or enqueued. Results arrive as beans, lists
 * of beans, or raw JsonObject or JsonArray values that callers parse themselves, for example with
 * JsonHelper.
 */
package moe.telnefen.bulumanga.browser.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.util.List;

import moe.telnefen.bulumanga.browser.db.bean.Manga;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class RetrofitHelper {
	private static Retrofit instance;

	public static Retrofit getRetrofit() {
		return instance == null ? createRetrofit() : instance;
	}

	private static Retrofit createRetrofit() {
		synchronized (RetrofitHelper.class) {
			// The check is repeated under the lock, so concurrent first callers build only one
			// instance.
			if (instance == null) {
				instance = new Retrofit.Builder()
						.client(HttpClientHelper.getClient())
						.addConverterFactory(GsonConverterFactory.create())
						.baseUrl("http://api-host.example")
						.build();
			}
		}


		return instance;
	}

	public interface Api {

		/**
		 * A leading slash resolves the path from the host root; for example, mangaId 42 with
		 * source "a" requests /buluV2/detail/m/42?source=a.
		 */
		@GET("/buluV2/detail/m/{mangaId}")
		Call<Manga> getManga(@Path("mangaId") int mangaId,
		                     @Query("source") String source);

		/**
		 * Path segments are filled in order: source, then mangaId, then chapterId.
		 */
		@GET("/buluV2/page/m/{source}/{mangaId}/{chapterId}")
		Call<JsonObject> getPages(@Path("source") String source,
						  @Path("mangaId") int mangaId,
						  @Path("chapterId") int chapterId);

		/**
		 * pageNum selects the page of the latest list, and lang is sent as a query parameter.
		 */
		@GET("/buluV2/list/m/latest/{pageNum}")
		Call<JsonObject> getLatest(@Path("pageNum") int pageNum,
						   @Query("lang") String lang);

		@GET("/buluV2/list/m/ranking/{pageNum}")
		Call<JsonObject> getRank(@Path("pageNum") int pageNum,
						 @Query("lang") String lang);

		@GET("/buluV2/language")
		Call<JsonArray> getLanguages();

		/**
		 * Unlike the other endpoints, this one uses the /bulu prefix rather than /buluV2.
		 */
		@GET("/bulu/detail/{mangaId}")
		Call<JsonObject> getDetail(@Path("mangaId") int mangaId);

		@GET("/buluV2/home/m/genre/{destiny}")
		Call<JsonObject> getCategories(@Path("destiny") String destiny,
		                       @Query("lang") String lang);

		@GET
		Call<JsonObject> getCategoryMangaList(@Url String url,
		                              @Query("lang") String lang);

		@GET("/buluV2/home/m/2")
		Call<JsonArray> getFeature(@Query("lang") String lang);

		@GET("/buluV2/home/hotRelease")
		Call<List<Manga>> getHotRelease();

		@GET("/buluV2/home/recommend")
		Call<Manga> getRecommend();

		/**
		 * Returns the raw chapter array for a manga from one source, for the caller to parse.
		 */
		@GET("/buluV2/download/{source}/{mangaId}")
		Call<JsonArray> getChaptersForDownload(@Path("source") String source,
		                               @Path("mangaId") int mangaId);
	}
}
