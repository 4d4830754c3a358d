package appln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import config.snTestDB;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import org.junit.Test;

public class snPFStmtTest
{
	/** Dark pixels in the box from (x0, y0) to (x1, y1). */
	static int ink(BufferedImage img, int x0, int y0, int x1, int y1)
	{
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if ((img.getRGB(x, y) & 0xff) < 128) n++;
		return n;
	}

	@Test
	public void layoutDrawsTheValues() throws Exception
	{
		snTestDB.reset();
		Hashtable hV = new Hashtable();
		hV.put("ECNo", "1001");
		hV.put("Year", "2023");
		hV.put("ECName", "MMMMMMMMMMMMMMMM");
		hV.put("PFOpBal", "250,000.00");
		hV.put("PFMonthlyContr11", "2600.0");
		hV.put("CPFMonthlyContr1", "1800.0");
		hV.put("VPFMonthlyContr12", "500.0");
		hV.put("Width", "2000");
		hV.put("Height", "1200");

		snPFStmt stmt = new snPFStmt();
		stmt.setPFStmtProperties(hV);
		// month 11 sets slot 10 alone, not slot 0 as its last digit would
		assertEquals(2600.0, stmt.pf_mthly_contr[10], 0);
		assertEquals(0.0, stmt.pf_mthly_contr[0], 0);
		assertEquals(1800.0, stmt.cpf_mthly_contr[0], 0);
		assertEquals(500.0, stmt.vpf_mthly_contr[11], 0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		stmt.createPFStmt(out, hV);
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));

		assertEquals(2001, img.getWidth());
		// "text 100 100 {ECName}" at the margins (20, 10): the value's 16 letters reach far past
		// where "{ECName}" itself would end
		assertTrue(ink(img, 500, 70, 650, 115) > 0);
		// "rtext 1900 300 {PFOpBal}" ends at x = 1920
		assertTrue(ink(img, 1700, 270, 1920, 315) > 0);
		assertEquals(0, ink(img, 1925, 270, 2001, 315));
		// the line "circle ..." is no command: nothing else has ink
		int all = ink(img, 0, 0, img.getWidth(), img.getHeight());
		assertEquals(all, ink(img, 100, 50, 760, 125) + ink(img, 1600, 260, 1925, 320));

		// the statement is stored with the slip of its year, where a later run finds it
		assertEquals(2001, ((BufferedImage) snUserPFDetailsTest.signIn("1001", null, true).get("Image")).getWidth());
	}

	@Test
	public void jpegFileToPdf() throws Exception
	{
		File dir = new File("target/test-pdfs");
		dir.mkdirs();
		File jpg = new File(dir, "page.jpg");
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", jpg);

		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		new snPrintImgToPDF(jpg.getPath(), pdf);

		PdfReader reader = new PdfReader(pdf.toByteArray());
		assertEquals(1, reader.getNumberOfPages());
		assertTrue(reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT) != null);
	}
} // end of class snPFStmtTest
