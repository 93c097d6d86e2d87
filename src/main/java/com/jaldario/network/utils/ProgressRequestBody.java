/*
 * Wraps another OkHttp request body and reports upload progress while it is written. writeTo
 * routes the wrapped body's output through a CountingSink, which adds each chunk's size to a
 * running total and passes that total and the full length to the listener.
 */
package com.jaldario.network.utils;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
	private final RequestBody body;
	private final ProgressListener listener;

	public ProgressRequestBody(RequestBody body, ProgressListener listener) {
		super();
		this.body = body;
		this.listener = listener;
	}

	@Override
	public long contentLength() {
		// An IOException becomes -1, OkHttp's value for unknown length, and the listener then also
		// receives -1 as the total.
		try {
			return body.contentLength();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public void writeTo(@NonNull BufferedSink sink) throws IOException {
		// A new CountingSink is made per call, so if the body is written again the count restarts
		// at zero.
		BufferedSink bufferedSink=Okio.buffer(new CountingSink(sink));

		body.writeTo(bufferedSink);
		// Flushing pushes the last buffered bytes through the counting sink; without it they would
		// not reach the network sink or the listener.
		bufferedSink.flush();
	}

	@Override
	public MediaType contentType() {
		return body.contentType();
	}

	public interface ProgressListener {
		public void onProgress(long bytesWritten, long contentLength);
	}

	final class CountingSink extends ForwardingSink {
		private long bytesWritten = 0;

		CountingSink(Sink source) {
			super(source);
		}

		@Override
		public void write(@NonNull Buffer source, long byteCount) throws IOException {
			super.write(source, byteCount);
			bytesWritten += byteCount;

			listener.onProgress(bytesWritten, contentLength());
		}
	}
}
