/*
 * Transfer listener: repeated progress counts, then either error with a message or complete.
 */
package app.callback;

public interface TransferListener {
	void onProgress(long progress, long total);

	void error(String message);

	void complete();
}
