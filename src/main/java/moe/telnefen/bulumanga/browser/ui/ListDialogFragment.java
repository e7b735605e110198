/*
 * Shows a list of strings as a dialog docked at the bottom of the screen, with an optional custom
 * title and a given phrase highlighted in each item. newInstance packs mode, items, title and
 * highlight text into the arguments, and onCreate reads them back. onCreateDialog builds the
 * themed AlertDialog, and onStart sizes its window to show at most two or three rows. Taps go
 * through ListDialogClickListener to itemListener and itemCallback.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.network.DensityUtils;
import moe.telnefen.bulumanga.browser.network.NetworkUtils;

public class ListDialogFragment extends AppCompatDialogFragment {
	/**
	 * 0 picks the bright theme, 1 the dark one and any other value the bright one; it is -1 when
	 * the argument is absent.
	 */
	private int mode;
	private ArrayList<String> items;
	private String title;
	private String highLightText;
	private Context context;
	private TextView titleView;
	/**
	 * Rebuilt from items on each onCreateDialog.
	 */
	private ArrayList<SpannableString> itemTexts = new ArrayList<>();

	/**
	 * Package-visible so ListDialogClickListener can call them; each may be null.
	 */
	OnItemClickListener itemListener;
	OnItemCallback itemCallback;
	private Dialog dialog;

	public ListDialogFragment() {
		super();
	}

	/**
	 * Returns the window height in pixels for size rows. Rows are capped at 2 in landscape and 3
	 * in portrait, and other orientations leave them uncapped. Each row is 48.5 dp, and a title
	 * adds 50 dp (48 plus 2). E.g. 5 items in portrait with a title give 3 × 48.5 + 50 = 195.5 dp
	 * before DensityUtils.dp2px converts it.
	 */
	private int calculateHeight(int size) {
		float height;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (size >= 2) {
				size = 2;
			}
		} else if (getResources().getConfiguration().orientation == Configuration
				.ORIENTATION_PORTRAIT) {
			if (size >= 3) {
				size = 3;
			}
		}
		float itemH = 48.5f;
		if (!TextUtils.isEmpty(title)) {
			height = size * itemH + 2f + 48;
		} else {
			height = size * itemH;
		}
		return DensityUtils.dp2px(context, height);
	}

	/**
	 * The items travel as a Serializable argument, so the list comes back with the arguments when
	 * the fragment is recreated.
	 */
	public static ListDialogFragment newInstance(int mode, ArrayList<String> items, String title,
												 String highLightText) {
		Bundle args = new Bundle();
		args.putInt("mode", mode);
		args.putSerializable("list", items);
		args.putString("title", title);
		args.putString("highLightText", highLightText);
		ListDialogFragment f = new ListDialogFragment();
		f.setArguments(args);
		return f;
	}

	public void setItemListener(OnItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getContext();
		if (getArguments() != null) {
			mode = getArguments().getInt("mode", -1);
			items = (ArrayList<String>) getArguments().getSerializable("list");
			title = getArguments().getString("title");
			highLightText = getArguments().getString("highLightText");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder;
		switch (mode) {
			case 0:
				dialogBuilder = new AlertDialog.Builder(context, R.style.BrightDialogTheme);
				break;
			case 1:
				dialogBuilder = new AlertDialog.Builder(context, R.style.DarkDialogTheme);
				break;
			default:
				dialogBuilder = new AlertDialog.Builder(context, R.style.BrightDialogTheme);
				break;
		}
		if (!TextUtils.isEmpty(title)) {
			View titleView = View.inflate(context, R.layout.item_source_dialog_title, null);
			this.titleView = (TextView) titleView.findViewById(R.id.tv_source_title);
			this.titleView.setText(title);
			dialogBuilder.setCustomTitle(titleView);
		}
		// Cleared first so that building the dialog again does not duplicate items.
		itemTexts.clear();
		for (int i = 0; i < items.size(); i++) {
			SpannableString string = NetworkUtils.highlightPhrase(highLightText, items.get(i),
					true);
			itemTexts.add(string);
		}
		ArrayAdapter<SpannableString> adapter = new
				ArrayAdapter<>(context, R.layout.layout_dialog_item, android.R.id.text1);
		adapter.clear();
		adapter.addAll(itemTexts);
		dialogBuilder.setAdapter(adapter, new ListDialogClickListener(this));
		dialog = dialogBuilder.create();
		// The window's attributes are copied, given the dialog animation style and bottom gravity,
		// and then applied back.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		layoutParams.windowAnimations = R.style.DialogAnimation;
		layoutParams.gravity = Gravity.BOTTOM;
		// Fills width and height here. onStart later keeps the full width and replaces the height.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setAttributes(layoutParams);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs once the dialog window exists: the width stays full and the height comes from
		// calculateHeight, e.g. one untitled item gives 48.5 dp.
		int height = calculateHeight(items.size());
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
	}
}
