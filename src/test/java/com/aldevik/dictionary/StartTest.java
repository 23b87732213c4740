/*
 * Checks that the launcher lands on the Words Of The Day screen with 10 distinct words, and prints
 * the title and words to standard output.
 */
package com.aldevik.dictionary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

public class StartTest extends AppTest {
	@Test
	public void launcherOpensWordsOfTheDay() {
		MainActivity main = launch();
		waitFor(() -> list(main).getAdapter().getCount() == 10);
		List<String> words = words(main);
		String title = main.getSupportActionBar().getTitle().toString();
		System.out.println(title + ": " + words);
		assertEquals("Words Of The Day", title);
		assertEquals(10, new HashSet<>(words).size());
	}
}
