/*
 * Declares the storage contract that data objects serialize through. Typed put methods build
 * fields and nested objects or arrays, and get methods read them back, either throwing on failure
 * or returning a fallback. Nested stores returned by putObject and createObjectArray write into
 * the parent, as JsonDataStore shows, so a caller can fill them after creating them.
 */
package com.jaldario.readwrite;

import com.jaldario.data.DataStoreObject;

import java.util.ArrayList;

/**
 * Named-field reader and writer that DataStoreObject.save writes into. Put methods return a store so
 * calls can chain. Plain get methods throw when a field is missing or has the wrong type. The
 * OrZero, OrEmpty, OrDefault and OrNull variants return the fallback instead, as JsonDataStore
 * shows.
 */
public interface DataStore {

	String getStringOrDefault(String fieldName,String defValue);

	short getShortOrZero(String fieldName);

	byte[] getByteArrayOrEmpty(String fieldName);

	int getIntOrZero(String fieldName);

	int getIntOrDefault(String fieldName,int defValue);

	byte getByteOrZero(String fieldName);

	boolean getBooleanOrFalse(String fieldName);

	DataStore putByte(String fieldName, byte b) throws Exception;

	/**
	 * Returns one store per element of the named array; JsonDataStore requires every element to be
	 * an object.
	 */
	DataStore[] getArray(String fieldName)
			throws Exception;

	boolean getBoolean(String fieldName) throws Exception;

	byte getByte(String fieldName) throws Exception;

	double getDouble(String fieldName) throws Exception;

	int getInt(String fieldName) throws Exception;

	long getLong(String fieldName) throws Exception;

	short getShort(String fieldName) throws Exception;

	String getString(String fieldName) throws Exception;

	int[] getIntArrayOrDefault(String fieldName,int[] defValue);

	double optDouble(String fieldName,double defValue);

	byte[] getByteArrayOrDefault(String fieldName,byte[] defValue);

	DataStore putDouble(String fieldName, double v) throws Exception;

	DataStore putLong(String fieldName, long l) throws Exception;

	DataStore putInt(String fieldName, int v) throws Exception;

	boolean getBooleanOrDefault(String key,boolean defValue);

	DataStore putStringArray(String fieldName,
			ArrayList<String> values) throws Exception;

	int[] getIntArrayOrEmpty(String fieldName);

	DataStore putByteArray(String fieldName, byte[] bytes)
			throws Exception;

	/**
	 * JsonDataStore uses only the list's size: it adds that many empty objects under the field and
	 * returns stores for the caller to fill.
	 */
	DataStore[] createObjectArray(String fieldName,
			ArrayList<DataStoreObject> objects)
			throws Exception;

	DataStore getObjectOrNull(String fieldName);

	long getLongOrDefault(String fieldName,long defValue);

	ArrayList<String> getStringArrayOrEmpty(String fieldName);

	DataStore putObject(
			String fieldName) throws Exception;

	byte[] getByteArray(String fieldName) throws Exception;

	ArrayList<String> getStringArray(String fieldName) throws Exception;

	/**
	 * JsonDataStore treats this as a no-op that returns itself.
	 */
	DataStore reserve(short len) throws Exception;

	/**
	 * The default is a byte, widened to short when returned.
	 */
	short getShortOrDefault(String fieldName, byte defValue);

	double getDoubleOrZero(String fieldName);

	DataStore putString(String key, String v) throws Exception;

	int[] getIntArray(String fieldName) throws Exception;

	DataStore putObjectArray(String fieldName,
			ArrayList<? extends DataStoreObject> objects)
			throws Exception;

	/**
	 * JsonDataStore reports the length of its serialized text, not a count of fields.
	 */
	int size();

	DataStore putShort(String fieldName, short s) throws Exception;

	/**
	 * Creates a store detached from this one; it is not added to any field.
	 */
	DataStore newObject();

	long getLongOrZero(String fieldName);

	DataStore[] getArrayOrNull(String fieldName);

	DataStore getObject(String fieldName)
			throws Exception;

	/**
	 * JsonDataStore always answers false.
	 */
	boolean isMarkSupported(int len);

	DataStore putIntArray(String fieldName, int[] values)
			throws Exception;

	String getStringOrEmpty(String fieldName);

	DataStore putBoolean(String fieldName, boolean value)
			throws Exception;

	byte getByteOrDefault(String fieldName, byte defValue);

}
