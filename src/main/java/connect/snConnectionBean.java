package connect;

import config.snConfigVars_PFStmt;

import java.sql.Connection;

/**
 * Hands the database connection on to snConfigVars_PFStmt, which holds it and its settings.
 */
public class snConnectionBean
{
	private snConfigVars_PFStmt V = new snConfigVars_PFStmt();

	public boolean setDbConnection()
	{
		return V.setDBConnection();
	}

	public Connection getDbConnection()
	{
		return V.getDBConnection();
	}

	/**
	 * Closes the shared connection; after a failed connect (null) there is nothing to close.
	 */
	public void setCloseConnection(Connection co)
	{
		if (co == null) return;
		try {
			snConfigVars_PFStmt.closeDBConnection();
		} catch (Exception e) {
			System.out.println(" Error closing connection :" + e);
		}
	} // end of setCloseConnection()
} // end of class snConnectionBean
