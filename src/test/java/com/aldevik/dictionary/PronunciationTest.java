/*
 * Checks that tapping a row's audio icon plays that word's bundled WAV. apple.wav is registered
 * with ShadowMediaPlayer, so tapping apple creates one player that has this data source and is
 * started. Tapping art afterward makes no new player and does not finish the activity.
 */
package com.aldevik.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.AssetFileDescriptor;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class PronunciationTest extends AppTest {
	@Test
	public void audioIconPlaysOnlyAWordsOwnSound() throws Exception {
		MainActivity main = dictionary();

		// The shadow keys an fd source by the fd's toString and offset; the offset alone names the entry.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		AssetFileDescriptor apple = main.getAssets().openFd("apple.wav");
		DataSource sound = DataSource.toDataSource(apple.getFileDescriptor(), apple.getStartOffset(), apple.getLength());
		// MediaInfo(1000, 0) gives the sound a 1000 ms duration and no preparation delay, so the
		// player can start at once.
		ShadowMediaPlayer.addMediaInfo(sound, new MediaInfo(1000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Records every player shadow as it is created, so the list's size shows how many players
		// the taps made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		row(main, "apple").findViewById(R.id.imgAudio).performClick();
		assertEquals(1, players.size());
		assertEquals(sound, players.get(0).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		row(main, "art").findViewById(R.id.imgAudio).performClick();
		assertEquals(1, players.size());
		assertFalse(main.isFinishing());
	}
}
