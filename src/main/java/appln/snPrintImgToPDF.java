/*
 * Places a single image on an A4 PDF page written to a stream. The source can be a BufferedImage
 * or an image file loaded through the AWT toolkit and copied into one. The file route waits for
 * loading, then reuses the BufferedImage route. That route opens the document, adds the image
 * prepared by setAlignImageToPDF and closes the document.
 */
package appln;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Container;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

public class snPrintImgToPDF 
{
	public snPrintImgToPDF(){}
	
	/**
	 * Converts during construction by calling the void method of the same name, which is not a
	 * constructor.
	 */
	public snPrintImgToPDF(String inJPG, OutputStream out){ snPrintImgToPDF (inJPG, out);}

	public snPrintImgToPDF(BufferedImage bi, OutputStream out){snPrintImgToPDF (bi, out);}


	public void snPrintImgToPDF(String inJPG, OutputStream out) 
	{
	  try{
		/**
		 * Image Obj
		 */
		Image awtImg = Toolkit.getDefaultToolkit().createImage(inJPG);
		MediaTracker mediaTracker = new MediaTracker(new Container());
		mediaTracker.addImage(awtImg,0);
		// Blocks until loading ends, so the width and height read next are known.
		mediaTracker.waitForID(0);
		// Toolkit images are not BufferedImages; copy the pixels into one
		BufferedImage bi = new BufferedImage(awtImg.getWidth(null), awtImg.getHeight(null),
				BufferedImage.TYPE_INT_RGB);
		bi.getGraphics().drawImage(awtImg, 0, 0, null);
		snPrintImgToPDF( bi, out );
	  }
	  catch (InterruptedException e)
	  {
		  System.out.println(" MediaTracker Exception snPrintImgToPDF :" + e);
	  }
	}

	public static com.lowagie.text.Image setAlignImageToPDF(BufferedImage bi,OutputStream out) 
	{
		com.lowagie.text.Image image = null;
		try
		{
	       Rectangle pgSz =PageSize.A4;

	       image = com.lowagie.text.Image.getInstance( bi, null);
		   image.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
		   image.setAlignment(com.lowagie.text.Image.MIDDLE | com.lowagie.text.Image.TEXTWRAP);
		   // Turns the image a quarter turn, then scales it to fit 95% of A4 each way: 595 x 842
		   // points gives a box of about 565 x 800.
		   image.setRotationDegrees(-90);
		   float w = pgSz.getWidth();
		   float h = pgSz.getHeight();
		   w = (float)(w*0.95);
		   h = (float)(h*0.95);
		   image.scaleToFit(w,h);
		}
		catch(IOException e) 
		{
			System.out.println("I/O Exception for PDF" + e);	
		}
		catch(Exception e) 
		{
			System.out.println("Bad Element Exception for PDF" + e);	  	
		}
		// Null if building the image threw.
		return image;
	}
	
	
	public void snPrintImgToPDF(BufferedImage bi,OutputStream out) 
	{
		try
		{
		   Document document = new Document();
		   // The writer is attached before open so that the page content goes to out; close
		   // completes the file.
		   PdfWriter.getInstance( document, out );
		   document.addAuthor("Jane Doe");
		   document.addCreator("Jane Doe");
		   document.addTitle("Example Company (Mktg.Div.) PF Statement");
		   document.open();

		   /**
		    * Image Obj
		    */
		 	com.lowagie.text.Image image = setAlignImageToPDF(bi,out);
			document.add( image );
	
			document.close();		
		}
		catch(DocumentException e) 
		{
			System.out.println("Document Exception for PDF" + e);	  	
		}
	}	

}
