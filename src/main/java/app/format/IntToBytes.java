/*
 * Turns an int into four big-endian bytes, e.g. 258 gives {0, 0, 1, 2}.
 */
package app.format;

import java.nio.ByteBuffer;

public class IntToBytes 
{
	public static byte [] toBytes(int value)
	{
		return ByteBuffer.allocate(Integer.SIZE / 8).putInt(value).array();
	}
}
