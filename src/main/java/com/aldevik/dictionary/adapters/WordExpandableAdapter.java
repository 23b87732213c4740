/*
 * Renders each word as an expandable row. The title shows the word and phonetic text, with an
 * audio button that plays a matching asset; the content shows meanings, summary and a bookmark
 * checkbox backed by WordBookmarkAdapter. Fast scrolling and sticky headers are keyed by each
 * word's first letter. Section start positions and their letters are computed once in the
 * constructor from the initial list, so items added later are not reflected in them.
 */
package com.aldevik.dictionary.adapters;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;
import com.aldevik.dictionary.R;
import com.aldevik.dictionary.database.adapters.WordBookmarkAdapter;
import com.aldevik.dictionary.items.WordBookmarkItem;
import com.aldevik.dictionary.items.WordItem;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class WordExpandableAdapter extends ExpandableListItemAdapter<WordItem>
		implements Scrollable, StickyListHeadersAdapter, SectionIndexer {
	private WordBookmarkAdapter wordBookmarkAdapter = new WordBookmarkAdapter();
	private LayoutInflater layoutInflater;
	private int[] mSectionIndices;
	private Character[] mSectionLetters;

	public WordExpandableAdapter(Context context, ArrayList<WordItem> listElements) {
		super(context, R.layout.item_word, R.id.group,
				R.id.child, listElements);
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Order matters: getSectionLetters reads mSectionIndices, so the indices must be built
		// first.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}

	/**
	 * Records each index where the first letter differs from the previous word; for example, ant,
	 * apple, bee, cat gives [0, 2, 3]. Only consecutive runs are grouped, so a letter that
	 * reappears later starts a new section, and an empty list gives an empty array.
	 */
	private int[] getSectionIndices() {
		int[] sectionIndices = null;
		if (getCount() > 0) {
			ArrayList<Integer> sectionIndicesArray = new ArrayList<Integer>();
			char lastFirstChar = getItem(0).getWord().charAt(0);
			sectionIndicesArray.add(0);
			for (int i = 1; i < getCount(); i++) {
				if (getItem(i).getWord().charAt(0) != lastFirstChar) {
					lastFirstChar = getItem(i).getWord().charAt(0);
					sectionIndicesArray.add(i);
				}
			}
			sectionIndices = new int[sectionIndicesArray.size()];
			for (int i = 0; i < sectionIndicesArray.size(); i++) {
				sectionIndices[i] = sectionIndicesArray.get(i);
			}
		} else {
			sectionIndices = new int[0];
		}
		return sectionIndices;
	}

	private Character[] getSectionLetters() {
		// Takes one letter per section start; for [0, 2, 3] above this gives a, b, c.
		Character[] letters = new Character[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			letters[i] = getItem(mSectionIndices[i]).getWord().charAt(0);
		}
		return letters;
	}

	@Override
	public View getTitleView(int position, View convertView, ViewGroup parent) {
		HolderView_Group holderView_Group;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_word_group, null);

			holderView_Group = new HolderView_Group();
			holderView_Group.tvWord = (TextView) convertView.findViewById(R.id.tvWord);
			holderView_Group.tvPhonetic = (TextView) convertView.findViewById(R.id.tvPhonetic);
			holderView_Group.imgAudio = (ImageView) convertView.findViewById(R.id.imgAudio);

			convertView.setTag(holderView_Group);
		} else {
			holderView_Group = (HolderView_Group) convertView.getTag();
		}
		final WordItem wordItem = getItem(position);
		if (wordItem != null) {
			holderView_Group.tvWord.setText(wordItem.getWord());
			holderView_Group.tvPhonetic.setText(wordItem.getPhonetic());
			// The listener is set on every bind, so a recycled row plays the word it currently
			// shows.
			holderView_Group.imgAudio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Opens the asset named after the word plus the audioFileType string; a
						// missing asset throws, the exception is only printed, and nothing plays.
						AssetFileDescriptor afd = v.getContext().getAssets().openFd(
								wordItem.getWord() + v.getContext().getString(R.string.audioFileType));
						MediaPlayer player = new MediaPlayer();
						try {
							// The offset and length pick out this asset's bytes within the
							// descriptor. On failure the player is released before rethrowing, and
							// the descriptor is closed by finally whether setup succeeds or fails.
							player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
									afd.getLength());
							player.prepare();
						} catch (Exception ex) {
							player.release();
							throw ex;
						} finally {
							afd.close();
						}
						player.start();
						// Each click creates its own player, which is released when playback ends.
						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}

		return convertView;
	}

	@Override
	public View getContentView(int position, View convertView, ViewGroup parent) {
		HolderView_Child holderView_Child;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_word_child, null);

			holderView_Child = new HolderView_Child();
			holderView_Child.tvMeanings = (TextView) convertView.findViewById(R.id.tvMeanings);
			holderView_Child.tvSummary = (TextView) convertView.findViewById(R.id.tvSummary);
			holderView_Child.ckBookmark = (CheckBox) convertView.findViewById(R.id.ckBookmark);

			convertView.setTag(holderView_Child);
		} else {
			holderView_Child = (HolderView_Child) convertView.getTag();
		}
		final WordItem wordItem = getItem(position);
		if (wordItem != null) {
			holderView_Child.tvMeanings.setText(wordItem.getMeanings());
			holderView_Child.tvSummary.setText(wordItem.getSummary());
			WordBookmarkItem wordBookmarkItem = wordBookmarkAdapter.getByID(wordItem.getId());
			// The checkbox is checked exactly when a bookmark row exists for the word's id.
			holderView_Child.ckBookmark.setChecked(wordBookmarkItem != null);
			holderView_Child.ckBookmark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox c = (CheckBox) v;
					WordBookmarkItem wi = new WordBookmarkItem();
					wi.setId(wordItem.getId());
					// The checkbox has already toggled when onClick runs, so isChecked gives the
					// new state: checked inserts a bookmark carrying only the id, unchecked
					// deletes it.
					if (c.isChecked()) {
						wordBookmarkAdapter.insert(wi);
					} else {
						wordBookmarkAdapter.delete(wi);
					}
				}
			});
		}
		return convertView;
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		// Returns null for positions past the end of the list.
		return childposition < getCount() ? Character.toString(getItem(childposition).getWord()
				.charAt(0)) : null;
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		return childposition;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range section indices are clamped to the first or last section.
		if (sectionIndex >= mSectionIndices.length) {
			sectionIndex = mSectionIndices.length - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		return mSectionIndices[sectionIndex];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the section before the first start that exceeds position; with starts [0, 2, 3],
		// position 1 gives 0 and position 3 gives 2. An empty index array gives -1.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = layoutInflater.inflate(R.layout.header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.tvHeader);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		CharSequence headerChar = getItem(position).getWord().subSequence(0, 1);
		holder.text.setText(headerChar);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The id is the first character's code, for example 97 for 'a', so consecutive words with
		// the same first letter share one sticky header.
		return getItem(position).getWord().subSequence(0, 1).charAt(0);
	}

	class HeaderViewHolder {
		TextView text;
	}

	private static class HolderView_Group {
		TextView tvWord;
		TextView tvPhonetic;
		ImageView imgAudio;
	}

	private static class HolderView_Child {
		TextView tvMeanings;
		TextView tvSummary;
		CheckBox ckBookmark;
	}
}
