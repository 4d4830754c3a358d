/*
 * Writes one PDF with a page per employee for a slice of the shared row array. The constructor
 * works out the file name and employee range, records them in the caller's result table, opens the
 * PDF and calls run directly. run fills each employee's details, renders a JPEG of the statement,
 * puts that image on a page and clears the row. The thread field controls the final pause and the
 * caller's join.
 */
package exec;

import appln.snPFImage;
import appln.snPrintImgToPDF;
import appln.snUserPFDetails;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class snPFMultipleThread	implements Runnable	{
	Hashtable[]		hashArr 		= null;
	Hashtable       hWebFPath       = null;

	int				iCnt 			= 0;
	int				fileCnt			= 0;
	int             maxPagesInOnePDF= 0;

	Document        document   		= null;
	FileOutputStream outFile		= null;
	String fileName					= "";
	String file_Name;

	Thread thread  					= null;

	public snPFMultipleThread(){
		super();
	}

	/**
	 * iCnt is where the slice starts and iMax is its size; hWebFPath is shared with other slices
	 * and keyed by fileCnt, so their entries stay apart.
	 */
	public snPFMultipleThread(Hashtable[] hashArr, int iCnt, int iMax, String fileName, int fileCnt, String fileNameAddl, Hashtable hWebFPath) {
		this.fileName = fileName;
		this.hashArr	= hashArr;
		this.iCnt		= iCnt;
		this.fileCnt	= fileCnt;
		this.maxPagesInOnePDF = iMax;
		int maxFiles	= hashArr.length / iMax;
		this.hWebFPath  = hWebFPath;
		// Rounds up: 45 rows at 20 gives 2 + 1 = 3 files, so the third is named
		// <name>_3_of_3_for_900.pdf.
		maxFiles += hashArr.length % iMax == 0 ? 0 : 1;
		try {
		    // creation of a document-object
		    document = new Document();
			file_Name = fileName + "_" + (fileCnt+1) + "_of_" + maxFiles + fileNameAddl;

			try {
				File oF = new File(file_Name);
				if (oF.exists()) oF.delete();	// delete and recreate
			} catch(Exception e) { }

			File oFile		= new File(file_Name);

			outFile 	= new FileOutputStream(oFile);
            hWebFPath.put(fileCnt + "_File", file_Name);

			Hashtable ht = hashArr[iCnt];
			int ecNo = Integer.parseInt((String)ht.get("ECNo"));
            this.hWebFPath.put(this.fileCnt + "_ECFrom", "" + ecNo);

			// Last row of the slice, capped at the array end: start 40 of 45 gives min(60, 45) =
			// 45, so index 44.
			int lastECidx = Math.min(iCnt+iMax, hashArr.length);
			ht = hashArr[lastECidx - 1];
			ecNo = Integer.parseInt((String)ht.get("ECNo"));
            this.hWebFPath.put(this.fileCnt + "_ECTo", "" + ecNo);

			// we create a writer that writes the document to the output file
			PdfWriter.getInstance(document,outFile);
		    // we define some metadata to the document
		    document.addAuthor("Alex Sample");
		    document.addCreator("Alex Sample");
		    document.addTitle("Example Petro Co. (Mktg.Div.) PF Statement");
			// we open the document
		    document.open();

			run();
		} // end of try
		catch(Exception e) {
			System.out.println(" Error in Creating Output File Stream :" + file_Name + "::" + e);
		} // end of  catch
	} // end of constructor : snPFMultipleThread()

	public void run() {
		boolean 		nextpage 	= false;
		int				ecNo 		= 0;
		String			fjpgName 	= null;
		String			prevJPGFile	= null;
		int i 						= 0;

		// Pages in this slice: the remainder for a short last slice (start 40, 45 rows, 20 per PDF
		// gives 5), otherwise the full count.
		int iMax = iCnt + maxPagesInOnePDF > hashArr.length
				   ? hashArr.length % 	   maxPagesInOnePDF
				   : maxPagesInOnePDF;

		if (iMax == 0) iMax = maxPagesInOnePDF;

		try	{
			for (i = 0; i < iMax; i++) {
				System.out.println("PDF Printing Item No: " + (i+iCnt));
                Hashtable hV = hashArr[i+iCnt];
				ecNo = Integer.parseInt((String)hV.get("ECNo"));

				try {
					snUserPFDetails.snUserPFDetails(hV, null, true);

					BufferedImage img = (BufferedImage)hV.get("Image");
					fjpgName = fileName + ecNo + ".jpg";

					// The previous employee's JPEG is removed before the next is made;
					// deleteOnExit covers any left over.
					if (prevJPGFile != null) new File(prevJPGFile).delete();
					try {
						File oF = new File(fjpgName);
						if (oF.exists()) oF.delete();	// delete and recreate
					} catch(Exception e) { }

					File fjpgFile	= new File(fjpgName);
					fjpgFile.deleteOnExit();
					FileOutputStream jpgFileOutputStream = new FileOutputStream(fjpgFile);

					// A ready image in the "Image" entry is encoded directly; otherwise the
					// statement class loaded by name draws into the same stream.
					if (img != null) {
						JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(jpgFileOutputStream);
						encoder.encode(img);
					} else {
						String class_str = "appln.snPFStmt";

						snPFImage pfImage=(snPFImage)Class.forName(class_str).newInstance();
						pfImage.setPFStmtProperties(hV);

						pfImage.createPFStmt(jpgFileOutputStream, hV);
					} // end of else {

					jpgFileOutputStream.flush();
					jpgFileOutputStream.close();

					// The page is built from the "Image" entry again, not from the JPEG file just
					// written.
					Image image = snPrintImgToPDF.setAlignImageToPDF((BufferedImage)hV.get("Image"), outFile);

					if (image != null) {
						// No newPage before the first image, so the PDF has no blank leading page.
						if (nextpage) document.newPage();
						document.add(image);
					}
					else {
						document.add(new Phrase("Image Page = null for " + ecNo));
						document.newPage();
					} // if (image != null) {
					prevJPGFile = fjpgName;
					nextpage = true;
				} // end of try
				catch(Exception e)	{
					System.out.println("Exception occured :- " + e);
				}

				// Row data is dropped once its page is done; the caller's array loses these rows
				// too.
				hV.clear();
				hashArr[i+iCnt] = null;
			} // end of for
			try {document.close();} catch(Exception e) {}
			if (prevJPGFile != null) new File(prevJPGFile).delete();

			System.out.println(fileName + ": " + i);

			// Pauses only when a thread is set: 20 pages per PDF gives max(1000, 2000) = 2000 ms.
			if (this.thread != null) Thread.sleep(Math.max(1000, maxPagesInOnePDF*100));
		} // end of try
		catch(InterruptedException e) {
			System.out.println(file_Name + " interrupted ");
		}
		finally {
			try {document.close();} catch(Exception e) {}
			try {outFile.close();} catch(Exception e) {}
		}
		System.out.println(file_Name + " exiting ...");

        // Replaces the range end with the last employee number the loop parsed.
        this.hWebFPath.put(this.fileCnt + "_ECTo", "" + ecNo);
	}
} // end of class snPFMultipleThread
