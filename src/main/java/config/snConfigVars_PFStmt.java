/*
 * Holds process-wide settings read from an ini file of key=value lines, plus one shared JDBC
 * connection, all in static fields. The first constructor call, or the first setDBConnection, runs
 * loadValues once. That pass starts from the static connection defaults and lets file entries
 * override them. It keeps every entry in an upper-cased table that getUserCfgFileName reads, and
 * it sets the font names and sizes. setDBConnection loads the driver class and connects with those
 * settings, getDBConnection connects on demand, and closeDBConnection drops the connection so the
 * next get reopens it.
 */
package config;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.LineNumberInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;

public class snConfigVars_PFStmt {
    /**
     * Path of the ini file. A cfgFile system property replaces the default, and the value is fixed
     * when the class is loaded.
     */
    public static final String cfgFile      = System.getProperty("cfgFile", "c:/snConfig/snConfigDashBoard.ini");
    public static final String ipAddr		= "localhost";
    public static final String ipPort		= "8084";
    /**
     * Key names as written in the ini file; lookups upper-case them, so the file may use any case.
     */
    public static final String ODBCName	    = "Name";
    public static final String JDBCurl	    = "JDBCurl";
    public static final String ODBCdbms		= "dbms";
    public static final String ODBClogin	= "login";
    public static final String ODBCpswd	    = "pass";
    public static final String JDBCDriver	= "Driver";
    public static final String TextDBName	= "TextDBName";
    public static final String HindiFontName= "Hindi Font Name";
    public static final String EngFontName	= "English Font Name";
    public static final String VernaFontName= "Vernacular Font Name";
    public static final String HindiFontSize= "Hindi Font Size";
    public static final String EngFontSize	= "English Font Size";
    public static final String VernaFontSize= "Vernacular Font Size";
    /**
     * The trailing space is part of the key: getUserCfgFileName(1) looks up "User Cfg File 1".
     */
    public static final String UserCfgFile	= "User Cfg File ";

    public static final boolean debug		= true;

	public static final int MacAddr			= 9900;
	public static final int RemoteAddr		= 9901;
	public static final int DBConn			= 9903;
	public static final int SystemName		= 9905;
	public static final int ServletAlias	= 9906;
	public static final int ConnID			= 9907;

	public static final int client			= 9908;
	public static final int request			= 9909;
	public static final int response		= 9910;

	public static final int cfgLib			= 9911;
	public static final int ImgPath			= 9912;
	public static final int CssPath			= 9913;

	public static final int DelTechLst		= 9914;

	public static final int Session			= 9915;

	public static final int SQLstmt			= 9916;
	public static final int SQLerr			= 9917;

	public static final int SelGrp			= 9918;
	public static final int SelCopyToHash	= 9919;
	public static final int CustContForm	= 9920;

	/**
	 * Static, so the ini file is read at most once per class load however many instances are made;
	 * loadValues does not set this flag itself, its callers do.
	 */
	private static boolean instantiated   = false;
	private static Connection DBConnection = null;
	/**
	 * Every ini entry with an upper-cased key; replaced whole only after the file has been read to
	 * its end.
	 */
	private static Hashtable hCfgValues	= new Hashtable();

	private static String  sODBCName	= "snMiLaaMi";
	private static String  sJDBCurl		= "jdbc:odbc:Name";
	private static String  sODBCdbms	= "ibs2004";
	private static String  sODBClogin	= "ibs2004";
	private static String  sODBCpswd	= "<db-password>";
	private static String  sJDBCDriver	= "sun.jdbc.odbc.JdbcOdbcDriver";
	private static String  sTextDBName	= "web/Textdbname.txt";
	private static String  sHindiFontName = "DVB-TTYogeshEN";
	private static String  sEngFontName = "SansSerif";
	private static String  sVernaFontName = "ML-TTKarthika";

	/**
	 * Font sizes; only an all-digit ini value replaces these.
	 */
	private static int szHindiFont		= 30;
	private static int szEngFont		= 30;
	private static int szVernaFont		= 30;

	public snConfigVars_PFStmt()
    {
        if (!instantiated)
        {
			loadValues();
            instantiated = true;
		}
    }

	/**
	 * Returns true when a shared connection exists afterwards. An existing connection is returned
	 * as is, with no new connect; driver or connect failures are printed and give false.
	 */
	public boolean setDBConnection()
	{
		if (DBConnection == null)
		{
			try {
				// Settings must be loaded before the driver name, URL and login below are read.
				if (!instantiated)	{
					loadValues();
					instantiated = true;
				} // end if(!instantiated)

				Class.forName(sJDBCDriver);

				Connection con = DriverManager.getConnection(sJDBCurl, sODBClogin, sODBCpswd);

				if (con != null) DBConnection = con;
			} // end of try
			catch (Exception e)  {
				System.out.println(e);
			}
		}
		return (DBConnection != null);
	} // end of function : setDBConnection()

	public Connection getDBConnection()
	{
		// Connects on first use, and still returns null if that fails.
		if (DBConnection == null)	this.setDBConnection();
		return DBConnection;
	} // end of function : Connection getDBConnection()

	/**
	 * Closes the shared connection and clears the cache so the next getDBConnection opens a fresh
	 * one; the return value is always null.
	 */
	public static Connection closeDBConnection() throws SQLException
	{
		DBConnection.close();

		DBConnection = null;

		return null;
	} // end of function : closeDBConnection()

	/**
	 * Reads key=value lines, matching keys case-insensitively. A read error stops reading. Font
	 * values set before it stay, and connection settings keep their earlier values because the
	 * copy-back below is skipped.
	 */
	private void loadValues()
	{
		FileInputStream fileStream = null;
		BufferedInputStream buffStream = null;
		LineNumberInputStream lineStream = null;
		DataInputStream dataStream = null;

		String	line = " ";
		char	 ch = ' ';

		// Entries go into a local table first, so the shared table changes only after the whole
		// file is read.
		Hashtable hV = new Hashtable();

		try {
			// Specify file input streams
			fileStream  = new FileInputStream(cfgFile);
			buffStream  = new BufferedInputStream(fileStream); // Buffer the input
			lineStream  = new LineNumberInputStream(buffStream); // Keep track of line numbers
			dataStream  = new DataInputStream(lineStream); // For high level processing

			// Seeding with the current values means a key missing from the file keeps its default
			// when copied back below.
			putHash(hV, JDBCDriver, sJDBCDriver);
			putHash(hV, ODBCName  , sODBCName);
			putHash(hV, JDBCurl   , sJDBCurl);
			putHash(hV, ODBCdbms  , sODBCdbms);
			putHash(hV, ODBClogin , sODBClogin);
			putHash(hV, ODBCpswd  , sODBCpswd);

			int idx = 0;
			String keystr = null, valstr = null;

			while ((line=dataStream.readLine()) != null) {
				idx = lineStream.getLineNumber(); // Use the LineNumberInputStream

				line = line.trim();
				if (line.length() <= 0) continue;
				if (line.charAt(0) == '#') continue;	// This statement ignores lines beginning with #

				// Splits at the first '=', so a value may itself contain '=': "JDBCurl = a=b"
				// gives key "JDBCurl" and value "a=b". Lines without '=' are skipped.
				idx = line.indexOf('=');
				if (idx < 0) continue;

				keystr = line.substring(0, idx).trim();
				valstr = line.substring(idx+1);
				valstr = valstr.trim();
				// Every entry is stored, so a key repeated later in the file replaces the earlier
				// value.
				putHash(hV, keystr, valstr);

				if (keystr.equalsIgnoreCase(TextDBName)) {
					// Unlike the font names, an empty value here is kept and replaces the default.
					sTextDBName = valstr;
				} else if (keystr.equalsIgnoreCase(HindiFontName)) {
					if (valstr.length() > 0) sHindiFontName = valstr;
				} else if (keystr.equalsIgnoreCase(EngFontName)) {
					if (valstr.length() > 0) sEngFontName = valstr;
				} else if (keystr.equalsIgnoreCase(VernaFontName)) {
					if (valstr.length() > 0) sVernaFontName = valstr;
				} else if (keystr.equalsIgnoreCase(HindiFontSize)) {
					if (valstr.matches("[0-9]+")) {
						// The "0" prefix leaves the number unchanged: "24" parses as 024 = 24. A
						// value such as "24pt" or "-5" is skipped and the size keeps its default.
						szHindiFont = Integer.parseInt("0" + valstr);
					}
				} else if (keystr.equalsIgnoreCase(EngFontSize)) {
					if (valstr.matches("[0-9]+")) {
						szEngFont = Integer.parseInt("0" + valstr);
					}
				} else if (keystr.equalsIgnoreCase(VernaFontSize)) {
					if (valstr.matches("[0-9]+")) {
						szVernaFont = Integer.parseInt("0" + valstr);
					}
				} // if (keystr.equalsIgnoreCase(*Field)) {
			} // while ((line=dataStream.readLine()) != null) {

			// Copy-back from the merged table; each of these keys was seeded above, so a value is
			// empty only if the file gives it empty.
			sJDBCDriver	= getHashStr(hV, JDBCDriver);
			sODBCName	= getHashStr(hV, ODBCName);
			sJDBCurl	= getHashStr(hV, JDBCurl);
			sODBCdbms	= getHashStr(hV, ODBCdbms);
			sODBClogin	= getHashStr(hV, ODBClogin);
			sODBCpswd	= getHashStr(hV, ODBCpswd);
			hCfgValues	= hV;

			// Close the file
			dataStream.close();
			lineStream.close();
			buffStream.close();
			fileStream.close();
		} // end of try
		catch (Exception e) {
			System.out.println(e);
 		} // end of catch
		finally {
			// Closes the bottom stream again on every path, including when reading failed before
			// the explicit closes.
			try {fileStream.close();} catch (Exception e) {}
		}
	} // end of loadValues()

	/**
	 * The file named by "User Cfg File <n>" in the ini, or "" when it names none.
	 */
	public String getUserCfgFileName(int n)
	{
		return getHashStr(hCfgValues, UserCfgFile + n);
	}

	public String getTextDBName()
	{
		return sTextDBName;
	}

	public String getHindiFontName()
	{
		return sHindiFontName;
	}

	public String getEnglishFontName()
	{
		return sEngFontName;
	}

	public String getVernacularFontName()
	{
		return sVernaFontName;
	}

	public int getHindiFontSize()
	{
		return szHindiFont;
	}

	public int getEnglishFontSize()
	{
		return szEngFont;
	}

	public int getVernacularFontSize()
	{
		return szVernaFont;
	}

	private void putHash(Hashtable hash, String key, String value)
	{
		hash.put(key.toUpperCase(), value);
	}

	/**
	 * Upper-cases the key to match putHash and returns the trimmed value, or "" when the key is
	 * absent.
	 */
	private String getHashStr(Hashtable hash, String key)
	{
		String retVal = "";
		key = key.toUpperCase();
		if (hash.containsKey(key)) {
			if (hash.get(key).toString() != null) retVal = hash.get(key).toString();
		}
		return retVal.trim();
	} // end of function
} // end of class
