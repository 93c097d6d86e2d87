/*
 * Contract for objects that write themselves to a DataStore and read themselves back from one.
 */
package com.jaldario.data;

import com.jaldario.readwrite.DataStore;

import java.io.Serializable;

public interface DataStoreObject extends Serializable{
	void save(DataStore dst)throws Exception;
	void load(DataStore src)throws Exception;
}
