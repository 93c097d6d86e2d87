package com.jaldario.readwrite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Adds length-prefixed string and array formats to DataOutputStream. The character mapping uses
 * the tables in DataReader, so both directions use the same mapping.
 */
public class GzipDataWriter extends DataOutputStream{
	static final int BUFFER_SIZE = 32;
	
	public GzipDataWriter( OutputStream out)
	{
		super(out);
	}
	
	public static byte[] gzipCompress(byte[] input) throws IOException
	{
		// Новый поток байтов - GzipOutputStream-у
        ByteArrayOutputStream baos = new ByteArrayOutputStream( input.length);
        // Упаковывающий поток
        GZIPOutputStream zipStream = new GZIPOutputStream(baos, BUFFER_SIZE);
        // Пишем в сжимающий поток исходные байты
        zipStream.write( input, 0, input.length);
        // Завершаем сжатие
        zipStream.flush();
        // finish writes the gzip trailer, and without it before toByteArray the result would not
        // decompress. The 32 passed above is the deflater's output buffer size, not a limit on
        // input.
        zipStream.finish();
        // Читаем сжатые данные
        baos.flush();
        byte[] result = baos.toByteArray();
        baos.close();
        zipStream.close();
        return result;
	}
	
	// Преобразование символа в байт по таблице символов DataReader;
	// символ вне таблицы усекается до младшего байта
	private static byte decodeChar(char inputChar)
	{
		int i;
		for ( i=0; i<DataReader.charTable.length; i++ )
		{
			if ( DataReader.charTable[i] == inputChar )
			{	// если код символа найден, возвращаем его
				// Subtracting 256 does not change the cast result, because the cast keeps only the
				// low 8 bits. For example, 200 - 256 = -56, which is the same byte as 200.
				return (byte)(DataReader.byteTable[i]-256);
			}
		}
		return (byte)inputChar; 
	}
	
	// Преобразование строки в массив байтов по таблице символов
	public static byte[] toMappedBytes(String input)
	{
		int len = input.length();
		byte[] resultArr = new byte[len];
		
		char[] chars = input.toCharArray();
		int i = 0;
		// Each char gives one byte, so a character stored as a surrogate pair becomes two bytes.
		for ( i=0; i<len; i++ )
		{	// Циклический перебор строки
			resultArr[i] = decodeChar(chars[i]);
		}
		
		return resultArr;
	}

	// Сжатие строки, записанной в формате writeUTF
	public static byte[] gzipUtf(String input) throws IOException
	{
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		DataOutputStream dais = new DataOutputStream( bais);
		// writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
		dais.writeUTF( input);
		byte[] regular = bais.toByteArray();
        // Новый поток байтов - GzipOutputStream-у
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Упаковывающий поток
        GZIPOutputStream zipStream = new GZIPOutputStream(baos);
        // Пишем в сжимающий поток исходные байты
        zipStream.write(regular);
        // Завершаем сжатие
        zipStream.flush();
        zipStream.finish();
        // Читаем сжатые данные
        baos.flush();
        byte[] result = baos.toByteArray();
        baos.close();
        zipStream.close();
        return result;
	}
	
	// Распаковка сжатого массива байтов и чтение строки, записанной writeUTF
	public static String gunzipUtf(byte[] input) throws IOException
	{
		// Распаковывающий поток
        GZIPInputStream zipStream;
		ByteArrayInputStream bais = new ByteArrayInputStream( input);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		zipStream = new GZIPInputStream( bais, BUFFER_SIZE);
		int readed = BUFFER_SIZE;
		// Буфер для распакованных данных
		byte[] buff = new byte[readed];
		// A short read is normal, so only readed bytes are copied, and the loop ends only at -1.
		while ( ( readed = zipStream.read(buff, 0, buff.length))!=-1)
		{
			baos.write(buff, 0, readed);
		}
		baos.flush();
		zipStream.close();
		bais.close();
		ByteArrayInputStream bais2 = new ByteArrayInputStream( baos.toByteArray());
		DataInputStream dais = new DataInputStream( bais2);
		return dais.readUTF();
	}
	
	
	// Распаковка данных
	public static byte[] gunzip(byte[] input) throws IOException
	{
		// Распаковывающий поток
        GZIPInputStream zipStream;
		ByteArrayInputStream bais = new ByteArrayInputStream( input);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		zipStream = new GZIPInputStream( bais, BUFFER_SIZE);
		int readed = BUFFER_SIZE;
		// Буфер для распакованных данных
		byte[] buff = new byte[readed];
		while ( ( readed = zipStream.read(buff, 0, buff.length))!=-1)
		{
			baos.write(buff, 0, readed);
		}
		zipStream.close();
		bais.close();
		return baos.toByteArray();
	}
	
	public void writeShortString( String str) throws IOException
	{
		byte[] arr = toMappedBytes( str);
		// The length is cast to 16 bits, so only lengths up to 65535 keep their value. For
		// example, 70000 is written as 4464.
		writeShort( (short)arr.length);
		write( arr);
	}
	
	public void writeCompressedString( String str) throws IOException
	{
		byte[] arr = gzipCompress(toMappedBytes( str));
		writeInt( arr.length);
		write( arr);
	}
	
	
	public void writeUtf8String( String str) throws IOException
	{
		byte[] arr = str.getBytes("UTF-8");
		// The length is counted in UTF-8 bytes, not characters, so "й" counts as 2.
		writeShort( (short)arr.length);
		write( arr);
	}
	
	// Read back by DataReader.readString
	public void writeString( String str) throws IOException
	{
		writeCompressedString( str);
	}
	
	// Read back by DataReader.readString, which returns null for the negative length
	public void writeNullableString( String str) throws IOException
	{
		if ( str == null)
		{
			writeInt( -1);
			return;
		}
		writeString( str);
	}
	
	// Read back by DataReader.readString
	public void writeJson( String json) throws IOException
	{
		writeString( json);
	}
	
	// Read back by DataReader.readValue
	public void writeValue( String str) throws IOException
	{
		writeUtf8String( str);
	}
	
	public void writeByteArray( byte[] arr) throws IOException
	{
		// This is the same layout that StreamArchive.putByteArray writes and getByteArray reads.
		writeInt( arr.length);
		write( arr);
	}
	
	
}
