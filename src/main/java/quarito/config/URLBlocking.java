/*
 * Gathers the URL blocking settings: a config header, proxy settings, two content-server entries
 * and a CyberNOT entry. Each part reads and writes itself on the same stream, in one fixed order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class URLBlocking implements RMCSerializable {

	public ConfigHdr cfgHdr 				= new ConfigHdr();
	public URLBlockingProxy	proxy 			= new URLBlockingProxy();
	
	/**
	 * Both fields share one type, so only their position in the stream tells them apart.
	 */
	public URLBlockingContentServer Cerberian 	= new URLBlockingContentServer();
	public URLBlockingContentServer SurfControl 	= new URLBlockingContentServer();
	public URLBlockingCyberNOT 		CyberNOT 	= new URLBlockingCyberNOT();
		
	public void readObject(InputStream in) throws IOException {

		RMCDataInputStream rdin = new RMCDataInputStream(in);
		
		cfgHdr.readObject(rdin);
		
		proxy.readObject(rdin);
		
		// Swapping these two reads would load each server's data into the other field.
		Cerberian.readObject(rdin);
		SurfControl.readObject(rdin);
		CyberNOT.readObject(rdin);
		
	}

	public void writeObject(OutputStream out) throws IOException {

		if (Constants.DEBUG)
			System.out.println ("Writing URL Blocking...");
		
		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
		
		cfgHdr.writeObject(rdout);
		
		proxy.writeObject(rdout);
		
		Cerberian.writeObject(rdout);
		SurfControl.writeObject(rdout);
		CyberNOT.writeObject(rdout);
		
		// The flush pushes out the bytes written by all five parts before the size is reported.
		rdout.flush();
		
		if (Constants.DEBUG)
			System.out.println ("Total Bytes Sent = " + rdout.size());
		
		if (Constants.DEBUG)
			System.out.println ("Finished Writing URL Blocking.");
	}
}
