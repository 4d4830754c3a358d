/*
 * Checks that snConfigVars_PFStmt takes its database and font settings from the test ini, and that
 * snPFStmtGlobalVars loads the layout file into static state.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class snConfigTest
{
	@Test
	public void settingsComeFromTheIni() throws Exception
	{
		snConfigVars_PFStmt V = new snConfigVars_PFStmt();
		assertEquals("jdbc:h2:./target/testdb/pfstmt", V.getDBConnection().getMetaData().getURL());
		// The connection is shared through a static close, so it is closed before the remaining
		// checks.
		snConfigVars_PFStmt.closeDBConnection();

		assertEquals("Serif", V.getEnglishFontName());
		assertEquals(24, V.getEnglishFontSize());
		assertEquals(30, V.getHindiFontSize());
		assertEquals("src/test/resources/test_layout.txt", V.getUserCfgFileName(1));
	}

	@Test
	public void layoutSkipsBlankAndCommentLines()
	{
		// The constructor loads the lines that nLines and readLine read.
		new snPFStmtGlobalVars();
		// Blank and comment lines are dropped. "circle" is kept, although the drawing code ignores
		// it.
		assertEquals(4, snPFStmtGlobalVars.nLines);
		assertEquals("font SansSerif-bold-40", snPFStmtGlobalVars.readLine(0));
		assertEquals("circle 1000 800 100", snPFStmtGlobalVars.readLine(3));
		// An index past the last line gives null.
		assertNull(snPFStmtGlobalVars.readLine(4));
	}
} // end of class snConfigTest
