package config;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Loads the PF statement template once per JVM from pgcfgFile and serves it by line index.
 */
public class snPFStmtGlobalVars {
    private static boolean instantiated   = false;

	private static Hashtable hV 			= null;
	private static String[]  pfTemplate 	= null;

	public static int		nLines 			= 0;

	private static snConfigVars_PFStmt V 	= new snConfigVars_PFStmt();
	public static String pgcfgFile			= V.getUserCfgFileName(1);
	public static String imgFilePathName	= V.getUserCfgFileName(2);

    public snPFStmtGlobalVars()
    {
        if (!instantiated)
        {
			// instantiated becomes true only when at least one line was read, so an empty or
			// unreadable file is retried by the next instance.
			instantiated = init();
        }
    } // End of Constructor : snPFStmtGlobalVars()

	private boolean init()
	{
		boolean res = true;

		// Read the PF statement template
		res &= init_PFStmtTemplate();

		return res;
	} // End of snPFStmtGlobalVars::init()

	private boolean init_PFStmtTemplate()
	{
		boolean res = false;

		FileInputStream fileStream =null;
		DataInputStream dataStream = null;
		BufferedReader  buffReader = null;

		Hashtable hT = new Hashtable();
		int lineNo = 0;
		String line;

		try {
			// Specify file input streams
			fileStream = new FileInputStream(pgcfgFile);
			dataStream = new DataInputStream(fileStream);
			buffReader = new BufferedReader(new InputStreamReader(dataStream, "UTF-8")); // For high level processing

			// Blank and '#' lines are skipped, so indexes count kept lines only. Kept lines are
			// stored untrimmed.
			while ((line=buffReader.readLine()) != null)	{
				if (line.trim().length() <= 0) continue;
				if (line.trim().charAt(0) == '#') continue;
				hT.put(""+lineNo, line);
				lineNo ++;
			} // end of while
		} // end of try
		catch (Exception e) {
			System.out.println(" Error reading file : " + pgcfgFile + "::" + e);
		} // end of catch
		finally	{
			try {
				try { buffReader.close(); } 	catch(Exception e) { }
				try { dataStream.close(); } 	catch(Exception e) { }
				try { fileStream.close(); } 	catch(Exception e) { }
			} // end of try
			catch(Exception e) {
			} // end of catch
		} // end of finally

		// After a read error, the lines read before it still form the template.
		nLines = lineNo;
		pfTemplate = new String[nLines];
		for (int i=0; i < lineNo; i++) {
			pfTemplate[i] = (String)hT.get(""+i);
		} // end of for()

		res = (lineNo > 0);

		return res;
	} // End of snPFStmtGlobalVars::init_PFStmtTemplate()

	public static String readLine(int lineNo)
	{
		// Out-of-range indexes, and any index before a load, give null.
		return ((lineNo >= 0) && (lineNo < nLines) ? pfTemplate[lineNo] : null);
	} // End of snPFStmtGlobalVars::readLine()
} // End of class snPFStmtGlobalVars
