/*
 * Feeds a RecyclerView grid of a manga's chapters: position 0 is a header with a sort toggle and a
 * chapter count, and each later position n shows chapter n-1 of the list. Binding marks the
 * chapter whose id matches readingChapterId as being read. In selection mode a button state
 * combines the reading, downloaded and selected flags. The context is taken from the parent in
 * onCreateViewHolder, so binding a header relies on a holder having been created first. Clicks go
 * to SortToggleListener and ChapterClickListener, each given this adapter.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Chapter;
import moe.telnefen.bulumanga.browser.db.bean.Manga;
import moe.telnefen.bulumanga.browser.ui.view.ChapterGridButton;

public class ChapterGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are compile-time constants, so they can serve as case labels in the onCreateViewHolder
     * switch.
     */
    final private int typeHeader = 0;
    final private int typeChapter = 1;
    Context context;
    Manga manga;
    private List<Chapter> chapters;
    ChapterActionListener actionListener;
    boolean selectionMode;
    /**
     * Id of the chapter being read; the default 0, or any value below 1, marks no chapter, because
     * binding checks readingChapterId > 0.
     */
    private int readingChapterId;


    public ChapterGridAdapter(Manga manga, List<Chapter> chapters, ChapterActionListener
            listener, boolean selectionMode) {
        this.manga = manga;
        this.chapters = chapters;
        this.actionListener = listener;
        this.selectionMode = selectionMode;
    }

    /**
     * Drops the listener and context so the adapter no longer holds them; binding a header needs
     * the context again, and only the next onCreateViewHolder restores it.
     */
    public void releaseReferences() {
        if (actionListener != null) {
            actionListener = null;
        }
        if (context != null) {
            context = null;
        }
    }

    public void setManga(Manga manga) {
        this.manga = manga;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public void setReadingChapterId(int chapterId) {
        this.readingChapterId = chapterId;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 12 chapters give 13 items, with the header at 0 and the
        // chapters at 1 to 12.
        return chapters.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return typeHeader;
        }
        return typeChapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SequenceViewHolder) {
            SequenceViewHolder sequenceHolder = ((SequenceViewHolder) holder);
            if (manga.ifReverse()) {
                sequenceHolder.seqButton.setImageResource(R.drawable.ic_detail_desc);
            } else {
                sequenceHolder.seqButton.setImageResource(R.drawable.ic_detail_asc);
            }
            sequenceHolder.countView.setText(String.format(context.getString(R.string
                            .chapter_grid_header_count), chapters.size()));
            sequenceHolder.seqButton.setOnClickListener(new SortToggleListener(this,
                    sequenceHolder));
        }
        if (holder instanceof ChapterViewHolder) {
            ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
            // Shifts by one for the header, so position 1 reads chapters.get(0).
            Chapter chapter = chapters.get(position - 1);
            // isReading is stored on the Chapter itself and then read in the state choice below.
            if (readingChapterId > 0 && chapter.getChapterId() == readingChapterId) {
                chapter.isReading = true;
                chapterHolder.bookmarkView.setVisibility(View.VISIBLE);
            } else {
                chapter.isReading = false;
                chapterHolder.bookmarkView.setVisibility(View.GONE);
            }
            ChapterGridButton chapterGridButton = ((ChapterViewHolder) holder).gridButton;
            // Falls back to the numeric chapter id when the name is null or empty.
            if (TextUtils.isEmpty(chapter.getName())) {
                chapterGridButton.setText(String.valueOf(chapter.getChapterId()));
            } else {
                chapterGridButton.setText(chapter.getName());
            }
            // State codes as chosen here: 3 when reading and downloaded, 1 when only reading, 2
            // when only downloaded, 0 when neither; selection is shown separately through
            // setSelected.
            if (selectionMode) {
                if (chapter.isReading && chapter.hasDownloaded) {
                    chapterGridButton.setState(3);
                } else if (chapter.isReading) {
                    chapterGridButton.setState(1);
                } else if (chapter.hasDownloaded) {
                    chapterGridButton.setState(2);
                } else {
                    chapterGridButton.setState(0);
                }
                if (chapter.hasSelected) {
                    chapterGridButton.setSelected(true);
                } else {
                    chapterGridButton.setSelected(false);
                }
            } else {
                // Outside selection mode no cell appears selected and only the reading chapter
                // gets a distinct style; the downloaded flag is not shown.
                chapterGridButton.setSelected(false);
                if (chapter.isReading) {
                    chapterGridButton.setReadingStyle();
                } else {
                    chapterGridButton.setState(0);
                }
            }
            // A new listener is built on every bind so it captures the chapter now bound to this
            // recycled button.
            chapterGridButton.setOnClickListener(new ChapterClickListener(this, chapterGridButton,
                    chapter));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context for later binds, which read it for string resources.
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case typeHeader:
                View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_chapter,
                        parent, false);
                viewHolder = new SequenceViewHolder(headerView);
                break;
            case typeChapter:
                View chapterView = LayoutInflater.from(context).inflate(R.layout.item_chapter_grid,
                        parent, false);
                viewHolder = new ChapterViewHolder(chapterView);
                break;
            // Any other view type is built as a chapter cell.
            default:
                View defaultView = LayoutInflater.from(context).inflate(R.layout
                        .item_chapter_grid, parent, false);
                viewHolder = new ChapterViewHolder(defaultView);
                break;
        }
        return viewHolder;
    }
}
