/*
 * Shows a manga's summary, and its latest chapter with the last update date, on a detail screen.
 * newInstance stores the manga in the arguments. onCreate reads it back, and bindManga turns it
 * into three display strings. onCreateView then inflates the layout, binds the views and fills
 * them from those strings. The strings are ready in time because the fragment lifecycle runs
 * onCreate before onCreateView. onDestroyView releases the view fields.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Locale;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.db.bean.Manga;

public class DetailInfoFragment extends BaseFragment {

    private Manga manga;

    private String summary;
    private String latestChapter;
    private String lastUpdateText;

    /**
     * Formats the last update as a four-digit year, two-digit month and two-digit day joined by
     * dots. It uses the device locale read when the class loads.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    @Bind(R.id.tv_summary_title)
    TextView tvSummaryTitle;
    @Bind(R.id.tv_summary_content)
    TextView tvSummaryContent;
    @Bind(R.id.tv_release_title)
    TextView tvReleaseTitle;
    @Bind(R.id.tv_release_content)
    TextView tvReleaseContent;

    public DetailInfoFragment() {
    }

    public static DetailInfoFragment newInstance(Manga manga) {
        DetailInfoFragment fragment = new DetailInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("manga", manga);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty summary shows a placeholder string instead. The release line needs both the chapter
     * and the date, so if either is empty both the release title and content are hidden. For
     * example, a manga with a date but no latest chapter shows no release row.
     */
    private void fillViews() {
        if (TextUtils.isEmpty(summary)) {
            tvSummaryContent.setText(R.string.detail_summary_content_empty_notification);
        } else {
            tvSummaryContent.setText(summary);
        }
        if (TextUtils.isEmpty(lastUpdateText) || TextUtils.isEmpty(latestChapter)) {
            tvReleaseContent.setVisibility(View.GONE);
            tvReleaseTitle.setVisibility(View.GONE);
        } else {
            tvReleaseContent.setText(String.format(getString(R.string.detail_info_release_content), latestChapter,
                    lastUpdateText));
        }
    }

    /**
     * Only sets fields, turning each null value into an empty string so that fillViews treats null
     * and empty alike. Views already on screen do not change until fillViews runs again.
     */
    public void bindManga(Manga manga) {
        this.manga = manga;
        if (manga.getSummary() != null) {
            summary = manga.getSummary();
        } else {
            summary = "";
        }
        if (manga.getLatestChapter() == null) {
            latestChapter = "";
        } else {
            latestChapter = manga.getLatestChapter();
        }
        if (manga.getLastUpdate() != null) {
            lastUpdateText = dateFormat.format(manga.getLastUpdate());
        } else {
            lastUpdateText = "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            manga = getArguments().getParcelable("manga");
            bindManga(manga);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_info, container, false);
        ButterKnife.bind(this, view);

        fillViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
