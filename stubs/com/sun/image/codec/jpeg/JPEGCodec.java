/*
 * Stand-in for the old com.sun.image.codec.jpeg codec, which current JDKs no longer have and no
 * registry serves. Only the members that this program calls; the encoding is done by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out)
	{
		return new JPEGImageEncoder(out);
	}
} // end of class JPEGCodec
