/*
 * Checks that onSelected runs only the listener of the item at a menu index, also when that item
 * sits in a nested popup.
 */
package com.normevik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrayIconPopupTest
{
	static void add(TrayIconPopup popup, StringBuilder ran, String... labels)
	{
		for (String label : labels)
		{
			TrayIconPopupSimpleItem mi = new TrayIconPopupSimpleItem(label);
			// Action commands are the labels without their '&'.
			mi.addActionListener(e -> ran.append(e.getActionCommand()).append(';'));
			popup.addMenuItem(mi);
		}
	}

	@Test
	public void selectingAnItemRunsOnlyItsListener()
	{
		StringBuilder ran = new StringBuilder();
		TrayIconPopup popup = new TrayIconPopup();
		add(popup, ran, "&Show", "&About", "E&xit");

		popup.onSelected(1);
		assertEquals("About;", ran.toString());

		// The items of a popup within it take the indices that follow
		TrayIconPopup outer = new TrayIconPopup();
		add(outer, ran, "&Show");
		outer.addMenuItem(popup);
		add(outer, ran, "&Disconnect");
		ran.setLength(0);
		// Outer indices run Show 0, nested Show 1, About 2, Exit 3 and Disconnect 4, so indices 3
		// and 4 reach Exit and Disconnect.
		outer.onSelected(3);
		outer.onSelected(4);
		assertEquals("Exit;Disconnect;", ran.toString());
	}
}
