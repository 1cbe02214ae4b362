/*
 * Serializes and parses a command that carries one UserAuth record. The constructor sets the
 * command type and sizes, creates an empty record and then calls initCommand(). writeCommand first
 * writes the base part and then the record: three FIELD_SIZE byte fields (identity, challenge,
 * response), two big-endian ints and four address bytes. readCommand consumes the same layout in
 * the same order, so the two methods must change together.
 */
package quarito.rmc.auth;

import quarito.config.Constants;
import quarito.config.UserAuth;
import quarito.rmc.RMC_CMD_Type;
import quarito.rmc.RMC_Command;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RMC_UserAuthChallengeGet extends RMC_Command
{
	public final static int	MAIN_SIZE = 332 + 64;
	public final static int	EXTRA_SIZE = 0;
	
	private UserAuth user;
	
	public RMC_UserAuthChallengeGet()
	{
		super();
		
		cmdType = RMC_CMD_Type.RMC_CMD_USER_AUTH_CHALLENGE_GET;
		
		mainSize = MAIN_SIZE;
		extraSize = EXTRA_SIZE;
		
		// A fresh record is created here; setUser replaces the reference, and later reads write
		// into that replaced object.
		user = new UserAuth();
		
		initCommand();
	}
	
	/**
	 * @return the user
	 */
	public UserAuth getUser()
	{
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(UserAuth user)
	{
		this.user = user;
	}
	
	protected void writeCommand(DataOutputStream out) throws IOException
	{
		try
		{
			super.writeCommand(out);
		}
		catch(IOException e)
		{
			// The cause's message is printed only when DEBUG is on; the rethrown exception carries
			// a fixed message and no cause.
			if(Constants.DEBUG)
				System.out.println("IOException: " + e.getMessage());
			throw new IOException("Failed to write command.");
		}
			
			// Buffers start zeroed, so user arrays shorter than FIELD_SIZE are zero-padded; a
			// longer array makes the copy throw ArrayIndexOutOfBoundsException.
			byte[] szIdentity = new byte[UserAuth.FIELD_SIZE];
			byte[] szChallenge = new byte[UserAuth.FIELD_SIZE];
			byte[] szResponse = new byte[UserAuth.FIELD_SIZE];
			
			for(int i = 0; i < user.szIdentity.length; i++)
				szIdentity[i] = (byte)user.szIdentity[i];
			for(int i = 0; i < user.szChallenge.length; i++)
				szChallenge[i] = (byte)user.szChallenge[i];
			for(int i = 0; i < user.szResponse.length; i++)
				szResponse[i] = (byte)user.szResponse[i];
			
			out.write(szIdentity, 0, UserAuth.FIELD_SIZE);
			out.write(szChallenge, 0, UserAuth.FIELD_SIZE);
			out.write(szResponse, 0, UserAuth.FIELD_SIZE);
			out.writeInt(user.lType);
			out.writeInt(user.lFlags);
			
			// addrPeer must hold at least four bytes or write throws.
			out.write(user.addrPeer, 0, 4);
	}
	
	protected void readCommand(DataInputStream in) throws IOException
	{
		try
		{
			super.readCommand(in);
		}
		catch(IOException e)
		{
			if(Constants.DEBUG)
				System.out.println("IOException: " + e.getMessage());
			throw new IOException("Failed to read command.");
		}
			
			byte[] szIdentity = new byte[UserAuth.FIELD_SIZE];
			byte[] szChallenge = new byte[UserAuth.FIELD_SIZE];
			byte[] szResponse = new byte[UserAuth.FIELD_SIZE];
			
			// Every field is read in full even if the user arrays are shorter; readFully throws
			// EOFException on a truncated stream.
			in.readFully(szIdentity, 0, UserAuth.FIELD_SIZE);
			in.readFully(szChallenge, 0, UserAuth.FIELD_SIZE);
			in.readFully(szResponse, 0, UserAuth.FIELD_SIZE);
			for(int n = 0; n < user.szIdentity.length; n++)
				user.szIdentity[n] = (char)szIdentity[n];
			for(int n = 0; n < user.szChallenge.length; n++)
				user.szChallenge[n] = (char)szChallenge[n];
			for(int n = 0; n < user.szResponse.length; n++)
				user.szResponse[n] = (char)szResponse[n];
			user.lType = in.readInt();
			user.lFlags = in.readInt();
			
			in.readFully(user.addrPeer, 0, 4);
	}
}
