package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>Category values are computed according to this formula:</p>
 * <ul>
 *     <li>j = i / 32  (the integer)</li>
 *     <li>k = i % 32  (bit position within j)</li>
 * </ul>
 * the bitmask would be (0x1 << k)
 *
 */
public class SurfCategories implements RMCSerializable {

	public static final int NSURFBITS = 32;

	/**
	 * surfHowMany(128, 32) = 4 ints, giving category indexes 0..127; a larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int[] surfBits = new int[surfHowMany(128, NSURFBITS)];

	public SurfCategories() {
		//Uninitialized
	}
	
	/**
	 * Example: i = 37 tests word 1, bit 5 (mask 0x20).
	 */
	public boolean isSurfSet(int i) {
		// Compared with != 0 rather than > 0 because bit 31 gives a negative mask.
		if ( (surfBits[i / NSURFBITS] & surfMaskSet(i)) != 0 ) {
			return(true);
		}

		return(false);
	}
	
	/**
	 * Reads exactly surfBits.length ints in index order, the same order writeObject emits them.
	 */
	public void readObject(InputStream in) throws IOException {
		RMCDataInputStream rdin = new RMCDataInputStream(in);

		for (int i=0; i < surfBits.length; i++) {
			surfBits[i] = rdin.readHFInt();
		}
	}

	/**
	 * Clears the bit of an individual entry
	 * 
	 * @param i please see class description
	 */
	public void surfClr( int i) {
		surfBits[i / NSURFBITS] &= ~surfMaskSet(i);	
	}
	/**
	 * Computes how many collections needed to store the total
	 * @param  total
	 * @param  size elements per collection
	 * @return number of collections needed
	 */
	public static int surfHowMany( int total, int size) {
		// Ceiling division: (128 + 31) / 32 = 4, and (33 + 31) / 32 = 2.
		return ( (total + (size-1)) / size);
	}
	// Does nothing
	public void surfISSet( int i) {
	}

	/**
	 * Bitmask of the entry within its collection
	 */
	public static int surfMaskSet( int i) {
		// For i % 32 == 31 this is 0x80000000, a negative int.
		return ( 1 << (i % NSURFBITS) );
	}
	
	public void surfSet( int i) {
		surfBits[i / NSURFBITS] |= surfMaskSet(i);
	}
	
	public void writeObject(OutputStream out) throws IOException {
		RMCDataOutputStream rdout = new RMCDataOutputStream(out);
		
		for (int i=0; i < surfBits.length; i++) {
			rdout.writeHFInt(surfBits[i]);
		}

		rdout.flush();
	}
}
