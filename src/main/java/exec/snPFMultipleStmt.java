/*
 * Turns command-line style arguments into one or more PF statement PDFs for a location and year.
 * snPFStmtMultipleExecute queries the matching employees in employee-number order and stores each
 * row as a small table of ECNo, Year, Location, Region and ECName. snMultipleIterate then splits
 * the rows into chunks of a set page count and hands each chunk to a snPFMultipleThread, which
 * writes one PDF. The returned table is shared by all chunks and maps "<n>_File", "<n>_ECFrom" and
 * "<n>_ECTo" to each file's path and employee range.
 */
package exec;

import config.snCfgLib;
import config.snDBFuncLib;

import connect.snConnectionBean;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;

public class snPFMultipleStmt   {
	private static String file_Name = "E:/Develop/snPFStmt/build/web/pdfs/PF";
	/**
	 * snMultipleIterate replaces this with a suffix built from the location of the latest run.
	 */
	private static String file_NameAddl = "_for_900.pdf";

    public snPFMultipleStmt()
    {
        super();
    }

	public snPFMultipleStmt(String[] args)
	{
		if (args.length < 3)
		{
			System.out.println("=============================================================");
			System.out.println(" Usage :-");
			System.out.println(" ----------");
			System.out.print("   java snPFMultipleStmt <OutputFileName-without-extension>");
			System.out.println(" <Year> <Location-Code> [<From-ECNo> <To-ECNo>]  ");
			System.out.println("=============================================================");
		} // end of if (args) {
		else {
			snPFStmtMultipleExecute(args);
		} // end of else {
	} // End of CONSTRUCTOR : snPFMultipleStmt(String[] args)

	public static String getPFStmtMultipleFilePath() {
		return file_Name;
	}
	public static String getPFStmtMultipleFileName() {
		return file_NameAddl;
	}

	/**
	 * Arguments are the output name, year and location, then an optional first and last employee
	 * number and an optional page count per PDF (default 20). Returns null when the output name is
	 * blank.
	 */
	public static Hashtable snPFStmtMultipleExecute(String[] args)
	{
		Hashtable hArr		= new Hashtable(),
				  hFNames	= null;

		String	fileName = args[0];
		int pfYear		= Integer.parseInt(args[1]);
		int locn		= Integer.parseInt(args[2]);

		int pgsInOneDoc	= 20;

		// The location is the left operand, so location 0 matches every row and any other value
		// matches only rows whose ioc_code equals it; 900 gives "900 in (0,ioc_code) ".
		String	sql_where	= "" + locn + " in (0,ioc_code) ";
		long ecnoFrom	= 0;
		long ecnoTo		= 9999999;
		String	sqlCondtn	= "";

		// Four arguments select one employee; a fifth turns this into an inclusive range from the
		// fourth to the fifth.
		if (args.length >= 4)	{
			ecnoFrom	= Long.parseLong(args[3]);
			sqlCondtn	= " a.emp_no = " + args[3];
		}

		if (args.length >= 5)	{
			ecnoTo	= Long.parseLong(args[4]);
			sqlCondtn	= " a.emp_no between " + args[3] + " and " + args[4];
		}

		if (args.length >= 6)	{
			pgsInOneDoc	= Integer.parseInt(args[5]);
		}

        if ((fileName != null) && (fileName.trim().length() > 0))
        {
			new snCfgLib();
            snDBFuncLib dbF 	= new snDBFuncLib();
            snConnectionBean connect1 = new snConnectionBean();
            Connection co       = null;
            ResultSet rs	    = null;
            String sql_str	    = null;

			int cnt = 0;

            try {
				connect1.setDbConnection();
                co = connect1.getDbConnection();

				// The join to pfrep_slip and the year filter apply to every run; the employee
				// condition only when an employee number or range is given.
				sql_where += " and a.emp_no = b.emp_no and b.pf_year = " + pfYear;
				if (sqlCondtn.trim().length() > 0) {
					sql_where += " and " + sqlCondtn;
				}

				sql_str = "a.emp_no, a.ioc_code, a.region_code, a.emp_name";
				sql_where += " order by a.emp_no";
                rs = dbF.dbExecuteQuery("pfrep_employee a, pfrep_slip b", sql_str, sql_where, co);
                if (rs != null)
                {
					int ecNo = 0;
					cnt = 0;
                    while (rs.next())
                    {
						ecNo = rs.getInt("emp_no");
						Hashtable hV = new Hashtable();
						// Keys Hash0, Hash1, and so on keep query order, so the array built below
						// stays sorted by employee number.
						hArr.put("Hash" + cnt, hV);
						cnt++;

						hV.put("ECNo", "" + ecNo);
						hV.put("Year", "" + pfYear);
						hV.put("Location", "" + rs.getObject("ioc_code"));
						hV.put("Region", "" + rs.getObject("region_code"));
						hV.put("ECName", "" + rs.getObject("emp_name"));
                    } // while (rs.next()
                } // if (rs != null)

            }
            catch ( Exception e )
            {
                System.out.println( " Couldn't connect to Database ... Error " + e );
            } finally {
				try	{
					rs.close();
				} catch (Exception e) {}

                // Runs after a failure too, so the connection is handed back; rows read before an
                // error are still processed.
                connect1.setCloseConnection(co);
            } // finally

			Hashtable[] hashArr = new Hashtable[cnt];
			for (int i = 0; i < cnt; i++) hashArr[i] = (Hashtable) hArr.get("Hash" + i);

			hFNames = snMultipleIterate(hashArr, locn, fileName, pgsInOneDoc);
        } // if (fileName != null)

		hArr.clear();
		return hFNames;
	} // public static Hashtable snPFStmtMultipleExecute(String[] args)

	private static Hashtable snMultipleIterate(Hashtable[] hashArr, int locn, String fileName, int maxPagesInOnePDF)
	{
		Hashtable hFNames = new Hashtable();

		// Location 900 gives "_for_900.pdf"; the field is static, so each call replaces it.
		file_NameAddl = "_for_" + locn + ".pdf";

        try {
			int fileCnt = 0;
			Hashtable hThread = new Hashtable();

			// One chunk per maxPagesInOnePDF rows: 45 rows at 20 per PDF start at 0, 20 and 40,
			// giving file counts 0 to 2.
			for (int i = 0; i < hashArr.length; i += maxPagesInOnePDF) {
				if ((i % maxPagesInOnePDF)!= 0) continue;
				// The constructor opens its PDF and calls run itself, so each chunk's file is
				// written before the next chunk begins.
				snPFMultipleThread pfThread = new snPFMultipleThread(hashArr, i, maxPagesInOnePDF, fileName, fileCnt, file_NameAddl, hFNames);
				if (pfThread.thread != null) {
					hThread.put("Thread_" + fileCnt, pfThread.thread);
				} // end if
				fileCnt ++;
			} // end for (int i = 0; i < hashArr.length; i += maxPagesInOnePDF) {

			try {
				// Waits only on chunks whose thread field was set.
				for (int i = 0; i < fileCnt; i++) {
					if (hThread.containsKey("Thread_" + i)) {
						Thread thread = (Thread) hThread.get("Thread_" + i);
						if (thread != null) thread.join();
					} // if (hThread.containsKey("Thread_" + i)) {
				} // for (int i = 0; i < fileCnt; i++) {
			} // end of try
			catch (InterruptedException e) {
				System.out.println(" Main thread Interrupted .." + e);
			}
        }
		catch (Exception e) {
			System.out.println("Exception Error :=" + e);
        }

		return hFNames;
	} // private static Hashtable snMultipleIterate(...)
} // End of class snPFMultipleStmt
