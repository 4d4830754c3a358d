/*
 * Tests loading one employee's PF figures for a year into a Hashtable, against the rows that
 * snTestDB.reset writes before each test. The table is both input and output: signIn puts ECNo and
 * Year into it, and snUserPFDetails.snUserPFDetails fills it. The tests check the filled values,
 * the exception messages thrown when not silent, and that a statement stored through
 * snPFImageHandler comes back as an image.
 */
package appln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import config.snTestDB;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

public class snUserPFDetailsTest
{
	@Before
	public void setUp() throws Exception
	{
		snTestDB.reset();
	}

	/**
	 * Callers read results from the returned table. With a null password and silent true, it is
	 * also used to fetch the stored statement image.
	 */
	static Hashtable signIn(String ecNo, String password, boolean silent) throws Exception
	{
		Hashtable hV = new Hashtable();
		hV.put("ECNo", ecNo);
		hV.put("Year", "2023");
		snUserPFDetails.snUserPFDetails(hV, password, silent);
		return hV;
	}

	/** Signing in, not silent, must throw an exception whose message holds message. */
	private static void assertSignInSays(String ecNo, String password, String message)
	{
		try {
			signIn(ecNo, password, false);
			// fail throws an AssertionError, which is not an Exception, so the catch below does
			// not swallow it.
			fail("no \"" + message + "\"");
		} catch (Exception e) {
			// The actual message becomes the assertion text, so a failure shows what was thrown.
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void figuresOfTheYear() throws Exception
	{
		// The stored password is "PASS1", so this sign-in expects a password differing only in
		// case to be accepted.
		Hashtable hV = signIn("1001", "pass1", false);

		assertEquals("Asha Raman", hV.get("ECName"));
		// April is slot 1, December 9, March 12; April of the next year is left out
		assertEquals("2400.0", hV.get("PFMonthlyContr1"));
		assertEquals("2600.0", hV.get("PFMonthlyContr9"));
		assertEquals("2600.0", hV.get("PFMonthlyContr12"));
		assertEquals("1900.0", hV.get("CPFMonthlyContr12"));
		// 2400 + 2600 + 2600 = 7600; the 9999 row for 202404 stays out.
		assertEquals("7,600.00", hV.get("PFSubTotalMthlyContr"));
		// interest 20000 + 1500; others: transfer 10000, withdrawals -5000, interest 21500
		assertEquals("21,500.00", hV.get("PFInterest"));
		assertEquals("26,500.00", hV.get("PFSubTotalOthers"));
		// 250000 + 7600 + 26500 - TDS 1200
		assertEquals("282,900.00", hV.get("PFClosingBal"));
		// 180000 opening plus 1800 + 1900 + 1900 CPF contributions gives 185600.
		assertEquals("185,600.00", hV.get("CPFClosingBal"));
		// PF 282900 plus CPF 185600.
		assertEquals("468,500.00", hV.get("TPFClosingBal"));
		// 20000 opening + 10000 advance + 800 interest - 6000 repaid = 24800.
		assertEquals("24,800.00", hV.get("TempLoanClosingBal"));
		// Only two of 1001's nominee rows have flag 0, so the third slot must be an empty string,
		// and the row flagged 1 must appear nowhere.
		assertEquals("", hV.get("Nominees3"));
		assertFalse(hV.containsValue("Old Nominee"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception
	{
		assertSignInSays("1001", "wrong", "Not Authorised to use this Site");
	}

	@Test
	public void storedStatementIsFound() throws Exception
	{
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		Hashtable hImg = new Hashtable();
		hImg.put("Image", new ByteArrayInputStream(jpg.toByteArray()));
		// Stores a 40 by 30 JPEG in the pf_statement column of 1002's 2023 slip.
		snPFImageHandler.snPFsetImage(hImg, "Image", "pfrep_slip", "pf_statement", "where emp_no = 1002 and pf_year = 2023");

		// Once a statement is stored, a non-silent sign-in with the right password throws with
		// this message.
		assertSignInSays("1002", "PASS2", "Image File Found");
		// A width of 40 shows that the returned image is the stored one.
		assertEquals(40, ((BufferedImage) signIn("1002", null, true).get("Image")).getWidth());
	}
} // end of class snUserPFDetailsTest
