package graphics;

import java.awt.Font;
import java.awt.Graphics2D;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * Draws an image from a layout file, one command a line, at coordinates offset by the margins:
 *   font  <name>-<style>-<size>           as java.awt.Font.decode reads it, e.g. SansSerif-bold-24
 *   text  <x> <y> <text>                  left-aligned at x, y on the baseline
 *   rtext <x> <y> <text>                  right-aligned at x
 *   line  <x1> <y1> <x2> <y2>
 *   image <x> <y> <width> <height> <file> a file under the image folder; a missing file is skipped
 * {Key} in a text or file name is replaced by the value that hV holds for Key. A line that is no
 * known command draws nothing.
 */
public class snImageWriter
{
	private Graphics2D	g				= null;
	private Hashtable	hV				= null;
	private int			xMargin			= 0;
	private int			yMargin			= 0;
	private String		imgFilePath		= "";

	public void setImageParams(Graphics2D g, Hashtable hV, int xMargin, int yMargin)
	{
		this.g			= g;
		this.hV			= hV;
		this.xMargin	= xMargin;
		this.yMargin	= yMargin;
	}

	public void setImageFilePath(String imgFilePath)
	{
		this.imgFilePath = imgFilePath;
	}

	public void interpretCmdAndDraw(String line)
	{
		String cmdLine = line.trim();
		String cmd = cmdLine.split("\\s+")[0];

		if (cmd.equalsIgnoreCase("font")) {
			g.setFont(Font.decode(cmdLine.substring(cmd.length()).trim()));
		} else if (cmd.equalsIgnoreCase("text") || cmd.equalsIgnoreCase("rtext")) {
			String[] arg = cmdLine.split("\\s+", 4);
			String text = fillValues(arg.length > 3 ? arg[3] : "");
			int x = Integer.parseInt(arg[1]) + xMargin;
			if (cmd.equalsIgnoreCase("rtext")) x -= g.getFontMetrics().stringWidth(text);
			g.drawString(text, x, Integer.parseInt(arg[2]) + yMargin);
		} else if (cmd.equalsIgnoreCase("line")) {
			String[] arg = cmdLine.split("\\s+");
			g.drawLine(Integer.parseInt(arg[1]) + xMargin, Integer.parseInt(arg[2]) + yMargin,
					   Integer.parseInt(arg[3]) + xMargin, Integer.parseInt(arg[4]) + yMargin);
		} else if (cmd.equalsIgnoreCase("image")) {
			String[] arg = cmdLine.split("\\s+", 6);
			File imgFile = new File(imgFilePath, fillValues(arg[5]));
			try {
				if (imgFile.exists()) {
					g.drawImage(ImageIO.read(imgFile), Integer.parseInt(arg[1]) + xMargin, Integer.parseInt(arg[2]) + yMargin,
								Integer.parseInt(arg[3]), Integer.parseInt(arg[4]), null);
				}
			} catch (IOException e) {
				System.out.println(" Error reading image : " + imgFile + "::" + e);
			}
		} // end of if (cmd ...)
	} // end of interpretCmdAndDraw()

	/**
	 * Replaces each {Key} in text by the value that hV holds for Key.
	 */
	private String fillValues(String text)
	{
		for (Enumeration e = hV.keys(); e.hasMoreElements();) {
			String key = e.nextElement().toString();
			text = text.replace("{" + key + "}", "" + hV.get(key));
		}
		return text;
	} // end of fillValues()
} // end of class snImageWriter
