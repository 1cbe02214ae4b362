package com.normevik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrayIconPopupTest
{
	@Test
	public void selectingAnItemRunsOnlyItsListener()
	{
		StringBuilder ran = new StringBuilder();
		TrayIconPopup popup = new TrayIconPopup();
		for (String label : new String[] { "&Show", "&About", "E&xit" })
		{
			TrayIconPopupSimpleItem mi = new TrayIconPopupSimpleItem(label);
			mi.addActionListener(e -> ran.append(e.getActionCommand()).append(';'));
			popup.addMenuItem(mi);
		}

		popup.onSelected(1);
		assertEquals("About;", ran.toString());
	}
}
