package com.normevik;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup menu of a tray icon: its items, in the order they were added.
 */
public class TrayIconPopup implements TrayIconPopupItem
{
	private List<TrayIconPopupItem> m_items = new ArrayList<TrayIconPopupItem>();

	public void addMenuItem(TrayIconPopupItem item)
	{
		m_items.add(item);
	}

	public int getNbLevels()
	{
		return 0;
	}

	/**
	 * The number of menu indices that an item takes: one, or those of all the
	 * items of a popup within this one.
	 */
	private static int indices(TrayIconPopupItem item)
	{
		if (!(item instanceof TrayIconPopup))
			return 1;
		int n = 0;
		for (TrayIconPopupItem sub : ((TrayIconPopup) item).m_items)
			n += indices(sub);
		return n;
	}

	/**
	 * Registers each item with the tray icon, under the menu indices that
	 * follow those of the items before it in this popup.
	 */
	public void setTrayIcon(WindowsTrayIcon icTray, int currentLevel, final int menuIdx)
	{
		int idx = menuIdx;
		for (int i = 0; i < m_items.size(); i++)
		{
			m_items.get(i).setTrayIcon(icTray, currentLevel, idx);
			// Step by the indices the item takes, not by one, so the items of a nested popup keep
			// consecutive indices. Example: an item at 0 and a popup of three items at 1 to 3 put
			// the next item at 4.
			idx += indices(m_items.get(i));
		}
	}

	/**
	 * Selects the item at the menu index level, counted from this popup's first.
	 */
	public boolean onSelected(int level)
	{
		for (TrayIconPopupItem item : m_items)
		{
			int n = indices(item);
			// The index falls within this item. A nested popup receives it counted from its own
			// first item.
			if (level < n)
				return item.onSelected(level);
			level -= n;
		}
		return false;
	}
}
