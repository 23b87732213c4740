// Stand-in for the ResideMenu library's item (not served by the registries here): icon and title in a row.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {
	public ResideMenuItem(Context c, int icon, String title) {
		super(c);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(0, 24, 0, 24);
		ImageView i = new ImageView(c);
		i.setImageResource(icon);
		addView(i);
		TextView t = new TextView(c);
		t.setText(title);
		t.setTextSize(20);
		t.setTextColor(Color.WHITE);
		t.setShadowLayer(3, 1, 1, Color.BLACK);
		t.setPadding(24, 0, 0, 0);
		addView(t);
	}
}
