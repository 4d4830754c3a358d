/*
 * Stand-in for the old com.sun.image.codec.jpeg codec (see JPEGCodec): holds the quality that
 * JPEGImageEncoder hands to javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam
{
	float quality = 0.75f;

	public void setQuality(float quality, boolean forceBaseline)
	{
		this.quality = quality;
	}
} // end of class JPEGEncodeParam
