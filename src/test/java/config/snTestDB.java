/*
 * Rebuilds the test database from a fresh snConfigVars_PFStmt connection: it drops everything,
 * runs the schema script and inserts rows through prepared statements. The shared connection is
 * closed at the end, even on failure, so later code opens its own.
 */
package config;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.h2.tools.RunScript;

/**
 * Test helper: lays the shipped schema anew in the test database of test.ini and writes the test
 * rows. Location 900 has 1001, 1002 and 1003; 2001 is at 901. Every employee has a slip for 2023,
 * 1001 and 1002 also one for 2022.
 */
public class snTestDB
{
	public static void reset() throws Exception
	{
		Connection co = new snConfigVars_PFStmt().getDBConnection();
		try {
			// H2's DROP ALL OBJECTS clears earlier runs, so the script creates tables anew and
			// rows are not duplicated.
			co.createStatement().execute("DROP ALL OBJECTS");
			RunScript.execute(co, new FileReader("snConfig/pfstmt.sql"));

			// Values bind by position, so their order must match the column order of the table in
			// the script.
			String emp = "insert into pfrep_employee values (?, ?, ?, ?, ?)";
			insert(co, emp, 1001, "PASS1", 900, 5, "Asha Raman");
			insert(co, emp, 1002, "PASS2", 900, 5, "Vikram Iyer");
			insert(co, emp, 1003, "PASS3", 900, 5, "Meera Das");
			insert(co, emp, 2001, "PASS4", 901, 6, "Other Location");

			// 1001's 2023 slip carries every figure that snUserPFDetailsTest works out, such as
			// opening 250000, TDS 1200 and the loan columns 20000, 10000, 800 and 6000.
			insert(co, "insert into pfrep_slip (emp_no, pf_year, rate_int, pfob, pfobint, pfcurint, pftrin, pwpf, cpfob,"
					+ " tlob, tladv, tlint, tlrepay, tds_on_pf) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					1001, 2023, 8.15, 250000, 20000, 1500, 10000, -5000, 180000, 20000, 10000, 800, 6000, 1200);
			// These slips set only employee, year and opening balance; the other columns are left
			// to the schema.
			String slip = "insert into pfrep_slip (emp_no, pf_year, pfob) values (?, ?, ?)";
			insert(co, slip, 1002, 2023, 120000);
			insert(co, slip, 1003, 2023, 60000);
			insert(co, slip, 2001, 2023, 1000);
			insert(co, slip, 1001, 2022, 200000);
			insert(co, slip, 1002, 2022, 100000);

			String nominee = "insert into pfrep_nominees values (?, ?, ?)";
			// The third value is the flag; the tests expect the row set to 1 never to be shown.
			insert(co, nominee, 1001, "Ravi Raman", 0);
			insert(co, nominee, 1001, "Old Nominee", 1);
			insert(co, nominee, 1001, "Kiran Raman", 0);

			String contr = "insert into pfrep_currcontr values (?, ?, ?, ?, ?)";
			// Months are yyyymm. 202304 to 202403 belong to year 2023; 202404 lies outside it, and
			// its 9999 would show in the totals if it were counted.
			insert(co, contr, 1001, 202304, 2400, 1800, 0);
			insert(co, contr, 1001, 202312, 2600, 1900, 0);
			insert(co, contr, 1001, 202403, 2600, 1900, 0);
			insert(co, contr, 1001, 202404, 9999, 9999, 0);
		} finally {
			snConfigVars_PFStmt.closeDBConnection();
		}
	} // end of reset()

	private static void insert(Connection co, String sql, Object... values) throws Exception
	{
		PreparedStatement pStmt = co.prepareStatement(sql);
		// setObject indexes start at 1, hence i + 1.
		for (int i = 0; i < values.length; i++) pStmt.setObject(i + 1, values[i]);
		pStmt.executeUpdate();
	}
} // end of class snTestDB
