package quarito.rmc.gbc;

import quarito.rmc.RMC_Command;

public class RMC_Alive extends RMC_Command
{
	public final static int	MAIN_SIZE = 0;
	public final static int	EXTRA_SIZE = 0;
	
	public RMC_Alive()
	{
		super();
		
		cmdType = 302;
		
		mainSize = MAIN_SIZE;
		extraSize = EXTRA_SIZE;
		
		initCommand();
	}
}
