/*
 * Converts between four-element octet arrays and dotted IPv4 text, and builds a netmask from
 * either a prefix length or a dotted mask string.
 */
package quarito.tools;

import java.util.StringTokenizer;

public class IPTools
{
	public static String getIP(int[] ip)
	{
		// Any length other than 4 gives null; octet values are not range-checked.
		if(ip.length != 4)
			return null;
		
		return new StringBuffer().append(ip[0]).append(".").append(ip[1]).append(".").append(ip[2]).append(".").append(ip[3]).toString();
	}
	
	public static int[] getNetMask(int length)
	{
		int[] mask = new int[4];
		
		for(int i = 0; i < 4; i++)
		{
			// Worked example for length 20: octets 0 and 1 get 255, octet 2 restores 4 bits to
			// give 128|64|32|16 = 240, and octet 3 gets 0, giving 255.255.240.0.
			length -= 8;
			if(length > 0)
			{
				mask[i] = 255;
			}
			else
			{
				int v = 128;
				
				for(length += 8; length > 0; length--, v >>= 1)
					mask[i] |= v;
			}
		}
		
		return mask;
	}
	
	public static int[] getNetMask(String s)
	{
		StringTokenizer st = new StringTokenizer(s, ".");
		
		try
		{
			// Four tokens are a dotted mask and one token is a prefix length. Any other count, a
			// non-numeric token or an octet outside 0..255 gives null.
			if(st.countTokens() == 4)
			{
				int[] mask = new int[4];
				
				for(int i = 0; i < 4; i++)
				{
					mask[i] = Integer.parseInt(st.nextToken());
					
					if((mask[i] < 0) || (mask[i] > 255))
						throw new NumberFormatException("Invalid mask");
				}
				
				return mask;
			}
			else if(st.countTokens() == 1)
			{
				return getNetMask(Integer.parseInt(st.nextToken()));
			}
		}
		catch(NumberFormatException e)
		{
			
		}
		
		return null;
	}
}
