/*
 * Links one queued file to its FileChunkSender and acts as that sender's listener. It passes
 * progress, completion and errors on to the file's own listener, then moves FileUploader on to the
 * next file.
 */
package com.jaldario.taxi.net.upload;

import app.callback.TransferListener;

class UploadTaskListener implements TransferListener {
	private final FileUploader uploader;
	private final UploadFile item;
	private final FileChunkSender sender;

	public UploadTaskListener(FileUploader uploader, UploadFile uploadFile, int bufferSize) {
		this.uploader = uploader;
		item = uploadFile;
		sender = new FileChunkSender(uploader.getConnection(), uploadFile.getPath(), bufferSize, this);
	}

	public String getPath() {
		return item.getPath();
	}

	@Override
	public void complete() {
		// The file's listener is cleared after it is told, so it hears complete or error at most
		// once.
		if (item.uploader != null) {
			item.uploader.complete();
			item.uploader = null;
		}
		if (this.item.uploaded) {
			item.deleteFile();
		}
		uploader.processQueue(true);
	}

	@Override
	public void error(String error) {
		if (item.uploader != null) {
			item.uploader.error(error);
			item.uploader = null;
		}
		uploader.processQueue(true);
	}

	@Override
	public void onProgress(long position, long fullSize) {
		if (item.uploader == null)
			return;
		item.uploader.onProgress(position, fullSize);
	}

	public void sendNextChunk(int packetId) {
		sender.sendChunk(packetId);
	}

	public void cancel() {
		sender.close();
	}

	public void start(long offset) {
		sender.open(offset);
	}

	/**
	 * The packet id is ignored; any acknowledgement ends the upload.
	 */
	public void acknowledge(int packetId) {
		sender.onFinished();
	}

	public String getFileName() {
		return item.getFileName();
	}
}
