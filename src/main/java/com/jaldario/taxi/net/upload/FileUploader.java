/*
 * Runs the upload queue one file at a time. enqueue and cancel change the queue, and processQueue
 * announces the head file with a FileNamePacket whenever no upload is active. startUpload then
 * makes that file current with a given chunk length and offset, and sendNextChunk and acknowledge
 * forward to it. Every method that touches queue or current is synchronized on this object, and
 * each processQueue call saves the queue.
 */
package com.jaldario.taxi.net.upload;

import androidx.annotation.NonNull;

import app.callback.TransferListener;
import app.data.AppDependencies;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.net.NetController;
import com.jaldario.taxi.net.packets.FileNamePacket;

public class FileUploader {
	private final UploadQueue queue;
	private final AppDependencies repository;
	private final NetController connection;
	private UploadTaskListener current;

	public FileUploader(AppDependencies appRepository, NetController netController) {
		this.queue = new UploadQueue();
		this.current = null;
		this.repository = appRepository;
		connection = netController;
		this.queue.load(appRepository);
	}

	public synchronized void enqueue(@NonNull String filePath, boolean removeAfterUpload, int deleteDelay, boolean restored, TransferListener uploadListener) {
		// Duplicates are detected by full path; for a path already queued only the progress
		// listener is replaced, so the new caller gets the callbacks.
		if (!queue.contains(filePath)) {
			UploadFile uploadFile = new UploadFile(filePath);
			uploadFile.uploaded = removeAfterUpload;
			uploadFile.priority = deleteDelay;
			uploadFile.restored = restored;
			uploadFile.uploader = uploadListener;
			queue.add(uploadFile);
			processQueue(false);
		} else {
			UploadFile uploadFile = queue.findByPath(filePath);
			if (uploadFile != null) {
				uploadFile.uploader = uploadListener;
			}
		}
	}

	public synchronized void cancel(String fileName) {
		// отменяем, если это текущий файл
		if (current != null && current.getFileName().equals(fileName)) {
			current.cancel();
			// убираем текущий файл из очереди и переходим к следующему
			processQueue(true);
		} else {
			queue.remove(fileName);
			processQueue(false);
		}
	}

	public synchronized void sendNextChunk(int lastPacketId) {
		if (current != null)
			current.sendNextChunk(lastPacketId);
	}

	/**
	 * Callbacks from the current task call this while sendNextChunk, startUpload or acknowledge
	 * already hold the lock, which works because Java monitors are reentrant. While current is
	 * null, each call resends the head file's name.
	 */
	synchronized void processQueue(boolean finished) {
		if (finished && current != null) {
			queue.remove(current.getFileName());
			current = null;
		}
		if (!queue.isEmpty() && current == null) {
			UploadFile uploadFile = queue.peek();
			if (uploadFile != null) {
				LogWriter.debugDefaultTag("Хотим отправить файл " + uploadFile.getFileName());
				FileNamePacket op = new FileNamePacket(uploadFile.getFileName());
				connection.sendPacket(op);
			}
		}
		queue.save(repository);
	}

	public synchronized void acknowledge(int lastPacketID) {
		if (current != null)
			current.acknowledge(lastPacketID);
	}

	public synchronized void startUpload(String filename, int chunkLength, long offset) {
		UploadFile uploadFile = queue.findByFileName(filename);
		if (uploadFile != null) {
			current = new UploadTaskListener(this, uploadFile, chunkLength);
			current.start(offset);
		}
	}

	public synchronized void stop() {
		if (current != null) {
			// The stopped file stays queued, and processQueue below announces the queue head
			// again.
			current.cancel();
			current = null;
		}
		processQueue(false);
	}

	public NetController getConnection() {
		return connection;
	}
}
