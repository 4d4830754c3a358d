/*
 * Tests snPFMultipleStmt.snPFStmtMultipleExecute, whose arguments are a file prefix, a year, a
 * location and optionally the first and last employee and the statements per file. It writes PDFs
 * named prefix_i_of_n_for_location.pdf and returns their names and employee ranges keyed by file
 * index; pages counts each file's pages with PdfReader.
 */
package exec;

import static org.junit.Assert.assertEquals;

import com.lowagie.text.pdf.PdfReader;

import config.snTestDB;

import java.io.File;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

public class snPFMultipleStmtTest
{
	private static final String prefix = "target/test-pdfs/PF";

	@BeforeClass
	public static void setUp() throws Exception
	{
		// The database is reset once for the whole class, and the output folder is created before
		// any PDF is written.
		snTestDB.reset();
		new File("target/test-pdfs").mkdirs();
	}

	private static int pages(Object fileName) throws Exception
	{
		return new PdfReader((String) fileName).getNumberOfPages();
	}

	@Test
	public void oneStatementPerEmployeeOfTheLocationAndYear() throws Exception
	{
		// pfrep_slip also holds 2022 rows and location 901's
		Hashtable hF = snPFMultipleStmt.snPFStmtMultipleExecute(new String[] {prefix, "2023", "900"});
		assertEquals(prefix + "_1_of_1_for_900.pdf", hF.get("0_File"));
		// Three pages for 1001, 1002 and 1003, without the 2022 slips and location 901's 2001.
		assertEquals(3, pages(hF.get("0_File")));
	}

	@Test
	public void rangeSplitIntoFiles() throws Exception
	{
		// 1001 to 1003 at two per file makes two files: 1001 and 1002 in the first, 1003 alone in
		// the second.
		Hashtable hF = snPFMultipleStmt.snPFStmtMultipleExecute(new String[] {prefix, "2023", "900", "1001", "1003", "2"});
		assertEquals(prefix + "_1_of_2_for_900.pdf", hF.get("0_File"));
		assertEquals(prefix + "_2_of_2_for_900.pdf", hF.get("1_File"));
		assertEquals(2, pages(hF.get("0_File")));
		assertEquals(1, pages(hF.get("1_File")));
		assertEquals("1001", hF.get("0_ECFrom"));
		assertEquals("1002", hF.get("0_ECTo"));
		assertEquals("1003", hF.get("1_ECFrom"));
		assertEquals("1003", hF.get("1_ECTo"));
	}
} // end of class snPFMultipleStmtTest
