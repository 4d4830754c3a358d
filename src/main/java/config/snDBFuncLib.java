package config;

import java.sql.Connection;
import java.sql.ResultSet;

public class snDBFuncLib
{
	/**
	 * Runs "select fields from tables where where" and returns its rows, or prints the error and
	 * returns null.
	 */
	public ResultSet dbExecuteQuery(String tables, String fields, String where, Connection co)
	{
		String sql_str = "select " + fields + " from " + tables + " where " + where;
		try {
			return co.createStatement().executeQuery(sql_str);
		} catch (Exception e) {
			System.out.println(" Error in Query : " + sql_str + "::" + e);
			return null;
		}
	} // end of dbExecuteQuery()
} // end of class snDBFuncLib
