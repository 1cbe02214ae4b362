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
	 * Registers each item with the tray icon, under the menu index of its
	 * position in this popup.
	 */
	public void setTrayIcon(WindowsTrayIcon icTray, int currentLevel, final int menuIdx)
	{
		for (int i = 0; i < m_items.size(); i++)
			m_items.get(i).setTrayIcon(icTray, currentLevel, menuIdx + i);
	}

	/**
	 * Selects the item at the menu index level.
	 */
	public boolean onSelected(int level)
	{
		return m_items.get(level).onSelected(0);
	}
}
