/*
 * Backs the DataStore contract with an org.json JSONObject. Put methods write straight into the
 * wrapped object. Stores returned for nested fields wrap the same JSONObjects placed in the tree,
 * so later writes through them still change this object's output. Throwing getters use the strict
 * JSONObject getters; the fallback variants either call the optX methods or catch any exception
 * from the throwing getter and return the default.
 */
package com.jaldario.readwrite;

import com.jaldario.data.DataStoreObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonDataStore implements DataStore {
	/**
	 * Shared, not copied: getNativeObject hands out this same instance, and every put mutates it.
	 */
	JSONObject json;
	public JsonDataStore(JSONObject json) {
		this.json=json;
	}
	@Override
	public DataStore[] getArray(String fieldName) throws Exception {
		// Throws if the field is missing or not an array, and getJSONObject throws if any element
		// is not an object, so one bad element fails the whole read.
		JSONArray array=json.getJSONArray(fieldName);

		DataStore ret[]=new DataStore[array.length()];

		for(int i=0;i<ret.length;i++)
			ret[i]=new JsonDataStore(array.getJSONObject(i));
		return ret;
	}
	@Override
	public DataStore putStringArray(String fieldName, ArrayList<String> array)
			throws Exception {
		JSONArray jsonArray=new JSONArray();
		
		for(String s:array)
			jsonArray.put(s);
		
		json.put(fieldName, jsonArray);
		
		return this;
	}
	@Override
	public DataStore putByteArray(String fieldName, byte[] array)
			throws Exception {
		JSONArray jsonArray=new JSONArray();
		
		for(int i=0;i<array.length;i++)
			jsonArray.put((int)array[i]);
		
		json.put(fieldName, jsonArray);
		
		return this;
	}
	@Override
	public DataStore[] createObjectArray(String fieldName,
			ArrayList<DataStoreObject> array) throws Exception {
		// The list's contents are ignored; only its size decides how many empty objects are made.
		JsonDataStore[] objects=new JsonDataStore[array.size()];

		JSONArray jsonArray=new JSONArray();
		
		for(int i=0;i<array.size();i++){
			JSONObject jobject=new JSONObject();
			// The returned store and the array entry share this JSONObject, so fields put into
			// objects[i] later appear under fieldName.
			objects[i]=new JsonDataStore(jobject);
			
			jsonArray.put(jobject);
		}
		json.put(fieldName, jsonArray);
		
		return objects;
	}

	@Override
	public ArrayList<String> getStringArrayOrEmpty(String fieldName) {
		try {
			return getStringArray(fieldName);
		} catch (Exception e) {
			return new ArrayList<String>();
		}
	}

	@Override
	public DataStore putObject(String fieldName) throws Exception {
		JSONObject jobject=new JSONObject();
		json.put(fieldName, jobject);

		// Writes through the returned store land in the object just added under fieldName.
		return new JsonDataStore(jobject);
	}
	@Override
	public byte[] getByteArray(String fieldName) throws Exception {
		JSONArray jsonArray=json.getJSONArray(fieldName);
		byte[] buf = new byte[jsonArray.length()];
		
		for(int i=0;i<jsonArray.length();i++){
			// The cast keeps the low 8 bits: -1 reads back as 0xFF, and an out-of-range 200
			// becomes -56.
			buf[i]=(byte) jsonArray.getInt(i);
		}
		return buf;
	}
	@Override
	public ArrayList<String> getStringArray(String fieldName) throws Exception {
		ArrayList<String> ret=new ArrayList<String>();

		JSONArray array=json.getJSONArray(fieldName);
		
		for(int i=0;i<array.length();i++){
			ret.add(array.getString(i));
		}
		return ret;
	}
	@Override
	public int[] getIntArray(String fieldName) throws Exception {
		JSONArray jsonArray=json.getJSONArray(fieldName);
		int[] buf = new int[jsonArray.length()];
		
		for(int i=0;i<buf.length;i++){
			buf[i]=jsonArray.getInt(i);
		}

		return buf;
	}
	
	@Override
	public DataStore putObjectArray(String fieldName,
			ArrayList<? extends DataStoreObject> array) throws Exception {
		
		JSONArray jsonArray=new JSONArray();
		
		for(int i=0;i<array.size();i++){
			JSONObject jobject=new JSONObject();

			DataStore serializer=new JsonDataStore(jobject);
			// Each element serializes itself into its own fresh object before that object joins
			// the array.
			array.get(i).save(serializer);
			jsonArray.put(jobject);
		}
		
		json.put(fieldName, jsonArray);
		return this;
	}
	@Override
	public DataStore putIntArray(String fieldName, int[] array) throws Exception {
		JSONArray jsonArray=new JSONArray();
		
		for(int i=0;i<array.length;i++)
			jsonArray.put(array[i]);
		
		json.put(fieldName, jsonArray);
		
		return this;
	}
	@Override
	public String getStringOrDefault(String fieldName, String defValue) {
		return json.optString(fieldName,defValue);
	}
	@Override
	public DataStore putShort(String fieldName, short s) throws Exception {
		json.put(fieldName, s);
		return this;
	}
	@Override
	public boolean isMarkSupported(int len) {
		return false;
	}
	@Override
	public short getShortOrZero(String fieldName) {

		// Any failure, missing field or wrong type alike, collapses to 0, so a stored 0 and an
		// absent field look the same.
		try {
			return getShort(fieldName);
		} catch (Exception e) {
		}
		return 0;
	}
	@Override
	public byte[] getByteArrayOrEmpty(String fieldName) {
		try {
			return getByteArray(fieldName);
		} catch (Exception e) {
		}
		return new byte[0];
	}
	@Override
	public int getIntOrZero(String fieldName) {
		// optInt yields 0 when the field is missing or cannot be read as a number.
		return json.optInt(fieldName);
	}
	@Override
	public int getIntOrDefault(String fieldName, int defValue) {
		return json.optInt(fieldName,defValue);
	}
	@Override
	public byte getByteOrZero(String fieldName) {
		try {
			return getByte(fieldName);
		} catch (Exception e) {
		}
		return 0;
	}
	@Override
	public boolean getBooleanOrFalse(String fieldName) {
		return json.optBoolean(fieldName);
	}
	@Override
	public JsonDataStore putLong(String fieldName, long l) throws Exception {
		json.put(fieldName, l);
		return this;
	}
	@Override
	public DataStore putByte(String fieldName, byte b) throws Exception {
		json.put(fieldName, b);
		return this;
	}
	@Override
	public boolean getBoolean(String fieldName) throws Exception {
		
		return json.getBoolean(fieldName);
	}
	@Override
	public byte getByte(String fieldName) throws Exception {

		// Narrowing cast with no range check: a stored 300 comes back as 44.
		return (byte) json.getInt(fieldName);
	}
	@Override
	public double getDouble(String fieldName) throws Exception {
		
		return json.getDouble(fieldName);
	}
	@Override
	public int getInt(String fieldName) throws Exception {
		
		return json.getInt(fieldName);
	}
	@Override
	public long getLong(String fieldName) throws Exception {
		
		return json.getLong(fieldName);
	}
	@Override
	public short getShort(String fieldName) throws Exception {
		
		// Likewise a stored 70000 is read as 4464, its low 16 bits.
		return (short) json.getInt(fieldName);
	}
	@Override
	public String getString(String fieldName) throws Exception {

		return json.getString(fieldName);
	}
	public JSONObject getNativeObject() {

		return json;
	}
	@Override
	public int[] getIntArrayOrDefault(String fieldName, int[] defValue) {
		try {
			return getIntArray(fieldName);
		} catch (Exception e) {
			// defValue is returned as the same array, not a copy.
			return defValue;
		}
	}
	@Override
	public double optDouble(String fieldName, double defValue) {
		
		return json.optDouble(fieldName,defValue);
	}
	@Override
	public byte[] getByteArrayOrDefault(String fieldName, byte[] defValue) {
		try {
			return getByteArray(fieldName);
		} catch (Exception e) {
			return defValue;
		}
	}
	@Override
	public boolean getBooleanOrDefault(String fieldName, boolean defValue) {
		return json.optBoolean(fieldName,defValue);
	}
	@Override
	public int[] getIntArrayOrEmpty(String fieldName) {
		try {
			return getIntArray(fieldName);
		} catch (Exception e) {
			return new int[0];
		}
	}
	@Override
	public DataStore getObjectOrNull(String fieldName) {

		try{
			return getObject(fieldName);
		}catch(Exception e){
			return null;
		}
	}
	@Override
	public long getLongOrDefault(String fieldName, long defValue) {
		return json.optLong(fieldName,defValue);
	}
	@Override
	public JsonDataStore putDouble(String fieldName, double v) throws Exception {
		// org.json rejects NaN and infinite values here with a JSONException.
		json.put(fieldName, v);
		return this;
	}
	@Override
	public DataStore reserve(short len) throws Exception {
		return this;
	}
	@Override
	public short getShortOrDefault(String fieldName, byte defVal) {
		try {
			return getShort(fieldName);
		} catch (Exception e) {
			// The byte default is widened to short, so -1 comes back as -1.
			return defVal;
		}
	}
	@Override
	public JsonDataStore putInt(String fieldName, int v) throws Exception {
		json.put(fieldName, v);
		return this;
	}
	@Override
	public double getDoubleOrZero(String fieldName) {
		// A missing or non-numeric field gives 0.
		return json.optDouble(fieldName,0);
	}
	@Override
	public DataStore putString(String fieldName, String v) throws Exception {
		json.put(fieldName,v);
		return this;
	}
	@Override
	public JsonDataStore putBoolean(String fieldName, boolean v) throws Exception {
		json.put(fieldName,v);
		return this;
	}
	@Override
	public int size() {
		
		// Serializes the whole tree on each call, so the cost grows with the data; an empty object
		// gives 2, the length of "{}".
		return json.toString().length();
	}
	@Override
	public DataStore newObject() {
		// The new store is not linked to this one; its object reaches output only if the caller
		// attaches it elsewhere.
		return new JsonDataStore(new JSONObject());
	}
	@Override
	public long getLongOrZero(String fieldName) {
		return json.optLong(fieldName);
	}
	@Override
	public DataStore[] getArrayOrNull(String fieldName) {

		try{
			return getArray(fieldName);
		}catch (Exception e){

		}
		return null;
	}
	@Override
	public DataStore getObject(String fieldName) throws Exception {

		return new JsonDataStore(json.getJSONObject(fieldName));
	}
	@Override
	public String getStringOrEmpty(String fieldName) {
		// A missing field gives an empty string.
		return json.optString(fieldName);
	}
	@Override
	public byte getByteOrDefault(String fieldName, byte defVal) {
		try {
			return getByte(fieldName);
		} catch (Exception e) {
			return defVal;
		}
	}
}
