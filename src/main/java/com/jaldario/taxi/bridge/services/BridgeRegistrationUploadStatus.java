/*
 * Holds the serializable progress of a registration: the overall registration status, the
 * credentials it returned, and the documents to upload, each with its own status. It derives a
 * percentage and a title for display. It combines the overall and per-document statuses into
 * finished, failed and succeeded checks, while the methods ending in 2 look only at the overall
 * status.
 */
package com.jaldario.taxi.bridge.services;

import android.content.Context;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.registration.utils.Document;
import com.jaldario.taxi.activities.registration.utils.UploadStatus;

import java.io.Serializable;

import app.format.PhotoFileChecks;
import app.format.SerializationUtils;

public class BridgeRegistrationUploadStatus implements Serializable {
	private static final long serialVersionUID = 7327626988645972660L;

	private Document[] documents = {};
	private UploadStatus status = new UploadStatus();
	private String password;
	private String contractNumber;
	private int permanentProgress = 0;

	public BridgeRegistrationUploadStatus(Document[] documents) {
		// A null array becomes empty, so the loops below never need a null check.
		this.documents = documents != null ? documents : new Document[0];
	}

	public BridgeRegistrationUploadStatus() {
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public int getCurrentProgress() {
		if (status.isSucceeded()) {
			double progress = 0.0D;
			// Registration counts as one part alongside the documents. With 3 documents each part
			// is 25, so registration plus two uploads gives 75; with no documents, registration
			// alone gives 100.
			double partProgress = 100.0D / (documents.length + 1);

			progress += partProgress; // success registration

			for (Document document : documents) {
				// success document upload
				if (document.getStatus().isSucceeded()) {
					progress += partProgress;
				}
			}

			// Clamping keeps rounding from pushing the value above 100.
			return progress > 100.0D ? 100 : (int) progress;

		} else {
			return 0;
		}
	}

	public String getCurrentProgressTitle(Context context) {
		// Failure is checked first, so a failed run never shows the succeeded or uploading title.
		if (isFailed()) {
			return context.getString(R.string.Registration_failed);
		}
		if (isSucceeded()) {
			return context.getString(R.string.Registration_succeeded);
		}
		if (getStatus().isInProcess()) {
			return context.getString(R.string.Registration_started);
		}
		return context.getString(R.string.Registration_uploading);
	}

	public Document[] getDocuments() {
		return documents;
	}

	public String getDocumentsErrorMessage(Context context) {
		StringBuilder message = new StringBuilder();

		for (Document document : documents) {
			if (document.getStatus().isFailed()) {
				message.append(document.getErrorMessage(context));
				message.append("\n");
			}
		}

		return message.toString();
	}

	public String getPassword() {
		return password;
	}

	public int getPermanentProgress() {
		return permanentProgress;
	}

	public UploadStatus getStatus() {
		return status;
	}

	public boolean isDocumentsUploadingFailed() {
		if (isDocumentsUploadingFinished()) {
			for (Document document : this.documents) {
				if (document.getStatus().isFailed()) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isDocumentsUploadingFinished() {
		// Starts false for an empty array, so with no documents uploading never counts as
		// finished, and isFinished stays false unless the status failed.
		boolean result = this.documents.length > 0;

		for (int i = 0; result && i < this.documents.length; i++) {
			result = this.documents[i].getStatus().isFinished();
		}

		return result;
	}

	public boolean isDocumentsUploadingSucceeded() {
		// Likewise, with no documents this is false, so isSucceeded is false too.
		boolean result = this.documents.length > 0;

		for (int i = 0; result && i < this.documents.length; i++) {
			result = this.documents[i].getStatus().isSucceeded();
		}

		return result;
	}

	public boolean isFailed() {
		return status.isFailed() || (isFinished() && isDocumentsUploadingFailed());
	}

	public boolean isFinished() {
		if (status.isFailed()) {
			return true;
		}

		return status.isFinished() && isDocumentsUploadingFinished();
	}

	public boolean isFinished2() {
		if (status.isFailed()) {
			return true;
		}

		return status.isFinished();
	}

	public boolean isSucceeded() {
		return status.isSucceeded() && isDocumentsUploadingSucceeded();
	}

	public boolean isSucceeded2() {
		return status.isSucceeded();
	}

	/**
	 * Resets only failed entries to in-process, so steps that succeeded are kept on retry.
	 */
	public void setInProcess() {
		if (status.isFailed()) {
			status.setInProcess();
		}

		for (Document document : documents) {
			if (document.getStatus().isFailed()) {
				document.getStatus().setInProcess();
			}
		}
	}

	public void setPermanentProgress(int permanentProgress) {
		// Progress only moves forward, except that 0 always resets it; from 40, a value of 30 is
		// ignored and 60 is kept.
		if (permanentProgress == 0 || permanentProgress > this.permanentProgress) {
			this.permanentProgress = permanentProgress;
		}
	}

	public void setSuccess(String contractNumber, String password) {
		// Both values must pass PhotoFileChecks.isValid before the status becomes succeeded;
		// otherwise nothing changes and the caller gets an exception.
		if (PhotoFileChecks.isValid(contractNumber) && PhotoFileChecks.isValid(password)) {
			status.setSuccess();
			this.contractNumber = contractNumber;
			this.password = password;

		} else {
			throw new IllegalArgumentException("Illegal arguments is upload status");
		}
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(status + "\n");

		result.append(contractNumber);
		result.append(" ");
		result.append(password);
		result.append("\n");

		for (int i = 0; i < documents.length; i++) {
			result.append(i).append(" ").append(documents[i]);
			result.append(i == documents.length - 1 ? "" : "\n");
		}

		return result.toString();
	}

	@Override
	public BridgeRegistrationUploadStatus clone() {
		// Copies by serializing this object and deserializing the bytes, rather than copying field
		// by field.
		byte[] data = SerializationUtils.serialize(this);

		return SerializationUtils.deserialize(data, this.getClass());
	}
}
