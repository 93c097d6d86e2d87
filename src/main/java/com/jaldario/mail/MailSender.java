/*
 * Sends one email on a worker thread that each constructor starts at once, either a plain title
 * and body or registration data, through GMailSender. run records the outcome in mResult and
 * error, and runOnComplete always reports it from the finally block. The outcome goes to the
 * listener if one is attached, otherwise an UploadStatusEvent is posted. runOnComplete clears
 * mThread, so attach after completion replays the outcome and stopSend no longer interrupts.
 */
package com.jaldario.mail;

import android.util.Log;

import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationData;

import javax.mail.MessagingException;

import events.EventBus;
import app.events.UploadStatusEvent;

public class MailSender implements Runnable {

	public enum Result {
		ERROR,
		SUCCESS,
		INTERRUPTED
	}

	private BridgeRegistrationData data;

	/**
	 * Holds the last failure text; it keeps its initial value on success and is reported either
	 * way.
	 */
	private String error = "empty";
	public interface Listener {
		void onComplete(Result result, String serviceError);
	}

	private String mTitle;
	private String mBody;
	private String mSender;
	private String mReceiver;
	private String mEmailLogin;
	private String mEmailPasswd;

	private Result mResult;

	private Thread mThread;

	/**
	 * True only for the registration constructor; run uses it to pick which sendMail overload to
	 * call.
	 */
	private boolean reg = false;

	private Listener mListener;

	public MailSender(String title, String body, String sender, String receiver,
					  String emailLogin, String emailPasswd, Listener listener) {
		mTitle = title;
		mBody = body;
		mSender = sender;
		mReceiver = receiver;
		mEmailLogin = emailLogin;
		mEmailPasswd = emailPasswd;
		mListener = listener;
		mThread = new Thread(this, "SendEmail");
		mThread.start();
	}

	public MailSender(BridgeRegistrationData data, String sender,
					  String receiver,
					  String emailPasswd) {
		this.data = data;
		mSender = sender;
		mReceiver = receiver;
		// The sender address doubles as the login for the mail account.
		mEmailLogin = sender;
		mEmailPasswd = emailPasswd;
		reg = true;
		mThread = new Thread(this, "SendRegistrationEmail");
		mThread.start();
	}

	private synchronized void runOnComplete() {
		Log.d("GGG", error);
		if (mListener != null) {
			mListener.onComplete(mResult, error);
		} else {
			// No listener attached: publish the result as an event instead
			EventBus.poster.post(new UploadStatusEvent(mResult, error, null));
		}
		mThread = null;
	}

	public synchronized void attach(Listener listener) {
		mListener = listener;
		if (mThread == null) {
			runOnComplete();
		}
	}

	public synchronized void detach() {
		mListener = null;
	}

	@Override
	public void run() {
		try {
			// Interruption is checked before and after building GMailSender, so stopSend can
			// cancel before any sending starts.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			GMailSender mailSender = new GMailSender(mEmailLogin, mEmailPasswd);
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			// Makes class lookups on this worker thread use the loader that loaded MailSender.
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			if (reg) {
				mailSender.sendMail(data, mSender, mReceiver);
			} else {
				mailSender.sendMail(mTitle, mBody, mSender, mReceiver);
			}
			mResult = Result.SUCCESS;
		} catch (InterruptedException ie) {
			error = ie.toString() + " inter";
			mResult = Result.INTERRUPTED;
		} catch (MessagingException me) {
			error = me.toString() + " send";
			mResult = Result.ERROR;
		}catch (Exception ex) {
			error = ex.toString() + " other";
			mResult = Result.ERROR;
		} finally {
			runOnComplete();
		}
	}

	public synchronized void stopSend() {
		if (mThread != null) {
			mThread.interrupt();
		}
	}
}
