/*
 * Turns server error codes into localized text for the user, and holds three groups of string
 * constants for connection state, error codes and request status. The annotations have source
 * retention, so they only mark which constant set a String parameter should take and are absent
 * from compiled classes. The constants are compile-time strings, so they can serve as switch
 * labels. getErrorMessage resolves each known error code through the given Context's string
 * resources.
 */
package com.jaldario.network.utils;

import android.content.Context;

import com.jaldario.taptaxi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ErrorMessages {
	@Retention(RetentionPolicy.SOURCE)
	public @interface ConnectionState{
		String OK="OK";
		String NO_CONNECTION="NO_CONNECTION";
		String CONNECTING="CONNECTING";
		String NO_CITIES="NO_CITIES";
		String NO_CITY="NO_CITY";
		String NO_AUTHORIZATION="NO_AUTHORIZATION";
		String BRIDGE_IS_OFF_IN_HOME_CITY="BRIDGE_IS_OFF_IN_HOME_CITY";
		String NO_GPS="NO_GPS";
		String NO_RESPONSE="NO_RESPONSE";
		String NO_BRIDGE_CONNECTION="NO_BRIDGE_CONNECTION";
	}
	@Retention(RetentionPolicy.SOURCE)
	public @interface ErrorCodes{
		String DRIVER_WRONG_CALLSIGN_OR_CITY_ID="DRIVER_WRONG_CALLSIGN_OR_CITY_ID";
		String TOO_MANY_ATTEMPTS="TOO_MANY_ATTEMPTS";
		String DRIVER_WRONG_PASSWORD="DRIVER_WRONG_PASSWORD";
		String DRIVER_WRONG_STATE="DRIVER_WRONG_STATE";
		/**
		 * Same text as ConnectionState.NO_AUTHORIZATION, so a value taken from either set matches
		 * this case in getErrorMessage.
		 */
		String NO_AUTHORIZATION="NO_AUTHORIZATION";
		String DRIVER_WRONG_CONTRACT_NUMBER="DRIVER_WRONG_CONTRACT_NUMBER";
		String WRONG_PHONE_FORMAT="WRONG_PHONE_FORMAT";
		String UNKNOWN="UNKNOWN";
		String REMOTE_SERVICE_IS_UNAVAILABLE="REMOTE_SERVICE_IS_UNAVAILABLE";
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface RequestStatus{
		String REPEAT="REPEAT";
		String REJECTED="REJECTED";
		String DELETED="DELETED";
		String NEW="NEW";
		String OK_NEW="OK_NEW";
		String BLOCKED="BLOCKED";
		String OK="OK";
	}

	/**
	 * Any code not listed, UNKNOWN included, falls through to the generic unknown text, so an
	 * unexpected server code still yields a message. A null code throws NullPointerException at
	 * the switch instead of reaching default.
	 */
	public static String getErrorMessage(Context cnt, @ErrorCodes String code){
		switch (code){
			case ErrorCodes.WRONG_PHONE_FORMAT:return cnt.getString(R.string.BAEC_WRONG_PHONE_FORMAT_LONG);
			case ErrorCodes.REMOTE_SERVICE_IS_UNAVAILABLE:return cnt.getString(R.string.BAEC_REMOTE_SERVICE_IS_UNAVAILABLE);
			case ErrorCodes.DRIVER_WRONG_CALLSIGN_OR_CITY_ID:return cnt.getString(R.string.BAEC_WRONG_PHONE_FORMAT_LONG);
			case ErrorCodes.DRIVER_WRONG_PASSWORD:return cnt.getString(R.string.BAEC_DRIVER_WRONG_PASSWORD);
			case ErrorCodes.DRIVER_WRONG_CONTRACT_NUMBER:return cnt.getString(R.string.BAEC_DRIVER_WRONG_CONTRACT_NUMBER);
			case ErrorCodes.DRIVER_WRONG_STATE:return cnt.getString(R.string.BAEC_DRIVER_WRONG_STATE);
			case ErrorCodes.NO_AUTHORIZATION:return cnt.getString(R.string.BAEC_NO_AUTHORIZATION);
			case ErrorCodes.TOO_MANY_ATTEMPTS:return cnt.getString(R.string.BAEC_TOO_MANY_ATTEMPTS);
			case ErrorCodes.UNKNOWN:
			default:
				return cnt.getString(R.string.BAEC_UNKNOWN);
		}

	}
}
