/*
 * Data holder for one dictionary entry, paired with the table and column names of the word table
 * it maps to. Instances are built empty and filled through setters, or all at once through the
 * five-argument constructor.
 */
package com.aldevik.dictionary.items;

public class WordItem {
	public WordItem() {

	}

	/**
	 * The singular meaning argument is stored in the Meanings field, which getMeanings returns and
	 * the MEANINGS column names.
	 */
	public WordItem(long id, String word, String phonetic, String meaning,
			String summary) {
		Id = id;
		Word = word;
		Phonetic = phonetic;
		Meanings = meaning;
		Summary = summary;
	}

	public static final String TABLE = "word";

	public static final String ID = "_id";
	public static final String WORD = "word";
	public static final String PHONETIC = "phonetic";
	public static final String MEANINGS = "meanings";
	public static final String SUMMARY = "summary";

	private long Id;
	private String Word;
	private String Phonetic;
	private String Meanings;
	private String Summary;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getWord() {
		return Word;
	}

	public void setWord(String word) {
		Word = word;
	}

	public String getPhonetic() {
		return Phonetic;
	}

	public void setPhonetic(String phonetic) {
		Phonetic = phonetic;
	}

	public String getMeanings() {
		return Meanings;
	}

	public void setMeanings(String meanings) {
		Meanings = meanings;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	
}
