package com.normevik;

import java.awt.AWTException;
import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * An icon in the system tray with a popup menu. The native side of the tray
 * is handed on to the JDK's java.awt.SystemTray, which serves every desktop
 * that has a tray.
 */
public class WindowsTrayIcon
{
	private static TrayIconCallback s_callback = null;

	private static TrayIconKeeper s_keeper = null;

	private static List<WindowsTrayIcon> s_icons = new ArrayList<WindowsTrayIcon>();

	private TrayIcon m_icon;

	private TrayIconPopup m_popup = null;

	private int m_defaultIdx = -1;

	private boolean m_visible = false;

	/**
	 * Throws UnsatisfiedLinkError where no system tray is available.
	 */
	public static void initTrayIcon(String appName)
	{
		if (!SystemTray.isSupported())
			throw new UnsatisfiedLinkError("No system tray available for " + appName);
	}

	public static void setWindowsMessageCallback(TrayIconCallback callback)
	{
		s_callback = callback;
	}

	/**
	 * Creates an icon of width x height, not shown until setVisible(true).
	 * Waits for the image to load.
	 */
	public WindowsTrayIcon(Image image, int width, int height) throws TrayIconException, InterruptedException
	{
		Image icon = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		MediaTracker tracker = new MediaTracker(new Canvas());
		tracker.addImage(icon, 0);
		tracker.waitForAll();
		if (tracker.isErrorAny())
			throw new TrayIconException("Tray icon image could not be loaded.");

		m_icon = new TrayIcon(icon);
		m_icon.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (m_defaultIdx >= 0)
					select(m_defaultIdx);
			}
		});
		s_icons.add(this);
	}

	public void setPopup(TrayIconPopup popup)
	{
		m_popup = popup;
		m_defaultIdx = -1;
		m_icon.setPopupMenu(new PopupMenu());
		popup.setTrayIcon(this, 0, 0);
	}

	/**
	 * Called by the popup's items as they register with this icon.
	 */
	void addMenuItem(String label, boolean isDefault, final int menuIdx)
	{
		MenuItem item = new MenuItem(label);
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				select(menuIdx);
			}
		});
		m_icon.getPopupMenu().add(item);
		if (isDefault)
			m_defaultIdx = menuIdx;
	}

	private void select(int menuIdx)
	{
		if (s_callback != null)
			s_callback.callback(menuIdx);
		m_popup.onSelected(menuIdx);
	}

	public void setToolTipText(String tip)
	{
		m_icon.setToolTip(tip);
	}

	public void setVisible(boolean visible)
	{
		if (visible && !m_visible)
		{
			try
			{
				SystemTray.getSystemTray().add(m_icon);
			}
			catch (AWTException e)
			{
				System.err.println("TrayIcon: " + e.getMessage());
				return;
			}
		}
		else if (!visible && m_visible)
		{
			SystemTray.getSystemTray().remove(m_icon);
		}
		m_visible = visible;
	}

	public boolean isVisible()
	{
		return m_visible;
	}

	/**
	 * Keeps the program running while its window is hidden.
	 */
	public static void keepAlive()
	{
		if (s_keeper == null)
		{
			s_keeper = new TrayIconKeeper();
			s_keeper.start();
		}
	}

	/**
	 * Removes the icons and lets the keeper end.
	 */
	public static void cleanUp()
	{
		for (WindowsTrayIcon icon : s_icons)
			icon.setVisible(false);
		s_icons.clear();
		if (s_keeper != null)
		{
			s_keeper.doNotify();
			s_keeper = null;
		}
	}
}
