/*
 * Turns a server error into text for the user: a known authorization code gets its localized
 * message, the driver-wrong-state case is refined by the registration state, and debug mode
 * appends the raw code, description and state.
 */
package com.jaldario.taxi.bridge.services;

import android.content.Context;

import com.jaldario.taptaxi.R;

public class BridgeErrorInfo
{
    private String errorCode;
    private String errorDescription;
    private BridgeAuthorizationErrorCode authorizationErrorCode;
    private BridgeRegistrationState registrationState;
    
    public BridgeErrorInfo(String errorCode, String errorDescription, BridgeRegistrationState registrationState)
    {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        // Resolved once here; a null result marks a code with no localized message, which
        // toDisplayString then shows raw.
        this.authorizationErrorCode = BridgeAuthorizationErrorCode.getByName(errorCode);
        this.registrationState = registrationState;
    }

    public String toDisplayString(Context context, boolean debug)
    {
        // Unmapped codes are shown raw as the code, a colon and the description.
        if (authorizationErrorCode == null)
            return errorCode+": "+errorDescription;
        else
        {
            String text = authorizationErrorCode.toString(context);
            // Only for DRIVER_WRONG_STATE does the registration state replace the generic text;
            // states not listed in the switch keep it.
            if (authorizationErrorCode == BridgeAuthorizationErrorCode.DRIVER_WRONG_STATE)
                switch (registrationState)
                {
                    case NEW:     text = context.getString(R.string.BAEC_STATUS_NEW); break;
                    case REPEAT:  text = context.getString(R.string.BAEC_STATUS_REPEAT); break;
                    case REJECTED: text = context.getString(R.string.BAEC_STATUS_REJECTED); break;
                    case DELETED: text = context.getString(R.string.BAEC_STATUS_DELETED); break;
                    case BLOCKED: text = context.getString(R.string.BAEC_STATUS_BLOCKED); break;
                }
                
            // Debug output keeps the friendly text first, then a blank line, the raw code with its
            // description, and the state on its own line.
            if (debug)  
            {
                text += "\n\n";
                text += errorCode+": "+errorDescription;
                text += "\n"+registrationState;
            }
            return text;
        }
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getErrorDescription()
    {
        return errorDescription;
    }

    public BridgeAuthorizationErrorCode getAuthorizationErrorCode()
    {
        return authorizationErrorCode;
    }

    public BridgeRegistrationState getRegistrationState()
    {
        return registrationState;
    }
}
