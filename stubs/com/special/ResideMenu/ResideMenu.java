// Stand-in for the ResideMenu side-menu library (not served by the registries here): a plain overlay menu.
package com.special.ResideMenu;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ResideMenu extends FrameLayout {
	private final LinearLayout list;

	public ResideMenu(Activity a) {
		super(a);
		list = new LinearLayout(a);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(32, 64, 32, 32);
		addView(list);
		setClickable(true); // the open menu keeps touches from the hidden content below
		setVisibility(GONE);
	}

	public void setBackground(int res) {
		setBackgroundResource(res);
	}

	public void attachToActivity(Activity a) {
		((ViewGroup) a.findViewById(android.R.id.content)).addView(this, new LayoutParams(-1, -1));
	}

	public void addMenuItem(ResideMenuItem item) {
		list.addView(item);
	}

	/**
	 * Only shows the overlay here, whereas the library's menu also animates the activity's content
	 * aside.
	 */
	public void openMenu() {
		setVisibility(VISIBLE);
	}

	public void closeMenu() {
		setVisibility(GONE);
	}

	public boolean isOpened() {
		return getVisibility() == VISIBLE;
	}

	// This menu has no swipe gesture, so it keeps no ignored views to clear.
	public void clearIgnoredViewList() {
	}
}
