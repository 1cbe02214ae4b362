package com.normevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain item of a tray icon's popup menu. In its label, '&' marks the
 * mnemonic letter and is not shown.
 */
public class TrayIconPopupSimpleItem implements TrayIconPopupItem
{
	private String m_label;

	private boolean m_default = false;

	private List<ActionListener> m_listeners = new ArrayList<ActionListener>();

	public TrayIconPopupSimpleItem(String label)
	{
		m_label = label.replace("&", "");
	}

	/**
	 * The default item also runs on the tray icon's own action (double-click).
	 */
	public void setDefault(boolean bDefault)
	{
		m_default = bDefault;
	}

	public void addActionListener(ActionListener listener)
	{
		m_listeners.add(listener);
	}

	public int getNbLevels()
	{
		return 0;
	}

	public void setTrayIcon(WindowsTrayIcon icTray, int currentLevel, final int menuIdx)
	{
		icTray.addMenuItem(m_label, m_default, menuIdx);
	}

	public boolean onSelected(int level)
	{
		ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, m_label);
		for (ActionListener listener : m_listeners)
			listener.actionPerformed(evt);
		return true;
	}
}
