/*
 * Shows one manga's detail screen, keyed by the "mangaId" intent extra. onCreate binds the views,
 * prepares the detail request and asks DbHelper for the manga; bindMangaInfo then fills the header
 * and cover and either loads chapters from DbHelper or goes straight to setupChapterTabs, which
 * builds or refreshes the two-tab pager. Package-visible fields such as manga, chapters, history,
 * sourceName and favorited hold the shared state read by these methods, and DbHelper is handed
 * callback objects built with this activity. The options menu toggles the favorite, the source
 * line opens a picker, the failure panel retries the request, and read or download open a
 * full-version dialog.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.DbHelper;
import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.db.bean.Favorite;
import moe.telnefen.bulumanga.browser.db.bean.History;
import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.db.bean.Source;
import moe.telnefen.bulumanga.browser.net.RetrofitHelper;
import moe.telnefen.bulumanga.browser.network.DensityUtils;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class DetailActivity extends BaseActivity
        implements View.OnClickListener, OnItemClickListener, OnRefreshStateListener {
    /**
     * Static, so one Handler is shared by every instance; finish() clears all of its pending
     * callbacks and messages, including any posted for another instance.
     */
    static final Handler mainHandler = new Handler();
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.btn_detail_download)
    FrameLayout btnDownload;
    @Bind(R.id.btn_network_failure_check_network)
    Button btnNetworkFailureCheckNetwork;
    @Bind(R.id.btn_network_failure_refresh)
    Button btnNetworkFailureRefresh;
    @Bind(R.id.btn_detail_read)
    FrameLayout btnRead;
    @Bind(R.id.btn_detail_read_text)
    Button btnReadText;
    @Bind(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.loading)
    ProgressBar loading;
    @Bind(R.id.view_pager)
    ViewPager pager;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rl_network_failure)
    RelativeLayout rlNetworkFailure;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    @Bind(R.id.tv_genre)
    TextView tvGenre;
    @Bind(R.id.tv_title)
    TextView tvName;
    @Bind(R.id.tv_network_failure)
    TextView tvNetworkFailure;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_status)
    TextView tvUpdate;
    ChapterGridFragment chapterGridFragment;
    List<Chapter> chapters = new ArrayList<>();
    DetailInfoFragment detailInfoFragment;
    boolean favorited;
    String sourceName;
    private RequestManager imageLoader;
    private ListDialogFragment sourcePickerDialog;
    private MenuItem favoriteMenuItem;
    private FragmentPagerAdapter pagerAdapter;
    private final int infoTabIndex = 0;
    private final int chapterTabIndex = 1;
    private ImageView favoriteIconView;
    private TextView toolbarTitleView;
    Favorite favorite;
    /**
     * Holds -1 when the intent carries no "mangaId" extra, and loadManga then skips the database
     * lookup.
     */
    int mangaId;
    Manga manga;
    History history;
    Call<com.google.gson.JsonObject> detailCall;
    Callback<com.google.gson.JsonObject> detailCallback;
    View dialogView;
    TextView fullVersionContentText;
    TextView installText;
    /**
     * The item is null until onCreateOptionsMenu has run, and onResume calls this with the stored
     * item, so the guard skips the lookup in that case.
     */
    private void loadFavoriteState(MenuItem item) {
        if (item != null) {
            DbHelper.getInstance().loadFavorite(mangaId, new FavoriteCallback(this, item));
        }
    }

    /**
     * Dialog prompting to download or open the full version.
     */
    com.afollestad.materialdialogs.MaterialDialog updateDialog;
    String favoriteEventName = "mangainfo_click";

    /**
     * Builds the source picker dialog for the given manga.
     */
    private void showSourcePicker(Manga manga) {

        ArrayList<String> list = new ArrayList<>();
        for (Source source :
                manga.getSourceList()) {
            list.add(source.getSource());
        }
        // Logs the current sourceName, which is null until a source has been picked.
        Logger.log("DetailActivity", sourceName);
        sourcePickerDialog = ListDialogFragment.newInstance(0, list, "Manga source", sourceName);
        sourcePickerDialog.setItemListener(this);
    }
    /**
     * Swaps the menu icon for an ImageView action view so the icon can be animated. The view is
     * made once, sized square to the toolbar's height at that moment, and reused on later taps.
     */
    private void animateFavoriteIcon(MenuItem item) {

        if (favoriteIconView == null) {
            favoriteIconView = new ImageView(this);
            favoriteIconView.setMinimumHeight(toolbar.getHeight());
            favoriteIconView.setMinimumWidth(toolbar.getHeight());
            favoriteIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            favoriteIconView.setImageResource(R.drawable.ic_favourite_press);
        }
        item.setActionView(favoriteIconView);
        // Scales from 1x to 1.3x on both axes around the view's center, since the pivots are 0.5
        // of its own size.
        ScaleAnimation animation = new ScaleAnimation(1, 1.3f, 1, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
        animation.setDuration(120);
        animation.setAnimationListener(new MenuAnimationListener(this, item));
        // One repeat in REVERSE mode plays the 120 ms growth and then shrinks back over another
        // 120 ms, for 240 ms in all, ending at normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);

        favoriteIconView.startAnimation(animation);
    }
    /**
     * Only builds the Call and its callback; nothing is sent here. The refresh button sends clones
     * of this Call.
     */
    private void initDetailRequest() {
        detailCall = RetrofitHelper.getRetrofit().create(RetrofitHelper.Api.class).getDetail(mangaId);
        detailCallback = new DetailCallback(this);
    }
    private void loadManga() {

        if (mangaId > -1) {
            DbHelper.getInstance().loadMangaById(mangaId,
                    new MangaLoadCallback(this));
        }
    }
    /**
     * Needs manga to be non-null and imageLoader to be set in onCreate. It fills the header, then
     * either loads chapters from the database when the list is empty or builds the tabs from the
     * chapters already held.
     */
    final void bindMangaInfo() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

        // 名稱
        toolbarTitleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        toolbarTitleView.setText(manga.getName());
        tvName.setText(manga.getName());
        // 作者
        tvAuthor.setText(manga.getAuthor());
        // 類型
        tvGenre.setText(String.format(getString(R.string.detail_genre_tv), manga.getGenre()));
        // 狀態
        String ongoingStatus = manga.getOngoingStatus();
        // A switch on a null String throws NullPointerException, so a missing status becomes ""
        // and matches no case.
        if (ongoingStatus == null) {
            ongoingStatus = "";
        }
        // Any status other than these two leaves tvUpdate's existing text as it was.
        switch (ongoingStatus) {
            case "Completed":
                tvUpdate.setText(R.string.detail_manga_ongoing_completed);
                break;

            case "Ongoing":
                tvUpdate.setText(String.format(getString(R.string.detail_update_tv),
                        manga.getLatestChapter()));
                break;
        }

        // 來源
        tvSource.setText(String.format(getString(R.string.detail_source_tv), manga.getLatestSource()));
        // A tap on the source line goes to onClick, which rebuilds and shows the source picker.
        tvSource.setOnClickListener(this);

        // 一些按鈕
        btnDownload.setOnClickListener(this);
        btnRead.setOnClickListener(this);

        if (ivCover != null) {
            // DiskCacheStrategy.ALL makes Glide keep both the downloaded image and the
            // center-cropped result on disk, and the placeholder shows until the load finishes.
            imageLoader.load(manga.getCoverPictureLink())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.bg_manga_placeholder_s)
                    .into(ivCover);
        }
        // chapters starts as an empty list, so the first call takes the database path; once
        // chapters are held, later calls rebuild the tabs directly.
        if (chapters == null || chapters.isEmpty()) {
            DbHelper.getInstance().loadChapters(manga, manga.ifReverse(),
                    new ChaptersLoadCallback(this));
        } else {
            setupChapterTabs();
        }
    }
    /**
     * The first call only creates the adapter and wires the tabs to the pager. Later calls create
     * whichever fragment is missing or pass the new chapters to the existing grid, then make the
     * adapter refresh its pages.
     */
    final void setupChapterTabs() {

        if (pagerAdapter == null) {
            pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);
            tabs.setupWithViewPager(pager);
            tabs.setOnTabSelectedListener(new DetailTabSelectedListener(this, pager));
        } else {
            if (detailInfoFragment == null) {
                detailInfoFragment = DetailInfoFragment.newInstance(manga);
            }
            if (chapterGridFragment == null) {
                // The cast requires chapters to be an ArrayList; any other List implementation
                // throws ClassCastException here.
                chapterGridFragment = ChapterGridFragment.newInstance(sourceName, manga, (ArrayList<Chapter>) chapters, false);
            } else {
                chapterGridFragment.setChapters(manga, chapters);
            }
            // Reading history is marked in the grid only once a History record is held.
            if (history != null) {
                chapterGridFragment.showHistory(history);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Runs on every onResume, so the grid's history can change each time the screen returns.
     */
    private void loadHistory() {
        DbHelper.getInstance().loadHistory(mangaId, new ReadHistoryCallback(this));
    }
    /**
     * Does nothing until the chapter grid exists, and reads manga.ifReverse(), so the order must
     * be stored on manga before this is called.
     */
    final void reloadChapters() {

        if (chapterGridFragment != null) {
            DbHelper.getInstance().loadChapters(manga,
                    manga.ifReverse(), new ChapterListCallback(this));
        }
    }
    /**
     * Hides the spinner and shows the failure panel. The message says the device is offline when
     * no network is connected, and otherwise reports a connection error.
     */
    final void showNetworkFailure() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isNetworkConnected(this)) {
                tvNetworkFailure.setText(NetworkUtils.getResourceString(this,
                        R.string.search_failure_network_not_connected));
            } else {
                tvNetworkFailure.setText(NetworkUtils.getResourceString(this,
                        R.string.search_failure_connection_error));
            }
        }
    }
    private void hideNetworkFailure() {

        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }
    /**
     * Showing the spinner also hides the failure panel, so the two never appear together through
     * this method.
     */
    private void showLoading() {

        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }
    final void hideLoading() {

        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (rlNetworkFailure != null) {
            rlNetworkFailure.setVisibility(View.GONE);
        }
    }
    /**
     * which indexes the source list in the order showSourcePicker used. For sources A and B, which
     * = 1 sets sourceName to B. Any exception, such as a null manga or an index out of range, is
     * swallowed and leaves sourceName and the label unchanged.
     */
    @Override
    public void onItemClick(int which) {
        try {
            sourceName = manga.getSourceList().get(which).getSource();
            tvSource.setText(String.format(getString(R.string.detail_source_tv), sourceName));
        } catch (Exception e) {
            // something may throws
        }
    }


    /**
     * Stores the new order on manga before reloading, so reloadChapters reads the updated
     * ifReverse value.
     */
    @Override
    public void onOrderChanged(boolean reverse) {

        if (manga != null) {
            manga.setOrderReverse(reverse);
        }
        reloadChapters();
    }
    /**
     * Cancels the pending detail request and clears queued callbacks.
     */
    @Override
    public void finish() {
        // Cancelling stops a request that is still running from delivering its result to a
        // finishing activity.
        if (detailCall != null) {
            detailCall.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.finish();
    }

    /**
     * Uses the dialog views built in onCreate. The text and click action depend on whether the
     * package "moe.telnefen.bulumanga.v2" is installed.
     */
    public void showFullVersionDialog() {
        // Logs an analytics event each time the dialog is shown.
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "install_display");

        // The check runs on every call, so the dialog text and click action follow whether the
        // package is installed at that moment.
        if (NetworkUtils.isPackageInstalled(getApplicationContext(), "moe.telnefen.bulumanga.v2")) {
            fullVersionContentText.setText(getResources().getString(R.string.full_version_downloaded));
            installText.setText(getResources().getString(R.string.full_version_open));
            installText.setOnClickListener(new OpenFullVersionListener(this));
        } else {
            fullVersionContentText.setText(getResources().getString(R.string.full_version_download));
            installText.setText(getResources().getString(R.string.full_version_install));
            installText.setOnClickListener(new InstallClickListener(this));
        }
        // updateDialog is built in onCreate, so this must not be called before onCreate has
        // finished.
        updateDialog.show();
    }


    @Override
    public void onClick(View view) {
        // Read and download both lead to the full-version dialog; neither opens a reader or starts
        // a download here.
        switch (view.getId()) {
            case R.id.tv_source:
                showSourcePicker(manga);
                // The picker is rebuilt before each show, so it lists the sources of the manga
                // currently held.
                sourcePickerDialog.show(getSupportFragmentManager(), "source");
                break;
            case R.id.btn_detail_read:
                showFullVersionDialog();
                break;
            case R.id.btn_detail_download:
                showFullVersionDialog();
                break;
            case R.id.btn_network_failure_check_network:
                openNetworkSettings();
                break;
            case R.id.btn_network_failure_refresh:
                // Hides the panel, sends a new copy of the request and shows the spinner, so only
                // the spinner is visible while the retry runs.
                hideNetworkFailure();
                // A Retrofit Call can be executed only once, so every retry enqueues a fresh clone
                // of the original request, kept so that finish() cancels it.
                detailCall = detailCall.clone();
                detailCall.enqueue(detailCallback);
                showLoading();
                break;
        }
    }
    /**
     * The order matters: views are bound right after the layout is set, the request is built
     * before the retry button can use it, and the manga is loaded only after the views that
     * display it are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must follow setContentView, because binding looks the views up in the layout that has
        // just been set.
        ButterKnife.bind(this);
        // Init actionBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_nor);


        // We special init toolbar+ collapsing_toolbar + title
        toolbarLayout.setTitleEnabled(false);

        mangaId = getIntent().getIntExtra("mangaId", -1);

        imageLoader = Glide.with(this);

        // Builds detailCall before any click listener is attached, so the refresh path always has
        // a Call to clone.
        initDetailRequest();

        // Reads the theme's action bar height in pixels, falling back to -1 if the attribute does
        // not resolve.
        TypedArray styledAttrs = obtainStyledAttributes(new int[]{
                R.attr.actionBarSize});
        int swipeStartY = styledAttrs.getDimensionPixelSize(0, -1);
        // The TypedArray has to be recycled once read, and the height is already copied into
        // swipeStartY.
        styledAttrs.recycle();

        // The spinner starts below the action bar. For example, if the bar is 112 px and dpToPx
        // gives 128 px for 64 dp, it travels from 112 to 240 px.
        refreshLayout.setProgressViewOffset(false,
                // The initial offset position
                swipeStartY, swipeStartY + DensityUtils.dpToPx(this, 64.0F));
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
        appbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // The failure panel starts hidden, and only showNetworkFailure makes it visible.
        rlNetworkFailure.setVisibility(View.GONE);
        btnNetworkFailureRefresh.setOnClickListener(this);
        btnNetworkFailureCheckNetwork.setOnClickListener(this);
        loadManga();

        // The dialog's views are inflated once and reused, so showFullVersionDialog only changes
        // their text and click listeners.
        dialogView = View.inflate(getApplicationContext(), R.layout.layout_update_fullversion_dialog, null);
        fullVersionContentText = (TextView)ButterKnife.findById(dialogView, R.id.tv_content);
        installText = (TextView)ButterKnife.findById(dialogView, R.id.tv_install);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
        updateDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .customView(dialogView, false)
                .cancelable(true).build();

        // Records "1" or "0" depending on whether the package is installed when the screen opens.
        Map<String, String> eventValues = new HashMap<>();
        if (NetworkUtils.isPackageInstalled(getApplicationContext(), "moe.telnefen.bulumanga.v2")) {
            eventValues.put("isinstfullver", "1");
        } else {
            eventValues.put("isinstfullver", "0");
        }
        com.umeng.analytics.MobclickAgent.onEventValue(getApplicationContext(), "detail_display", eventValues, 100);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        favoriteMenuItem = menu.findItem(R.id.action_favorite);
        loadFavoriteState(favoriteMenuItem);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Map<String, String> backEventValues = new HashMap<>();
                backEventValues.put("back_button", "back");
                com.umeng.analytics.MobclickAgent.onEvent(this, "back", backEventValues);
                finish();
                return true;
            case R.id.action_favorite:
                // Removing needs only mangaId. Adding needs the loaded manga, so a tap before the
                // manga arrives changes nothing.
                if (favorited) {
                    DbHelper.getInstance().removeFavorite(mangaId);
                    favorited = false;

                    Map<String, String> eventValues = new HashMap<>();
                    eventValues.put("name_button", "unfavorite");
                    com.umeng.analytics.MobclickAgent.onEvent(this, favoriteEventName, eventValues);

                    item.setIcon(R.drawable.ic_favourite_nor);
                } else {
                    if (manga != null) {
                        DbHelper.getInstance().addFavorite(manga);
                        favorited = true;
                        Map<String, String> eventValues = new HashMap<>();
                        eventValues.put("name_button", "favorite");
                        com.umeng.analytics.MobclickAgent.onEvent(this, favoriteEventName, eventValues);

                        item.setIcon(R.drawable.ic_favourite_press);
                        // The pressed icon is set first, and then the animation runs on the action
                        // view that replaces it.
                        animateFavoriteIcon(item);
                    }
                }
                break;
        }
        // The favorite case breaks instead of returning, so it also reaches the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Each time the screen returns, the manga, reading history and favorite state are requested
     * again from the database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DbHelper.getInstance().loadManga(mangaId, new MangaLoadCallback2(this));
        loadHistory();
        loadFavoriteState(favoriteMenuItem);
    }
}
