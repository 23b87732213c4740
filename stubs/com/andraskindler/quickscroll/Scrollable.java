// Stand-in for QuickScroll's Scrollable interface (not served by the registries here).
package com.andraskindler.quickscroll;

public interface Scrollable {
	String getIndicatorForPosition(int childposition, int groupposition);

	int getScrollPosition(int childposition, int groupposition);
}
