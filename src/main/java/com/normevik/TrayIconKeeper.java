package com.normevik;

/**
 * This class is only responsible of keeping the JVM busy and in the background
 * just like a loop would do.
 */
public class TrayIconKeeper extends Thread {
	
	public synchronized void doNotify() { notifyAll(); }

	public synchronized void doWait() throws InterruptedException { wait(); }
	
	@Override
	public void run() {
		// Blocks until doNotify is called or the thread is interrupted; either ends run.
		try { doWait(); }
		catch (InterruptedException e) {}
	}
}
