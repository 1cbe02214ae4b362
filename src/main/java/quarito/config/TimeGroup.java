/*
 * Serializes a named group of seven time-filter entries: the entries go first in array order, then
 * the name and the description as fixed-width text. readObject must consume exactly the layout
 * writeObject produces, because any difference shifts every later field in the stream.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TimeGroup implements RMCSerializable {

	public static final int SIZE_OBJ_NAME	= 40;
	public static final int SIZE_DESCRIPTION	= 40*4;
	
	/**
	 * The array length fixes how many entries are read and written; the constructor fills each
	 * slot, so neither method meets a null entry.
	 */
	public final GFXIPFilterTime time[]	= new GFXIPFilterTime[7];
	public String szName				= "";	// [CONFIG_OBJECT_TIME_GROUP_SIZE_NAME]
	public String szDescription			= "";	// [CONFIG_OBJECT_TIME_GROUP_SIZE_DESCRIPTION]

	public TimeGroup() {
		
		for (int i=0; i<time.length; i++)
			time[i] = new GFXIPFilterTime();
	}
	
	public void readObject(InputStream in) throws IOException {
		
		RMCDataInputStream rdin = new RMCDataInputStream(in);

		for (int i=0; i<time.length; i++)
			time[i].readObject(rdin);
		
		// Widths here must equal the ones passed to writeBytes below, or the name and description
		// overlap each other and later data.
		szName = rdin.readString(SIZE_OBJ_NAME);
		szDescription = rdin.readString(SIZE_DESCRIPTION);
	}
	
	public void writeObject(OutputStream out) throws IOException {
		
		RMCDataOutputStream rdout = new RMCDataOutputStream(out);

		for (int i=0; i<time.length; i++)
			time[i].writeObject(rdout);
		
		// The name is written at its fixed width, like the description after it.
		rdout.writeBytes(szName, SIZE_OBJ_NAME, true);
		rdout.writeBytes(szDescription, SIZE_DESCRIPTION, true);
		
		rdout.flush();
		
	}

}
