/*
 * Writes an image stream held in a table into one blob column of a database row, through a
 * prepared update whose where clause and its bound values the caller supplies.
 */
package appln;

import connect.snConnectionBean;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Hashtable;

public class snPFImageHandler
{
	public static void snPFsetImage(Hashtable hV, String imgName, 
						String TableName, String BlobField, String whereClause, Object... whereValues)
	{
		// Does nothing when the table is null or holds no entry under imgName, so callers need not
		// check first.
		if (hV!= null && null != hV.get(imgName))
		{
			snConnectionBean connect = new snConnectionBean();
			Connection co = null;
			
			try 
			{
				connect.setDbConnection();
				
				co = connect.getDbConnection();
				//Image Update iFrame
				if (co != null)
				{
					String sql_str = "update " + TableName + 
										" set " + BlobField + " = ? " + whereClause;
					PreparedStatement pStmt = co.prepareStatement(sql_str);
					if (pStmt != null)
					{
						// Parameter 1 is always the blob, and whereValues bind to 2, 3 and so on
						// in order, so the where clause needs one placeholder per value.
						pStmt.setBinaryStream(1, (InputStream)hV.get(imgName));
						// The values of the where clause's '?' follow the image
						for (int i = 0; i < whereValues.length; i++) pStmt.setObject(i + 2, whereValues[i]);
						pStmt.executeUpdate();
					}			
				}	
			}						
			catch (Exception e)
			{
				// Errors are printed and not rethrown, so the caller gets no signal that the row
				// was not written.
				System.out.println("error.. Update of Null Image iFrame :" + e);
			}
			finally
			{
				// Runs whether or not the update succeeded; co is still null here if no connection
				// was obtained.
				connect.setCloseConnection(co);
			}		    						
		}		
	}
}
