package config;

public class snCfgLib
{
	public snCfgLib()
	{
		super();
	}
} // end of class snCfgLib
