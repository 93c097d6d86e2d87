/*
 * Reads and writes DataStore values as one flat binary stream: the DataReader constructor makes a
 * reading archive and the GzipDataWriter constructor makes a writing one. Keys are accepted but
 * ignored, so values come back only in the order they were written, and every read sequence must
 * mirror its write sequence exactly. Object and array methods hand back this archive rather than
 * new stores, so nested objects' fields lie inline after their counts in the same stream. The
 * get...OrX variants catch any exception and return their fallback instead.
 */
package com.jaldario.readwrite;

import com.jaldario.data.DataStoreObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * <pre>
 * Обёртка над потоками ввода/вывода для чтения и записи сериализуемых объектов.
 * </pre>
 */

public class StreamArchive implements DataStore
{
	/**
	 * Set only by the DataReader constructor; the get methods read through it.
	 */
	DataReader reader;
	/**
	 * Set only by the GzipDataWriter constructor; the put methods write through it.
	 */
	GzipDataWriter writer;
	
	/**
	 * Инициализация объекта в режиме чтения из потока.
	 */
	public StreamArchive( DataReader stream)
	{
		reader = stream;
	}
	
	/**
	 * Читает количество элементов и возвращает массив этой длины,
	 * каждый элемент которого ссылается на этот же объект.
	 */
	
	@Override
	public DataStore[] getArray( String key)
			throws Exception
	{
		// Only the element count is stored; each element returned is this archive, so the caller
		// reads element one's fields, then element two's, from the same stream.
		int count = reader.readInt();
		if (count < 0)
		{
			throw new IOException( "Отрицательная длина массива: " + count);
		}
		DataStore[] arr = new DataStore[ count];
		int i=0;
		while (i < count) {
			arr[ i] = this;
			i++;
		}
		return arr;
	}
	
	
	/**
	 * Записывает количество строк, затем каждую строку.
	 */
	@Override
	public DataStore putStringArray( String key, ArrayList<String> strings)
			throws Exception
	{
		int count = strings.size();
		writer.writeInt(count);
		for(String s : strings)
		{
			// Each string is a short length followed by table-mapped bytes, the layout
			// getStringArray reads back with readShortString.
			writer.writeShortString(s);
		}
		return this;
	}
	
	@Override
	public DataStore putByteArray( String key, byte[] bytes)
			throws Exception
	{
		int length = bytes.length;
		// An int length followed by the raw bytes, the same layout getByteArray reads.
		writer.writeInt(length);
		for(int i = 0; i < length; i++)
		{
			writer.writeByte(bytes[i]);
		}
		return this;
	}

	@Override
	public DataStore[] createObjectArray( String key, ArrayList<DataStoreObject> objects)
			throws Exception
	{
		// Writes only the count; the caller then writes each object's fields through the returned
		// references, which are all this archive.
		DataStore[] arr = new StreamArchive[objects.size()];
		int len = objects.size();
		writer.writeInt(len);
		for(int i = 0; i < len; i++)
		{
			arr[i] = this;
		}
		return arr;
	}

	@Override
	public ArrayList<String> getStringArrayOrEmpty( String key)
	{
		try {
			return getStringArray( key);
		} catch (Exception e)
		{
			return new ArrayList<String>();
		}
	}

	@Override
	public byte[] getByteArray( String key)
			throws Exception
	{
		int i = 0;
		int count = reader.readInt();
		if (count < 0)
		{
			throw new IOException( "Отрицательная длина массива: " + count);
		}
		// The starting capacity is capped by the bytes available, so a large declared length does
		// not allocate up front; with count 1000000 and 10 bytes available it starts at 10 and
		// grows as bytes are read, and readByte fails once the stream runs out.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream( Math.max( 1, Math.min( count, reader.available())));
		while (i < count) {
			bytes.write( reader.readByte());
			i++;
		}
		return bytes.toByteArray();
	}


	@Override
	public ArrayList<String> getStringArray( String key)
			throws Exception
	{
		ArrayList<String> result = new ArrayList<String>();
		// A negative count is not rejected here; the loop simply does not run and an empty list is
		// returned.
		int count = reader.readInt();
		int i =0;
		while (i<count)
		{
			String el = reader.readShortString();
			result.add( el);
			i++;
		}
		return result;
	}



	@Override
	public DataStore reserve( short bytesCount)
			throws Exception
	{
		byte[] bytes = new byte[ bytesCount];
		// Rewinds to the mark set by isMarkSupported, so that method must run first; the next
		// bytesCount bytes are copied into a separate archive of their own.
		reader.reset();
		reader.readFully( bytes);
		return new StreamArchive( new DataReader( new ByteArrayInputStream( bytes)));
	}


	@Override
	public int[] getIntArray( String key)
			throws Exception
	{
		int count = reader.readInt();
		if (count < 0)
		{
			throw new IOException( "Отрицательная длина массива: " + count);
		}
		int i =0;
		// Each int takes 4 bytes, so the starting length is bounded by available/4; with count 10
		// and 8 bytes available it starts at 2.
		int[] intArr = new int[Math.min( count, Math.max( 0, reader.available() / 4))];
		while (i<count)
		{
			if (i == intArr.length)
			{
				// Doubling, or jumping straight to count once past half of it: for count 10 the
				// length goes 2, 4, 8, then 10, so the result always has exactly count elements.
				int grown = intArr.length > count / 2 ? count : Math.max( 1, intArr.length * 2);
				intArr = Arrays.copyOf( intArr, grown);
			}
			intArr[i] = reader.readInt();
			i++;
		}
		return intArr;
	}

	@Override
	public DataStore putObjectArray( String key, ArrayList<? extends DataStoreObject> objects)
			throws Exception
	{
		int len = objects.size();
		writer.writeInt(len);
		for(int i = 0; i < len; i++)
		{
			// Each object's save writes through this archive, so its fields follow the count
			// inline.
			objects.get(i).save(this);
		}
		return this;
	}

	@Override
	public DataStore getObject( String key)
			throws Exception
	{
		// Only checks that bytes remain; the object's fields are then read from this same stream.
		if ( reader.available()<=0)
		{
			throw new EOFException( "Поток закончился");
		}
		return this;
	}


	@Override
	public DataStore putIntArray( String key, int[] integers)
			throws Exception
	{
		int len = integers.length;
		writer.writeInt(len);
		for(int i = 0; i < len; i++)
		{
			writer.writeInt(integers[i]);
		}
		return this;
	}

	/**
	 * Write-mode constructor; reader stays null.
	 */
	public StreamArchive( GzipDataWriter stream)
	{
		writer = stream;
	}

	@Override
	public DataStore putBoolean( String key, boolean bool)
			throws Exception
	{
		writer.writeBoolean(bool);
		return this;
	}


	@Override
	public String getStringOrDefault( String key, String defaultVal)
	{
		try {
			return reader.readShortString();
		} catch (Exception e)
		{
			return defaultVal;
		}
	}

	@Override
	public DataStore putShort( String key, short num)
			throws Exception
	{
		writer.writeShort(num);
		return this;
	}


	@Override
	public boolean isMarkSupported(int readLimit) {
		reader.mark( readLimit);
		return true;
	}


	@Override
	public short getShortOrZero( String key)
	{
		try
		{
			return getShort( key);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public byte[] getByteArrayOrEmpty( String key)
	{
		try {
			return getByteArray( key);
		} catch (Exception e)
		{
			return new byte[]{};
		}
	}


	@Override
	public int getIntOrZero( String key)
	{
		try {
			return reader.readInt();
		} catch (Exception e)
		{
			return 0;
		}
	}


	@Override
	public int getIntOrDefault(String key, int defaultVal)
	{
		try {
			return reader.readInt();
		} catch (Exception e)
		{
			return defaultVal;
		}
	}


	@Override
	public byte getByteOrZero( String key)
	{
		try
		{
			return getByte( key);
		}
		catch (Exception e)
		{
			return 0;
		}
	}


	@Override
	public boolean getBooleanOrFalse( String key)
	{
		try
		{
			return reader.readBoolean();
		}
		catch (Exception e)
		{
			return false;
		}
	}


	@Override
	public DataStore putByte( String key, byte num)
			throws Exception
	{
		writer.writeByte(num);
		return this;
	}

	@Override
	public boolean getBoolean( String key)
			throws Exception
	{
		return reader.readBoolean();
	}

	@Override
	public byte getByte( String key)
			throws Exception
	{
		return reader.readByte();
	}

	@Override
	public double getDouble( String key)
			throws Exception
	{
		return reader.readDouble();
	}

	@Override
	public int getInt( String key)
			throws Exception
	{
		return reader.readInt();
	}

	@Override
	public long getLong( String key)
			throws Exception
	{
		return reader.readLong();
	}

	@Override
	public short getShort( String key)
			throws Exception
	{
		return reader.readShort();
	}

	@Override
	public String getString( String key)
			throws Exception
	{
		return reader.readShortString();
	}

	/**
	 * Gives direct access to the underlying writer, for example to copy out what a newObject
	 * archive has written.
	 */
	public GzipDataWriter getOutput()
	{
		return writer;
	}

	@Override
	public int[] getIntArrayOrDefault( String key, int[] defaultVal)
	{
		try {
			return getIntArray( key);
		} catch (Exception e)
		{
			return defaultVal;
		}
	}

	@Override
	public double optDouble( String key, double defaultVal)
	{
		try {
			return reader.readDouble();
		} catch (Exception e)
		{
			return defaultVal;
		}
	}

	@Override
	public byte[] getByteArrayOrDefault( String key, byte[] defaultVal)
	{
		try {
			return getByteArray( key);
		} catch (Exception e)
		{
			return defaultVal;
		}
	}

	@Override
	public DataStore putDouble( String key, double num)
			throws Exception
	{
		writer.writeDouble(num);
		return this;
	}

	@Override
	public DataStore putLong( String key, long num)
			throws Exception
	{
		writer.writeLong(num);
		return this;
	}

	@Override
	public DataStore putInt( String key, int num)
			throws Exception
	{
		writer.writeInt(num);
		return this;
	}


	@Override
	public boolean getBooleanOrDefault(String key, boolean defaultVal)
	{
		try {
			return reader.readBoolean();
		} catch (Exception e)
		{
			return defaultVal;
		}
	}

	@Override
	public int[] getIntArrayOrEmpty( String key)
	{
		try {
			return getIntArray( key);
		} catch (Exception e)
		{
			return new int[]{};
		}
	}

	@Override
	public DataStore getObjectOrNull( String key)
	{
		try {
			return getObject(key);
		} catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public long getLongOrDefault( String key, long defaultVal)
	{
		try {
			return reader.readLong();
		} catch (Exception e)
		{
			return defaultVal;
		}
	}

	@Override
	public DataStore putObject( String key)
			throws Exception
	{
		// Writes nothing: a nested object's fields simply follow in the stream.
		return this;
	}


	/**
	 * The default is a byte and is widened to short on return.
	 */
	@Override
	public short getShortOrDefault( String key, byte defaultVal)
	{
		try {
			return getShort( key);
		} catch (Exception e)
		{
			return defaultVal;
		}
	}

	@Override
	public double getDoubleOrZero( String key)
	{
		try {
			return reader.readDouble();
		} catch (Exception e)
		{
			return 0d;
		}
	}


	@Override
	public DataStore putString( String key, String str)
			throws Exception
	{
		writer.writeShortString(str);
		return this;
	}

	@Override
	public int size()
	{
		// The byte count DataOutputStream has written so far through this archive's writer.
		return writer.size();
	}

	@Override
	public DataStore newObject() {
		// The new archive writes to its own in-memory buffer, not to this archive's stream.
		return new StreamArchive( new GzipDataWriter( new ByteArrayOutputStream()));
	}

	@Override
	public long getLongOrZero( String key)
	{
		try {
			return reader.readLong();
		} catch (Exception e)
		{
			return 0L;
		}
	}

	@Override
	public DataStore[] getArrayOrNull( String key)
	{
		try
		{
			return getArray( key);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public String getStringOrEmpty( String key)
	{
		try {
			return reader.readShortString();
		} catch (Exception e)
		{
			return "";
		}
	}

	@Override
	public byte getByteOrDefault( String key, byte defaultVal)
	{
		try {
			return getByte( key);
		} catch (Exception e)
		{
			return defaultVal;
		}
	}
}
