package com.normevik;

/**
 * Implemented by the caller; callback receives the id of the chosen popup menu command.
 */
public interface TrayIconCallback
{
	/**
	 * This interface is used to know when the user has selected an item from
	 * the popup menu and, in addition, to get the number of the command run by
	 * this click.
	 */
	public int callback(int id);
}
