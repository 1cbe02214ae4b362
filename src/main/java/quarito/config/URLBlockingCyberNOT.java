/*
 * Holds the CyberNOT update schedule and server name, serialized as flags, day, hour, and then
 * fixed-width server text, in that order in both directions.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class URLBlockingCyberNOT implements RMCSerializable {

	public int	uFlags;
	
	/**
	 * When this bit is set in uFlags, the day-of-week value is ignored.
	 */
	public static final int FLG_CYBERNOT_UPDATE_DAILY	= 0x00000001;
	
	public short uDayOfWeekToUpdate;	// only use mod 7; ignored if daily option set
	public short uTimeOfDayToUpdate;	// only use mod 24
	
	/**
	 * 14*4 is 56, the text width shared by the reader and the writer.
	 */
	public static final int SIZE_SERVER 	= 14*4;
	
	public	String szServer 	= "";	// [CONFIG_OBJECT_URL_BLOCKING_CYBERNOT_SIZE_SERVER]



	public URLBlockingCyberNOT() {}

	public void readObject(InputStream in) throws IOException {
		
		RMCDataInputStream rdin = new RMCDataInputStream(in);	
		
		uFlags = rdin.readHFInt();
		// The two schedule values come in as shorts, in the same order that writeObject emits
		// them.
		uDayOfWeekToUpdate = rdin.readHFShort();
		uTimeOfDayToUpdate = rdin.readHFShort();
		szServer = rdin.readString(SIZE_SERVER);
		
	}

	public void writeObject(OutputStream out) throws IOException {

		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
		
		rdout.writeHFInt(uFlags);
		rdout.writeHFShort(uDayOfWeekToUpdate);
		rdout.writeHFShort(uTimeOfDayToUpdate);
		rdout.writeBytes(szServer, SIZE_SERVER, true);

		rdout.flush();
	}


	

}
