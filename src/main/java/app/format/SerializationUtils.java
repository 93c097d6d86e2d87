/*
 * Converts Serializable objects to and from byte arrays with Java object serialization. Every
 * failure prints its stack trace and is rethrown wrapped in a RuntimeException.
 */
package app.format;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtils 
{	
	/**
	 * clazz is never consulted, and the result is an unchecked cast, so a wrong type surfaces as a
	 * ClassCastException where the caller assigns it, not here.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T deserialize(byte[] bytes, Class<T> clazz) 
	{
		final ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		ObjectInputStream objStream;
		try 
		{
			objStream = new ObjectInputStream(bis);
			Object obj = objStream.readObject();
			return (T) obj;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	public static byte[] serialize(Serializable object) 
	{
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream objStream;
		try 
		{
			objStream = new ObjectOutputStream(bos);
			objStream.writeObject(object);
			// Flushing and closing the ObjectOutputStream moves its buffered data into bos before
			// toByteArray reads it; closing bos itself has no effect.
			objStream.flush();
			objStream.close();
			bos.close();
			return bos.toByteArray();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T deserializeUntyped(byte [] bytes){
		final ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		ObjectInputStream objStream;
		try {
			objStream = new ObjectInputStream(bis);
			final Object obj = objStream.readObject();
			return (T) obj;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
