/*
 * Checks the daily word choice. Two launches on the same day show the same 10 words. After the
 * stored pick time is moved back one day, the next launch shows a different set of 10.
 */
package com.aldevik.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.aldevik.dictionary.sharepref.DictionarySharePrefences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class WordsOfDayTest extends AppTest {
	private static Set<String> shown() {
		MainActivity main = launch();
		waitFor(() -> list(main).getAdapter().getCount() == 10);
		return new HashSet<>(words(main));
	}

	@Test
	public void sameTenAllDayNewTenNextDay() {
		Set<String> first = shown();
		assertEquals(10, first.size());
		assertEquals(first, shown());

		// Moving the saved time back by one calendar day makes today's pick look like yesterday's;
		// for example, a pick stored at 08:00 today becomes 08:00 yesterday.
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(DictionarySharePrefences.getDailyWordTimeMills(RuntimeEnvironment.getApplication()));
		day.add(Calendar.DATE, -1);
		DictionarySharePrefences.setDailyWordTimeMills(RuntimeEnvironment.getApplication(), day.getTimeInMillis());
		Set<String> next = shown();
		assertEquals(10, next.size());
		assertNotEquals(first, next);
	}
}
