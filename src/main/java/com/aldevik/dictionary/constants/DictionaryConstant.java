/*
 * Constants shared by classes implementing this interface, including WordAdapter's page size.
 */
package com.aldevik.dictionary.constants;

public interface DictionaryConstant  {

	public static final int SIZE_ROW_DATABASE=3157;
	public static final int MAX_ITEM_PER_PAGE=3157;
	public static final int DAILY_WORD_NUM = 10;
	
	
}
