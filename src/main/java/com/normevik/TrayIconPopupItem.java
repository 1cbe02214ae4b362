package com.normevik;

/**
 * Contract for popup menu entries; getNbLevels gives the count of options each offers.
 */
interface TrayIconPopupItem
{
	/**
	 * Each item type as a number of levels (options): zero for normal and
	 * pop-up items and the number of items in the list for list items.
	 */
	public int getNbLevels();

	/**
	 * Do not forget to pass this element to the tray icon that must display it
	 * incase the popup menu is redone.
	 */
	public void setTrayIcon(WindowsTrayIcon icTray, int currentLevel, final int menuIdx);
	
	public boolean onSelected(int level);
}
