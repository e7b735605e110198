/*
 * Shows a manga's chapters in a four-column grid, lets the user select chapters and sums their
 * sizes for the download button. newInstance packs source, manga, chapters and mode into
 * arguments, and onCreate unpacks them into the adapter and layout manager. onCreateView binds the
 * views and attaches them in setupRecycler, and onResume asks DbHelper for the reading history on
 * every resume. The adapter reports select, deselect, order and open events back through
 * ChapterActionListener, and selectedChapters drives updateDownloadInfo. Download mode also shows
 * the download button and loads the chapters already stored.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.DbHelper;
import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.db.bean.Download;
import moe.telnefen.bulumanga.browser.db.bean.History;
import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.ui.adapter.ChapterActionListener;
import moe.telnefen.bulumanga.browser.ui.adapter.ChapterGridAdapter;
import moe.telnefen.bulumanga.browser.ui.other.GridSpacingDecoration;

public class ChapterGridFragment extends BaseFragment implements ServiceConnection,
        ChapterActionListener {

    private Context context;
    private String source;
    /**
     * Set from the isInDownload argument; when true, setupRecycler shows the download button and
     * loads stored downloads.
     */
    private boolean inDownload;
    private Manga manga;

    private static Handler handler = new Handler();

    /**
     * May be set by showHistory before onCreate runs; onCreate then applies its current chapter to
     * the newly built adapter.
     */
    History history;

    @Bind(R.id.recycler_grid)
    RecyclerView recyclerGrid;
    @Bind(R.id.tv_download)
    TextView tvDownload;
    ChapterGridAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * onCreate replaces this list with the one from the arguments, which is also the list handed
     * to the adapter.
     */
    List<Chapter> chapters = new ArrayList<>();
    /**
     * Holds the chapters reported through onChapterSelected, in selection order. setChapters keeps
     * it and re-marks matching incoming chapters as selected.
     */
    private List<Chapter> selectedChapters = new ArrayList<>();
    List<Download> downloads = new ArrayList<>();

    /**
     * Sum of the selected chapters' sizes, rebuilt from zero on each updateDownloadInfo call and
     * divided by 1024 twice for the label.
     */
    private int totalSize = 0;

    private void loadHistory() {
        // A fragment built without chapters has no manga, and so no history to load.
        if (manga != null) {
            HistoryLoadCallback listener = new HistoryLoadCallback(this);
            DbHelper.getInstance().loadHistory(manga.getMangaId(), listener);
        }
    }

    /**
     * setup functions for RecyclerView
     */
    private void setupRecycler() {

        // configure spacing using custom item decoration
        recyclerGrid.setHasFixedSize(true);
        recyclerGrid.setLayoutManager(layoutManager);
        recyclerGrid.setAdapter(adapter);
        recyclerGrid.addItemDecoration(new GridSpacingDecoration(context));

        // show the download button and load downloaded chapters
        if (inDownload) {
            tvDownload.setVisibility(View.VISIBLE);
            loadDownloads();
            updateDownloadInfo();
        }

        // disable overscroll on pre-lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            recyclerGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * load downloaded chapters of this manga from database
     */
    private void loadDownloads() {
        DbHelper.getInstance().loadDownloads(manga, new DownloadLoadCallback(this));
    }

    /**
     * updates the information in the button for download
     */
    private void updateDownloadInfo() {

        // reset total size every time
        totalSize = 0;

        // tvDownload is null before binding and after onDestroyView, and select events can arrive
        // at either time; totalSize has already been reset when this returns.
        if (tvDownload == null) {
            return;
        }

        // grey out the download button if no chapter was selected
        if (selectedChapters.isEmpty()) {
            tvDownload.setBackgroundResource(R.color.bg_detail_download_btn);
            tvDownload.setTextColor(context.getResources()
                    .getColor(R.color.colorSecondaryContent));
            tvDownload.setText(String.format(getString(R.string
                            .download_size_count),
                    0, 0.0));
        } else {

            // Chapters with no size add nothing. Example: selected sizes 1048576 and 524288 give a
            // totalSize of 1572864 and a sizeInM of 1.5.
            for (Chapter c : selectedChapters) {
                if (c.getSize() != null) {
                    totalSize += c.getSize();
                }
            }

            float sizeInM = (float) totalSize / 1024 / 1024;

            // Only shows a warning; the label below is updated regardless.
            if (BuluApplication.getAvailableSpace() < totalSize) {
                Snackbar.make(tvDownload, R.string
                        .detail_download_storage_space_notification, Snackbar.LENGTH_SHORT).show();
            }

            tvDownload.setBackgroundResource(R.color.colorPrimary);
            tvDownload.setTextColor(context.getResources()
                    .getColor(android.R.color.white));
            tvDownload.setText(String.format(getString(R.string.download_size_count),
                    selectedChapters.size(), sizeInM));
        }

    }

    /**
     * Notifies the hosting DetailActivity that a chapter was opened.
     */
    @Override
    public void onChapterOpened(Chapter chapter) {
        // Any host other than DetailActivity gets no notice.
        if (getActivity() instanceof DetailActivity) {
            ((DetailActivity) getActivity()).showFullVersionDialog();
        }
    }

    /**
     * Remembers the history and its source. The reading marker is applied now if the adapter
     * exists, otherwise onCreate applies it later.
     */
    public void showHistory(History history) {
        this.history = history;
        source = history.getSource();
        if (adapter != null) {
            adapter.setReadingChapterId(history.getCurrentChapter());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * To set the chapter items.
     */
    public void setChapters(Manga manga, List<Chapter> chapters) {
        this.manga = manga;
        this.chapters.clear();
        this.chapters.addAll(chapters);

        // Selection is matched by equals and download state by chapter id. The flags are set on
        // the incoming chapter objects, the same ones just added to this.chapters.
        for (Chapter c : selectedChapters) {
            for (Chapter chapter : chapters) {
                if (c.equals(chapter)) {
                    chapter.hasSelected = true;
                    break;
                }
            }
        }

        for (Download d : downloads) {
            for (Chapter c : chapters) {
                if (c.getChapterId() == d.getChapterId()) {
                    c.hasDownloaded = true;
                    break;
                }
            }
        }

        if (adapter != null) {
            adapter.setManga(manga);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stays null when the activity does not implement OnRefreshStateListener, since the failed
     * cast is swallowed in onCreate.
     */
    private OnRefreshStateListener host;

    @Override
    public void onOrderToggled() {
        if (manga != null) {
            // The sort button has already flipped the order flag of this manga (the adapter's),
            // so the flag is saved and reported to the host as it is.
            DbHelper.getInstance().updateMangaOrder(manga, manga.ifReverse());
            if (host != null) {
                host.onOrderChanged(manga.ifReverse());
            }
        }
    }

    @Override
    public void onChapterSelected(Chapter chapter) {
        // Duplicates are not checked here; remove on deselect drops the first equal entry.
        selectedChapters.add(chapter);
        updateDownloadInfo();
    }

    @Override
    public void onChapterDeselected(Chapter chapter) {
        selectedChapters.remove(chapter);
        updateDownloadInfo();
    }

    public static ChapterGridFragment newInstance(String source,
                                                  Manga manga,
                                                  ArrayList<Chapter> chapters,
                                                  boolean isInDownload) {
        // With null chapters no arguments are set, so onCreate leaves manga, adapter, layout
        // manager and host null.
        ChapterGridFragment fragment = new ChapterGridFragment();
        if (chapters == null) {
            Logger.error("ChapterGridFragment", "detail chapter data null");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putParcelable("manga", manga);
            bundle.putParcelableArrayList("chapters", chapters);
            bundle.putBoolean("isInDownload", isInDownload);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
            manga = bundle.getParcelable("manga");
            // Replaces the field's initial list, so the adapter and this fragment work on the list
            // from the arguments.
            chapters = bundle.getParcelableArrayList("chapters");
            inDownload = bundle.getBoolean("isInDownload");
            adapter = new ChapterGridAdapter(manga, chapters, this, inDownload);
            // Four spans per row; how many spans a given item takes is left to
            // ChapterSpanSizeLookup.
            layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setSpanSizeLookup(new ChapterSpanSizeLookup(this));

            if (history != null) {
                adapter.setReadingChapterId(history.getCurrentChapter());
            }

            try {
                // A ClassCastException from an activity that does not implement the interface is
                // caught, leaving host null.
                host = (OnRefreshStateListener) getActivity();
            } catch (Exception ignored) { }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chapter_grid, container, false);
        ButterKnife.bind(this, root);
        // setupRecycler needs the views bound on the line above and the adapter and layout manager
        // built in onCreate.
        setupRecycler();
        return root;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }



    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // Adapter references are released before the views are unbound.
            adapter.releaseReferences();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the reading marker is refreshed from the database each time the
        // fragment returns to the foreground.
        loadHistory();
    }
}
