/*
 * Keeps pending uploads in a PriorityQueue and persists them as one byte blob through
 * CachedDataSaver. save and load pick the storage key the same way: by user id when one is set,
 * otherwise by city, call and device ids, so a queue saved under one identity is found only under
 * that same identity. Lookups scan the whole queue and return the first match, by path or by file
 * name.
 */
package com.jaldario.taxi.net.upload;

import android.text.TextUtils;

import app.data.AppDependencies;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.datasavers.CachedDataSaver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.PriorityQueue;

public class UploadQueue {
	private PriorityQueue<UploadFile> queue = new PriorityQueue<>();

	void save(AppDependencies repository) {
		try {
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			ObjectOutputStream outputStream = new ObjectOutputStream(byteStream);
			// Iterating a PriorityQueue does not follow priority order, so the saved order can
			// differ; load re-adds each item, and the heap restores the order.
			for (UploadFile item : queue) {
				item.saveState(outputStream);
			}
			outputStream.close();
			byteStream.close();
			byte[] buff = byteStream.toByteArray();
			if (TextUtils.isEmpty(repository.getUserId())) {
				new CachedDataSaver("fileUploadQueue", repository.getContext(), repository.getCityId(), repository.getCallId(), repository.getDeviceId()).writeData(buff);
			} else {
				new CachedDataSaver("fileUploadQueue", repository.getContext(), repository.getUserId()).writeData(buff);
			}
		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("Сохранение очереди файлов не удалось", e);
		}
	}

	public void load(AppDependencies repository) {
		try {
			// The queue is cleared first, and items read before a failure stay in it, so a broken
			// blob can leave a partial queue.
			queue.clear();
			CachedDataSaver dataSaver;
			if (TextUtils.isEmpty(repository.getUserId())) {
				dataSaver = new CachedDataSaver("fileUploadQueue", repository.getContext(), repository.getCityId(), repository.getCallId(), repository.getDeviceId());
			} else {
				dataSaver = new CachedDataSaver("fileUploadQueue", repository.getContext(), repository.getUserId());
			}
			byte[] buff = dataSaver.readData();
			ByteArrayInputStream bis = new ByteArrayInputStream(buff);
			ObjectInputStream dis = new ObjectInputStream(bis);
			// Reading stops when available() reports no bytes left, with one UploadFile built per
			// pass.
			while (dis.available() > 0) {
				UploadFile uploadFile = new UploadFile(dis);
				queue.add(uploadFile);
			}
			dis.close();
			bis.close();
		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("Загрузка очереди файлов не удалась", e);
		}
	}

	public boolean contains(String filePath) {
		for (UploadFile uploadFile : queue) {
			if (uploadFile.getPath().equals(filePath))
				return true;
		}
		return false;
	}

	UploadFile findByPath(String filePath) {
		for (UploadFile uploadFile : queue) {
			if (uploadFile.getPath().equals(filePath))
				return uploadFile;
		}
		return null;
	}

	/**
	 * Removal matches by file name, not full path, unlike contains and findByPath.
	 */
	void remove(String fileName) {
		UploadFile uploadFile = findByFileName(fileName);
		if (uploadFile != null) {
			queue.remove(uploadFile);
		}
	}

	UploadFile findByFileName(String filePath) {
		for (UploadFile uploadFile : queue) {
			if (uploadFile.getFileName().equals(filePath))
				return uploadFile;
		}
		return null;
	}

	UploadFile peek() {
		return queue.peek();
	}

	public void add(UploadFile e) {
		queue.add(e);
	}

	public boolean isEmpty() {
		return queue.isEmpty();
	}

	@Override
	public String toString() {
		return queue.toString();
	}

	public int size() {
		return queue.size();
	}

}
