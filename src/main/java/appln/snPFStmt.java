/*
 * Renders a PF statement as a JPEG image. setPFStmtProperties copies string values from a table
 * into the public fields. createPFStmt then paints a white canvas and feeds each line of a layout
 * template, in order, to the inherited interpreter. It encodes the picture, writes it to the
 * caller's stream and saves it to a database row. The same table receives the BufferedImage and a
 * readable stream of the JPEG bytes, and its ECNo and Year entries pick the row. Width, Height and
 * Quality are read at render time, so they must be set before createPFStmt.
 */
package appln;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import config.snPFStmtGlobalVars;

import graphics.snImageWriter;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class snPFStmt  extends snImageWriter implements snPFImage
{
	
	/**
	 * Drawing area in pixels. The canvas is one pixel larger each way (1201 x 1501 by default), so
	 * coordinates 0..Width and 0..Height inclusive all fall inside it.
	 */
	public int Width = 1200;

	public int Height = 1500;

	/**
	 * JPEG quality as a percent; it is clamped to 0..100 when encoding, so the default 90 becomes
	 * 0.9.
	 */
	public int Quality = 90;

	int curX = 0;
	
	int curY = 0;

	/**
	 * Passed with yMargin to setImageParams before any template line is drawn.
	 */
	int xMargin = 20;

	int yMargin = 10;
	
	public String documentBase = "/";
	
	public String ioc_logoFName = "images/org_logo.jpg";

	public String pf_Signatory = "images/PFSignatory.jpg";
	
 	/*******Variable for PF Statement **************************/
	
	public int ecno = 0;
	/**
	 * Defaults stay in place when the property table lacks the key or its value fails to parse.
	 */
	public String ecName = "my name";
	public String str_Yr = "2006-07";
	public float rateOfInterest = 8.5f;
	
	public int region = 5;
	public int location = 900;
	//To get the Nominees[i] ..String array elements are empty. 
	public String nominees[] = new String[8];
	
	/**
	 * PF amounts loaded from the property table. Monthly contributions are indexed from 0, so key
	 * PFMonthlyContr1 fills index 0 and PFMonthlyContr12 fills index 11.
	 */
	public double pf_opbal; 
	public double pf_mthly_contr[] = new double[12];
	public double pf_trnsfr;
	public double pf_wdrawals; 
	public double pf_interest; 
	public double pf_tds;
	public double pf_subtotal; 
	public double pf_clbal;
	
	public double cpf_opbal; 
	public double cpf_mthly_contr[] = new double[12];
	public double cpf_trnsfr;
	public double cpf_wdrawals; 
	public double cpf_interest; 
	public double cpf_epsdeduct; 
	public double cpf_tds;
	public double cpf_subtotals; 
	public double cpf_clbal;

	public double vpf_opbal; 
	public double vpf_mthly_contr[] = new double[12];
	public double vpf_trnsfr;
	public double vpf_wdrawals; 
	public double vpf_interest; 
	public double vpf_tds;
	public double vpf_subtotals; 
	public double vpf_clbal;

	public double pf_hsg;
	public double pf_fsadv;
	public double pf_daughter;

	public double cpf_hsg;
	public double cpf_fsadv;
	public double cpf_daughter;

	public double vpf_hsg;
	public double vpf_fsadv;
	public double vpf_daughter;
	
	public double pf_intOpbal;
	public double pf_intContr;
	public double pf_intTrnsfrIn;
	public double pf_intPWRefund;

	public double cpf_intOpbal;
	public double cpf_intContr;
	public double cpf_intTrnsfrIn;
	public double cpf_intPWRefund;

	public double vpf_intOpbal;
	public double vpf_intContr;
	public double vpf_intTrnsfrIn;
	public double vpf_intPWRefund;

	public double detl_tempLoanOpbal;
	public double detl_tempLoanAdvanced;
	public double detl_tempLoanInterest;
	public double detl_tempLoanRecovered;
	public double detl_tempLoanClbal;

	public String nxtline = "";
	
	public	String sFontName;

	public	String sFontNameDev = "Arial Unicode MS";

	public String FontFace;

	public String FontFaceDev = "arial";

	public int FontSize;

	public int FontSizeDev;
	
	/**
	 * Static, so a value stored here is shared by every instance.
	 */
	public static FontMetrics fontMetrics;

	public static FontMetrics fontMetricsDev;

	public int val;     

	public String value;

	public boolean GreenToRed;

	public float minval;

	public float maxval;

	public int radial;

	public int Ticks;

	public int MaxValue;

	public int BackgroundColor;

	public int Gaugebckg;

	public int iPointerColor;

	/**
	 * Replaced on each createPFStmt call with the graphics of the new image.
	 */
	private Graphics2D graphics;
	
	private int iValue;
	
	
	public String createPFStmt(OutputStream out, Hashtable hV) throws IOException
	{
		// The JPEG is encoded into memory first so the same bytes can go both to out and into the
		// table.
		ByteArrayOutputStream jpgBytes = new ByteArrayOutputStream();
		JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder (jpgBytes);	

		// TYPE_BYTE_INDEXED stores each pixel as an index into a fixed palette, so drawn colours
		// are approximated by palette entries.
		BufferedImage bi = new BufferedImage(  Width + 1, Height + 1,
		BufferedImage.TYPE_BYTE_INDEXED );
		graphics = bi.createGraphics();
		
		// clearRect fills with the background colour, so setBackground has to come first for the
		// canvas to start white.
		graphics.setBackground(Color.WHITE);
		graphics.clearRect(0, 0, Width + 1, Height + 1);
	
		// Black is the pen colour the layout starts drawing with.
		graphics.setColor(Color.BLACK	);		
		RenderPFStatement(graphics, hV);
		JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bi);
		// The clamp keeps the encoder's 0.0 to 1.0 range even when Quality is out of bounds: 150
		// gives 1.0, -5 gives 0.0. The false argument leaves the quantization tables unforced to
		// baseline values.
		int quality = Math.max(0, Math.min(Quality, 100));
		param.setQuality(quality / 100.0f, false);
		encoder.setJPEGEncodeParam(param);
		encoder.encode(bi);
		// Sends the encoded bytes to the caller's stream without closing it.
		jpgBytes.writeTo(out);
		
		// Image keeps the drawn picture. ImageStream is a new stream over the JPEG bytes, which
		// the database save below reads.
		hV.put("Image", bi);
		hV.put("ImageStream", new ByteArrayInputStream(jpgBytes.toByteArray()));
		
		//Save PF statement image to table
		String sql_str = "where pf_statement is null "; 
		// Because of the pf_statement is null test, a statement already stored for this employee
		// and year is never overwritten.
		sql_str += " and emp_no = ?";
		sql_str += " and pf_year = ?";
		
		// ECNo and Year are bound to the two placeholders in that order. They are taken from the
		// table as given, not from the parsed ecno and str_Yr fields.
		snPFImageHandler.snPFsetImage(hV, "ImageStream","pfrep_slip", "pf_statement", sql_str, hV.get("ECNo"), hV.get("Year"));				

    	// MIME type matching the bytes written to out.
    	return "image/jpg";
	}

	/**
	 * Antialiasing is set before the template is drawn so that it applies to every shape and glyph
	 * drawn afterwards.
	 */
	private void RenderPFStatement(Graphics2D g, Hashtable hV)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        							RenderingHints.VALUE_ANTIALIAS_ON);
		readCmdFileAndDraw(g, hV);

	}

	/**
	 * The layout comes from a template object, not from the data table. After the writer gets the
	 * table, margins and template image path, each of the template's nLines lines is interpreted
	 * in turn, so line order decides drawing order.
	 */
	private void readCmdFileAndDraw(Graphics2D g, Hashtable hV)
	{
            // Gives the writer the data table and margins (20 and 10 by default) before the first
            // template line is interpreted.
            setImageParams(g, hV, xMargin, yMargin);
            // A new template object is created on every render.
            snPFStmtGlobalVars template = new snPFStmtGlobalVars();
            setImageFilePath(template.imgFilePathName);
            // Interpret and draw each line of the statement layout
            for (int i = 0; i < template.nLines; i++) 
            {
	         	interpretCmdAndDraw(template.readLine(i));
	        } 
	}
	
	/**
	 * Copies recognised entries into fields. Keys match without regard to case, and unknown keys
	 * are ignored. A value that fails to parse is dropped by the empty catch, and the field keeps
	 * its previous value.
	 */
	public void setPFStmtProperties(Hashtable hV) 
	{
		String keystr = "";
		String valstr = "";
		//class props for PF Statement
		if (hV!= null)
		{
			// Hashtable key order is unspecified, but each key maps to at most one field, so the
			// order does not change the result.
			for (Enumeration enumeration = hV.keys();enumeration.hasMoreElements();)
			{
				// Keys are compared through their text, so a non-String key is matched by its
				// toString form.
				keystr = (enumeration.nextElement()).toString();
				valstr = (String)hV.get(keystr);
				
				if (valstr != null)
				{
					try
		            {
						// At most one branch fires per key. Most tests compare the whole key, so
						// CPFOpBal never lands in the PFOpBal branch.
						if (keystr.equalsIgnoreCase("ECNo"))
						{
		                    this.ecno = Integer.parseInt(valstr);
						}
						else if (keystr.equalsIgnoreCase("ECName"))
						{
		                    this.ecName = valstr;
						}
						else if (keystr.equalsIgnoreCase("Year"))
						{
		                    this.str_Yr =  valstr; 
						}
						else if (keystr.equalsIgnoreCase("RateOfInterest"))
						{
		                    this.rateOfInterest = Float.parseFloat(valstr);
						}
						else if (keystr.equalsIgnoreCase("Region"))
						{
		                    this.region = Integer.parseInt(valstr);
						}
						else if (keystr.equalsIgnoreCase("Location"))
						{
		                    this.location = Integer.parseInt(valstr);
						}
						else if (keystr.substring(0,keystr.length() -1).equalsIgnoreCase("Nominees"))
						{
							for (int kk = 0 ;kk < 8; kk ++)
							{
								if (keystr.substring(keystr.length() -1, keystr.length()).
												equalsIgnoreCase(""+(kk+1)))
								{
									this.nominees[kk] = valstr; 
								}
							}	
						}
						else if (keystr.equalsIgnoreCase("PFOpBal"))
						{
		                    this.pf_opbal = Double.parseDouble(valstr); 
						}						
						else if (keystr.replaceFirst("[0-9]+$", "").equalsIgnoreCase("PFMonthlyContr"))
						{
							for (int kk = 0 ;kk < 12; kk ++)
							{
								if (keystr.equalsIgnoreCase("PFMonthlyContr" + (kk+1)))
								{
									this.pf_mthly_contr[kk] = Double.parseDouble(valstr); 
								}
							}	
						}
						else if (keystr.equalsIgnoreCase("PFTransfer"))
						{
		                    this.pf_trnsfr = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("PFWithdrawals"))
						{
		                    this.pf_wdrawals = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("PFInterest"))
						{
		                    this.pf_interest = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("PFTDS"))
						{
		                    this.pf_tds = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CPFOpBal"))
						{
		                    this.cpf_opbal = Double.parseDouble(valstr); 
						}						
						else if (keystr.replaceFirst("[0-9]+$", "").equalsIgnoreCase("CPFMonthlyContr"))
						{
							for (int kk = 0 ;kk < 12; kk ++)
							{
								if (keystr.equalsIgnoreCase("CPFMonthlyContr" + (kk+1)))
								{
									this.cpf_mthly_contr[kk] = Double.parseDouble(valstr); 
								}
							}	
						}
						else if (keystr.equalsIgnoreCase("CPFTransfer"))
						{
		                    this.cpf_trnsfr = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("CPFWithdrawals"))
						{
		                    this.cpf_wdrawals = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("CPFInterest"))
						{
		                    this.cpf_interest = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CEPSDeduct"))
						{
		                    this.cpf_epsdeduct = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("CPFTDS"))
						{
		                    this.cpf_tds = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("VPFOpBal"))
						{
		                    this.vpf_opbal = Double.parseDouble(valstr); 
						}						
						else if (keystr.replaceFirst("[0-9]+$", "").equalsIgnoreCase("VPFMonthlyContr"))
						{
							for (int kk = 0 ;kk < 12; kk ++)
							{
								if (keystr.equalsIgnoreCase("VPFMonthlyContr" + (kk+1)))
								{
									this.vpf_mthly_contr[kk] = Double.parseDouble(valstr); 
								}
							}	
						}
						else if (keystr.equalsIgnoreCase("VPFTransfer"))
						{
		                    this.vpf_trnsfr = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("VPFWithdrawals"))
						{
		                    this.vpf_wdrawals = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("VPFInterest"))
						{
		                    this.vpf_interest = Double.parseDouble(valstr); 
						}						
						else if (keystr.equalsIgnoreCase("VPFTDS"))
						{
		                    this.vpf_tds = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("PFHousing"))
						{
		                    this.pf_hsg = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("PFFSAdvance"))
						{
		                    this.pf_fsadv = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("PFDaughter"))
						{
		                    this.pf_daughter = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CPFHousing"))
						{
		                    this.cpf_hsg = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CPFFSAdvance"))
						{
		                    this.cpf_fsadv = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CPFDaughter"))
						{
		                    this.cpf_daughter = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("VPFHousing"))
						{
		                    this.vpf_hsg = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("VPFFSAdvance"))
						{
		                    this.vpf_fsadv = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("VPFDaughter"))
						{
		                    this.vpf_daughter = Double.parseDouble(valstr); 
						}	
						
						else if (keystr.equalsIgnoreCase("PFIntOpBal"))
						{
		                    this.pf_intOpbal = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("PFIntContr"))
						{
		                    this.pf_intContr = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("PFIntTransferIn"))
						{
		                    this.pf_intTrnsfrIn = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("PFIntPWRefund"))
						{
		                    this.pf_intPWRefund = Double.parseDouble(valstr); 
						}	

						else if (keystr.equalsIgnoreCase("CPFIntOpBal"))
						{
		                    this.cpf_intOpbal = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CPFIntContr"))
						{
		                    this.cpf_intContr = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CPFIntTransferIn"))
						{
		                    this.cpf_intTrnsfrIn = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("CPFIntPWRefund"))
						{
		                    this.cpf_intPWRefund = Double.parseDouble(valstr); 
						}	

						else if (keystr.equalsIgnoreCase("VPFIntOpBal"))
						{
		                    this.vpf_intOpbal = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("VPFIntContr"))
						{
		                    this.vpf_intContr = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("VPFIntTransferIn"))
						{
		                    this.vpf_intTrnsfrIn = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("VPFIntPWRefund"))
						{
		                    this.vpf_intPWRefund = Double.parseDouble(valstr); 
						}	
						
						else if (keystr.equalsIgnoreCase("TempLoanOpBal"))
						{
							this.detl_tempLoanOpbal = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("TempLoanAdvanced"))
						{
							this.detl_tempLoanAdvanced = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("TempLoanInterest"))
						{
							this.detl_tempLoanInterest = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("TempLoanRecovered"))
						{
							this.detl_tempLoanRecovered = Double.parseDouble(valstr); 
						}	
						else if (keystr.equalsIgnoreCase("TempLoanClBal"))
						{
							this.detl_tempLoanClbal = Double.parseDouble(valstr); 
						}	

						else if (keystr.equalsIgnoreCase("FontName"))
						{
		                    this.sFontName = valstr;
						}						
						else if (keystr.equalsIgnoreCase("FontFace"))
						{
		                    this.FontFace = valstr;
						}						
						else if (keystr.equalsIgnoreCase("FontSize"))
						{
		                    this.FontSize = Integer.parseInt(valstr);
						}					

						else if (keystr.equalsIgnoreCase("FontNameDevaNagari"))
						{
		                    this.sFontNameDev = valstr;
						}						
						else if (keystr.equalsIgnoreCase("FontFaceDevaNagari"))
						{
		                    this.FontFaceDev = valstr;
						}						
						else if (keystr.equalsIgnoreCase("FontSizeDevaNagari"))
						{
		                    this.FontSizeDev = Integer.parseInt(valstr);
						}						
						else if (keystr.equalsIgnoreCase("Width")) 
						{
		                    this.Width = Integer.parseInt(valstr);
						}						
						else if (keystr.equalsIgnoreCase("Height"))
						{
		                    this.Height = Integer.parseInt(valstr);
						}						
						else if (keystr.equalsIgnoreCase("DocumentBase"))
						{
		                    this.documentBase = valstr;
						}						
						else if (keystr.equalsIgnoreCase("IOCLogo"))
						{
		                    this.ioc_logoFName = valstr;
						}						
						else if (keystr.equalsIgnoreCase("PFSignatory"))
						{
		                    this.pf_Signatory = valstr;
						}						
					}							
		            catch(Exception e){}
					
				}	 	
					
			}
			
		}
			
	}

}
