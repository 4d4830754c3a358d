/*
 * Contract for setting PF statement properties from a table and rendering the statement to a
 * stream.
 */
package appln;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

public interface snPFImage
{		
	abstract String createPFStmt(OutputStream out, Hashtable hV) throws IOException;
	
	abstract void setPFStmtProperties(Hashtable hV);

}
