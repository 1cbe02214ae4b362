/*
 * Checked exception whose only content is a caller-supplied description string.
 */
package com.normevik;

public class TrayIconException extends Exception {

	private static final long serialVersionUID = 1278221387342189384L;

	/**
	 * The description becomes the text that getMessage returns.
	 */
	public TrayIconException(String sDesc) {
		super(sDesc);
	}
}
