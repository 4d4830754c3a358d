/*
 * Fills the caller's Hashtable with a provident-fund statement for one employee and year. It reads
 * "ECNo" and "Year" from the table and writes every result back into the same table. The employee
 * row is checked against the given password first, then any stored statement image is looked for.
 * Next, defaults are written for every statement key and replaced with values from the slip,
 * nominee and monthly-contribution queries. Last, subtotals and closing balances are computed and
 * stored as formatted strings. When silent is false, a failed check or a found image ends the call
 * with an exception; when true, processing continues.
 */
package appln;

import config.snCfgLib;
import config.snDBFuncLib;

import connect.snConnectionBean;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.imageio.ImageIO;

public class snUserPFDetails {
	/**
	 * Static worker that opens its own connection and always hands it back in the finally block,
	 * so callers need not manage one. Results go into hV and nothing is returned.
	 */
	public static void snUserPFDetails(Hashtable hV, String password, boolean silent) throws Exception {

		snCfgLib cfg = new snCfgLib ();
		snDBFuncLib dbF = new snDBFuncLib ();
		snConnectionBean connect1 = new snConnectionBean ();
		Connection co = null;
		ResultSet rs = null;

		String sql_str = null;
		int errNo = 0;
		String nxtline = null;
		try {

			connect1.setDbConnection ();
			co = connect1.getDbConnection ();

			long ecNo =0;
			String panNo = "ABCDE1234F";
			long pfYear = 0;

			// Both keys must hold numeric strings: a missing or non-numeric value makes parseLong
			// throw, which the catch below wraps and rethrows.
			ecNo = Long.parseLong ((String) hV.get ("ECNo"));
			pfYear = Long.parseLong ((String) hV.get ("Year"));
			// The supplied password replaces the literal above, so only the caller's value is
			// compared.
			panNo = password;

			sql_str = "passwd, ioc_code, region_code, emp_name";
			// The selected passwd column is compared with the password. The location, region and
			// name are copied into hV for display.
			rs = dbF.dbExecuteQuery ("pfrep_employee", sql_str, "emp_no=" + ecNo, co);
			// A null result set leaves errNo at 0, so the access check below passes and the
			// statement is still built.
			if (rs != null) {
				if (rs.next ()) {
					String passwd = rs.getString ("passwd");
					boolean res = true;
					// With a null password res stays true and the stored passwd is not compared. A
					// non-null password is matched ignoring case.
					if (panNo != null) res  = passwd.equalsIgnoreCase (panNo);
					if (res) {
						// The "" + prefix turns a SQL NULL into the text "null" rather than a null
						// map value.
						hV.put ("Location", "" + rs.getObject ("ioc_code"));
						hV.put ("Region", "" + rs.getObject ("region_code"));
						hV.put ("ECName", "" + rs.getString ("emp_name"));
					} else {
						errNo = 2;
					}
				} else {
					// No employee row for ecNo is treated the same as a password mismatch.
					errNo = 2;
				}
			}

			//Check for no more Access
			if (errNo > 0 && !silent) throw new Exception ("Not Authorised to use this Site");

			//Check for PF Slip Image
			rs = dbF.dbExecuteQuery ("pfrep_slip", "pf_statement", "emp_no=" + ecNo + " and pf_year = " + pfYear, co);
			if (rs != null) {
				if (rs.next ()) {
					byte[] imgBytes = rs.getBytes ("pf_statement");
					// ImageIO.read returns null when no installed reader recognises the bytes, so
					// unreadable data falls through to the computed statement.
					Image img = imgBytes == null ? null : ImageIO.read (new ByteArrayInputStream (imgBytes));
					if (img != null) {
						hV.put ("Image", img);
						// In silent mode the image is stored and errNo set to 3, but the statement
						// is still computed below so hV holds both.
						errNo = 3;
						// The message names the page the caller forwards to. In this method it
						// still passes through the catch, which wraps it.
						if (!silent) throw new Exception ("Image File Found : Forwarding to StmtIFrame.jsp");
					}
				}
			}


			DecimalFormat fmt1 = new DecimalFormat ("00");
			GregorianCalendar cl = new GregorianCalendar ();
			// Date is built as dd-MM-yyyy. MONTH is zero-based in Calendar, hence the +1.
			String dt_today = fmt1.format (cl.get (Calendar.DATE)) + "-" + fmt1.format (cl.get (Calendar.MONTH) + 1) + "-" + cl.get (Calendar.YEAR);
			String tm_today = fmt1.format (cl.get (Calendar.HOUR_OF_DAY)) + ":" +
			fmt1.format (cl.get (Calendar.MINUTE)) + ":" +
			fmt1.format (cl.get (Calendar.SECOND));
			// Negative amounts print in parentheses, for example -1234.5 gives "(1,234.50)" and
			// 1234.5 gives "1,234.50".
			DecimalFormat fmt = new DecimalFormat ("#,##0.00;(#,##0.00)");

			double amt [] = new double [4];
			double sub_total[] = new double [4];

			double opBal [] = new double [4];
			double clsgBal  [] = new double [4];

			hV.put ("date_today", "" + dt_today);
			hV.put ("time_today", "" + tm_today);

			// Every key read later is given a default first, so a missing slip row or month still
			// parses as zero instead of making parseDouble throw on a null.
			for (int kk=0; kk < 8; kk++) {
				nxtline  = "";
				hV.put ("Nominees" + (kk + 1), "" + nxtline);
			}

			nxtline  = "0.00";
			hV.put ("PFOpBal", "" + nxtline);
			for (int kk=0; kk < 12; kk++) {
				nxtline = "0.00";
				hV.put ("PFMonthlyContr" + (kk + 1), "" + nxtline);
			}
			nxtline = "0.00";
			hV.put ("PFTransfer", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFWithdrawals", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFInterest", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFTDS", "" + nxtline);

			nxtline = "0.00";
			hV.put ("CPFOpBal", "" + nxtline);
			for (int kk=0; kk < 12; kk++) {
				nxtline = "0.00";
				hV.put ("CPFMonthlyContr" + (kk + 1), "" + nxtline);
			}
			nxtline = "0.00";
			hV.put ("CPFTransfer", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFWithdrawals", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFInterest", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CEPSDeduct", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFTDS", "" + nxtline);

			nxtline = "0.00";
			hV.put ("VPFOpBal", "" + nxtline);
			for (int kk=0; kk < 12; kk++) {
				nxtline = "0.00";
				hV.put ("VPFMonthlyContr" + (kk + 1), "" + nxtline);
			}
			nxtline = "0.00";
			hV.put ("VPFTransfer", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFWithdrawals", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFInterest", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFTDS", "" + nxtline);

			nxtline = "0.00";
			hV.put ("PFHousing", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFFSAdvance", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFDaughter", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFHousing", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFFSAdvance", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFDaughter", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFHousing", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFFSAdvance", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFDaughter", "" + nxtline);

			nxtline = "0.00";
			hV.put ("PFIntOpBal", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFIntContr", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFIntTransferIn", "" + nxtline);
			nxtline = "0.00";
			hV.put ("PFIntPWRefund", "" + nxtline);

			nxtline = "0.00";
			hV.put ("CPFIntOpBal", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFIntContr", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFIntTransferIn", "" + nxtline);
			nxtline = "0.00";
			hV.put ("CPFIntPWRefund", "" + nxtline);

			nxtline = "0.00";
			hV.put ("VPFIntOpBal", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFIntContr", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFIntTransferIn", "" + nxtline);
			nxtline = "0.00";
			hV.put ("VPFIntPWRefund", "" + nxtline);

			nxtline = "0.00";
			hV.put ("TempLoanOpBal", "" + nxtline);
			nxtline = "0.00";
			hV.put ("TempLoanAdvanced", "" + nxtline);
			nxtline = "0.00";
			hV.put ("TempLoanInterest", "" + nxtline);
			nxtline = "0.00";
			hV.put ("TempLoanRecovered", "" + nxtline);
			nxtline = "0.00";
			hV.put ("TempLoanClBal", "" + nxtline);

			nxtline = "SansSerif";
			hV.put ("FontName", "" + nxtline);
			nxtline = "serif";
			hV.put ("FontFace", "" + nxtline);
			nxtline = "12";
			hV.put ("FontSize", "" + nxtline);

			nxtline = "DVB-TTYogesh";
			hV.put ("FontNameDevaNagari", "" + nxtline);
			nxtline = "arial";
			hV.put ("FontFaceDevaNagari", "" + nxtline);
			nxtline = "12";
			hV.put ("FontSizeDevaNagari", "" + nxtline);

			nxtline = "2000";
			hV.put ("Width", "" + nxtline);
			nxtline = "1200";
			hV.put ("Height", "" + nxtline);

			nxtline = "images/ioc_logo.jpg";
			hV.put ("IOCLogo", "" + nxtline);
			nxtline = "images/PFSignatory.jpg";
			hV.put ("PFSignatory", "" + nxtline);

			//pfrep_slip
			sql_str = "rate_int, pfob, pfobint, pfcur, pfcurint, pftrin, pftrinint, pwpf, pwpfint, " +
						"vpfob, vpfobint, vpfcur, vpfcurint, vpftrin, vpftrinint, pwvpf, pwvpfint, " +
						"cpfob, cpfobint, cpfcur, cpfcurint, cpftrin, cpftrinint," +
						"pwcpf, pwcpfint, tlob, tladv, tlint, tlrepay, " +
						"pfhistmrg, vpfhistmrg,pfhisthsg, vpfhisthsg, cpfhisthsg, " +
						"emp_hsg, emp_mrg, epscur, tds, tds_on_pf,tds_on_cpf, tds_on_vpf";
			// Only the first matching row is used. Without a row all amount keys keep their "0.00"
			// defaults and every total below comes out as zero.
			rs = dbF.dbExecuteQuery ("pfrep_slip", sql_str, "pf_year=" + pfYear  +  " and emp_no = " + ecNo, co);

			if (rs != null) {
				if (rs.next ()) {
					// Amounts are stored as plain Double.toString text so the arithmetic below can
					// parse them back. Formatting happens only after parsing.
					hV.put ("RateOfInterest", "" + rs.getFloat ("rate_int") );

					hV.put ("PFOpBal", "" + rs.getDouble ("pfob") );
					hV.put ("PFIntOpBal", "" + rs.getDouble ("pfobint") );
					hV.put ("PFIntContr", "" + rs.getDouble ("pfcurint") );
					hV.put ("PFTransfer", "" + rs.getDouble ("pftrin") );
					hV.put ("PFIntTransferIn", "" + rs.getDouble ("pftrinint") );
					hV.put ("PFWithdrawals", "" + rs.getDouble ("pwpf") );
					hV.put ("PFIntPWRefund", "" + rs.getDouble ("pwpfint") );

					hV.put ("VPFOpBal", "" + rs.getDouble ("vpfob") );
					hV.put ("VPFIntOpBal", "" + rs.getDouble ("vpfobint") );
					hV.put ("VPFIntContr", "" + rs.getDouble ("vpfcurint") );
					hV.put ("VPFTransfer", "" + rs.getDouble ("vpftrin") );
					hV.put ("VPFIntTransferIn", "" + rs.getDouble ("vpftrinint") );
					hV.put ("VPFWithdrawals", "" + rs.getDouble ("pwvpf") );
					hV.put ("VPFIntPWRefund", "" + rs.getDouble ("pwvpfint") );

					hV.put ("CPFOpBal", "" + rs.getDouble ("cpfob") );
					hV.put ("CPFIntOpBal", "" + rs.getDouble ("cpfobint") );
					hV.put ("CPFIntContr", "" + rs.getDouble ("cpfcurint") );
					hV.put ("CPFTransfer", "" + rs.getDouble ("cpftrin") );
					hV.put ("CPFIntTransferIn", "" + rs.getDouble ("cpftrinint") );
					hV.put ("CPFWithdrawals", "" + rs.getDouble ("pwcpf") );
					hV.put ("CPFIntPWRefund", "" + rs.getDouble ("pwcpfint") );

					hV.put ("TempLoanOpBal", "" + rs.getDouble ("tlob") );
					hV.put ("TempLoanAdvanced", "" + rs.getDouble ("tladv") );
					hV.put ("TempLoanInterest", "" + rs.getDouble ("tlint") );
					hV.put ("TempLoanRecovered", "" + rs.getDouble ("tlrepay") );

					hV.put ("PFDaughter", "" + rs.getDouble ("pfhistmrg") );
					hV.put ("VPFDaughter", "" + rs.getDouble ("vpfhistmrg") );
					hV.put ("PFHousing", "" + rs.getDouble ("pfhisthsg") );
					hV.put ("VPFHousing", "" + rs.getDouble ("vpfhisthsg") );
					hV.put ("CPFHousing", "" + rs.getDouble ("cpfhisthsg") );

					hV.put ("CEPSDeduct", "" + rs.getDouble ("epscur") );
					hV.put ("PFTDS", "" + rs.getDouble ("tds_on_pf") );
					hV.put ("CPFTDS", "" + rs.getDouble ("tds_on_cpf") );
					hV.put ("VPFTDS", "" + rs.getDouble ("tds_on_vpf") );

				}
			}
			//pfrep_nominees
			rs = dbF.dbExecuteQuery ("pfrep_nominees", "nominee_name", "sel_inactive = 0 and emp_no = " + ecNo, co);
			if (rs != null) {
				// rs.next() is tested before the bound, so at most eight rows are consumed.
				// Further nominees are dropped, and slots with no row keep their empty default.
				for (int kk=0; rs.next() && kk < 8; kk++) {
					hV.put ("Nominees" + (kk + 1), "" + rs.getObject (1));
				}
			}

			//pfrep_currcontr
			sql_str = "contr_yyyymm, mth_pfcontr, mth_cpfcontr, mth_vpfcontr";
			// With pfYear Y the range runs from Y*100+4 to (Y+1)*100+3, that is month 04 of Y
			// through month 03 of Y+1.
			rs = dbF.dbExecuteQuery ("pfrep_currcontr", sql_str, "(contr_yyyymm between " + (pfYear * 100 + 4) +
				" and " + ((pfYear + 1) * 100 + 3) + ") and emp_no = " + ecNo, co);
			if (rs != null) {
				// At most twelve rows are read. Two rows for the same month land in the same slot,
				// and the later one overwrites the earlier.
				for (int kk=0; rs.next() && kk < 12; kk++) {
					// map calendar month (April first) to statement slot 0..11
					long contrmm = rs.getLong (1);
					// Worked example: a value ending in 04 gives 4, plus 8 is 12, mod 12 is 0,
					// stored under suffix 1. One ending in 03 gives 3, then 11, then 11, stored
					// under suffix 12.
					contrmm %=100;
					contrmm += 8;
					contrmm %= 12;
					hV.put ("PFMonthlyContr" + (contrmm + 1), "" + rs.getDouble ( 2));
					hV.put ("CPFMonthlyContr" + (contrmm + 1), "" + rs.getDouble ( 3));
					hV.put ("VPFMonthlyContr" + (contrmm + 1), "" + rs.getDouble ( 4));
				}
			}

			// Interest per fund is the sum of the opening-balance, current, transfer-in and
			// withdrawal-refund interest columns. Index 0 is PF, 1 is CPF, 2 is VPF and 3 is their
			// total.
			amt [0] = Double.parseDouble ((String) hV.get ("PFIntOpBal"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFIntOpBal"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFIntOpBal"));
			sub_total [0] = amt [0];
			sub_total [1] = amt [1];
			sub_total [2] = amt [2];
			amt [0] = Double.parseDouble ((String) hV.get ("PFIntContr"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFIntContr"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFIntContr"));
			sub_total [0] += amt [0];
			sub_total [1] += amt [1];
			sub_total [2] += amt [2];
			amt [0] = Double.parseDouble ((String) hV.get ("PFIntTransferIn"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFIntTransferIn"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFIntTransferIn"));
			sub_total [0] += amt [0];
			sub_total [1] += amt [1];
			sub_total [2] += amt [2];

			amt [0] = Double.parseDouble ((String) hV.get ("PFIntPWRefund"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFIntPWRefund"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFIntPWRefund"));
			sub_total [0] += amt [0];
			sub_total [1] += amt [1];
			sub_total [2] += amt [2];

			sub_total [3] = sub_total [0] + sub_total [1] +sub_total [2];

			hV.put ("PFIntNet", "" + fmt.format (sub_total [0]));
			hV.put ("CPFIntNet", "" + fmt.format (sub_total [1]));
			hV.put ("VPFIntNet", "" + fmt.format (sub_total [2]));

			// These are written unformatted on purpose: they are parsed again further down, and a
			// formatted value such as "1,234.00" or "(5.00)" would make parseDouble throw.
			hV.put ("PFInterest", "" + sub_total [0]);
			hV.put ("CPFInterest", "" + sub_total [1]);
			hV.put ("VPFInterest", "" + sub_total [2]);
			hV.put ("TPFInterest", "" + sub_total [3]);

			hV.put ("PFSubTotalOthers", "" + fmt.format (sub_total [0]));
			hV.put ("CPFSubTotalOthers", "" + fmt.format (sub_total [1]));
			hV.put ("VPFSubTotalOthers", "" + fmt.format (sub_total [2]));
			hV.put ("TPFSubTotalOthers", "" + fmt.format (sub_total [3]));

			// Loan closing balance is opening plus advanced plus interest minus recovered. For
			// example 1000 + 500 + 40 - 300 gives 1240, stored as "1,240.00".
			double amtVal = Double.parseDouble ((String) hV.get ("TempLoanOpBal"));
			double clsgVal = amtVal;
			amtVal = Double.parseDouble ((String) hV.get ("TempLoanAdvanced"));
			clsgVal += amtVal;
			amtVal = Double.parseDouble ((String) hV.get ("TempLoanInterest"));
			clsgVal += amtVal;
			amtVal = Double.parseDouble ((String) hV.get ("TempLoanRecovered"));
			clsgVal -= amtVal;

			hV.put ("TempLoanClosingBal", "" + fmt.format (clsgVal));

			// Opening balances must be parsed before they are overwritten with formatted text on
			// the following lines, or the parse would fail on commas.
			opBal [0] = Double.parseDouble ((String) hV.get ("PFOpBal"));
			opBal [1] = Double.parseDouble ((String) hV.get ("CPFOpBal"));
			opBal [2] = Double.parseDouble ((String) hV.get ("VPFOpBal"));
			opBal [3] = opBal [0] +  opBal [1] + opBal [2];

			hV.put ("PFOpBal", "" + fmt.format (opBal [0]));
			hV.put ("CPFOpBal", "" + fmt.format (opBal [1]));
			hV.put ("VPFOpBal", "" + fmt.format (opBal [2]));
			hV.put ("TPFOpBal", "" + fmt.format (opBal [3]));

			sub_total [0] = 0;
			sub_total [1] = 0;
			sub_total [2] = 0;
			sub_total [3] = 0;

			// Each month's three fund contributions are summed into a TPF column, and running
			// totals per fund are kept in sub_total.
			for (int iMth = 0; iMth < 12; iMth++) {
				amt [0] = Double.parseDouble ((String) hV.get ("PFMonthlyContr" + (iMth+1)));
				amt [1] = Double.parseDouble ((String) hV.get ("CPFMonthlyContr" + (iMth+1)));
				amt [2] = Double.parseDouble ((String) hV.get ("VPFMonthlyContr" + (iMth+1)));

				amt [3] = amt [0] + amt [1] + amt [2];
				hV.put ("TPFMonthlyContr" + (iMth+1), "" + fmt.format (amt [3]));
				sub_total [0] += amt [0];
				sub_total [1] += amt [1];
				sub_total [2] += amt [2];
				sub_total [3] += amt [3];
			}
			hV.put ("PFSubTotalMthlyContr", "" + fmt.format (sub_total [0]));
			hV.put ("CPFSubTotalMthlyContr", "" + fmt.format (sub_total [1]));
			hV.put ("VPFSubTotalMthlyContr", "" + fmt.format (sub_total [2]));
			hV.put ("TPFSubTotalMthlyContr", "" + fmt.format (sub_total [3]));
			// Closing balances start from the year's contribution totals. Opening balances and
			// other movements are added at the end.
			clsgBal [0] = sub_total [0];
			clsgBal [1] = sub_total [1];
			clsgBal [2] = sub_total [2];
			clsgBal [3] = sub_total [3];

			amt [0] = Double.parseDouble ((String) hV.get ("PFTransfer"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFTransfer"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFTransfer"));
			amt [3] = amt [0] + amt [1] + amt [2];
			hV.put ("TPFTransfer", "" + fmt.format (amt [3]));
			// sub_total is reused here for the other movements, so it is assigned rather than
			// added to, dropping the contribution totals already copied into clsgBal.
			sub_total [0] = amt [0];
			sub_total [1] = amt [1];
			sub_total [2] = amt [2];
			sub_total [3] = amt [3];

			amt [0] = Double.parseDouble ((String) hV.get ("PFWithdrawals"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFWithdrawals"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFWithdrawals"));
			amt [3] = amt [0] + amt [1] + amt [2];
			hV.put ("TPFWithdrawals", "" + fmt.format (amt [3]));
			// Withdrawals are added with whatever sign they are stored with. No negation is
			// applied here.
			sub_total [0] += amt [0];
			sub_total [1] += amt [1];
			sub_total [2] += amt [2];
			sub_total [3] += amt [3];

			// These are the raw interest totals written earlier. From here on the keys hold
			// formatted text and must not be parsed again.
			amt [0] = Double.parseDouble ((String) hV.get ("PFInterest"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFInterest"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFInterest"));
			amt [3] = amt [0] + amt [1] + amt [2];
			hV.put ("PFInterest", "" + fmt.format (amt [0]));
			hV.put ("CPFInterest", "" + fmt.format (amt [1]));
			hV.put ("VPFInterest", "" + fmt.format (amt [2]));
			hV.put ("TPFInterest", "" + fmt.format (amt [3]));
			sub_total [0] += amt [0];
			sub_total [1] += amt [1];
			sub_total [2] += amt [2];
			sub_total [3] += amt [3];

			hV.put ("PFSubTotalOthers", "" + fmt.format (sub_total [0]));
			hV.put ("CPFSubTotalOthers", "" + fmt.format (sub_total [1]));
			hV.put ("VPFSubTotalOthers", "" + fmt.format (sub_total [2]));
			hV.put ("TPFSubTotalOthers", "" + fmt.format (sub_total [3]));

			amt [1] = Double.parseDouble ((String) hV.get ("CEPSDeduct"));
			amt [3] = amt [1];

			amt [0] = Double.parseDouble ((String) hV.get ("PFTDS"));
			amt [1] = Double.parseDouble ((String) hV.get ("CPFTDS"));
			amt [2] = Double.parseDouble ((String) hV.get ("VPFTDS"));
			amt [3] = amt [0] + amt [1] + amt [2];
			hV.put ("TPFTDS", "" + fmt.format (amt [3]));
			// Tax deducted at source is subtracted from each fund's other-movements total before
			// the closing balance is formed.
			sub_total [0] -= amt [0];
			sub_total [1] -= amt [1];
			sub_total [2] -= amt [2];
			sub_total [3] -= amt [3];

			// Closing balance is contributions plus opening plus (transfers + withdrawals +
			// interest - TDS). For example 500 + 1000 + (0 + 0 + 80 - 10) gives 1570.
			clsgBal [0] += opBal [0] + sub_total [0];
			clsgBal [1] += opBal [1] + sub_total [1];
			clsgBal [2] += opBal [2] + sub_total [2];
			clsgBal [3] += opBal [3] + sub_total [3];

			hV.put ("PFClosingBal", "" + fmt.format (clsgBal [0]));
			hV.put ("CPFClosingBal", "" + fmt.format (clsgBal [1]));
			hV.put ("VPFClosingBal", "" + fmt.format (clsgBal [2]));
			hV.put ("TPFClosingBal", "" + fmt.format (clsgBal [3]));


		} catch (Exception e) {
			// Every exception is logged and wrapped, including the two deliberate ones above, so
			// callers see their message through the wrapper's cause.
			System.err.println ("Error" + e);
			throw new Exception (e);
		} finally {
			//Close All Resources
			try {rs.close ();} catch (Exception e) {}
			// The connection opened at the start is returned on every path, whether or not an
			// exception was thrown.
			connect1.setCloseConnection (co);
		}
	}
}
