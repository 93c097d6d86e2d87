/*
 * Looks up the name of the first account of type "com.google" held by the Android AccountManager.
 * It returns an empty string when there is no such account or when the lookup throws.
 */
package app.format;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

public class AccountUtils 
{
	private static final String emptyString = "";
	
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public static String getAccountName(Context context) 
	{
		try 
		{
			final AccountManager accountManager = AccountManager.get(context);
			final Account account = findGoogleAccount(accountManager);
			if (account == null) return emptyString;
			return account.name;
		}
		catch(Exception e)
		{
			// Any exception gives the same empty string as having no account, so callers cannot
			// tell the two apart.
			return emptyString;
		}
	}
	
	@TargetApi(Build.VERSION_CODES.ECLAIR)	
	private static Account findGoogleAccount(AccountManager accountManager) 
	{
		// Only the first element of the returned array is used, so with several Google accounts
		// the choice follows AccountManager's ordering.
		final Account[] accounts = accountManager.getAccountsByType("com.google");
		final Account account;
		if (accounts.length > 0) 
		{
			account = accounts[0];
		}
		else 
		{
			account = null;
		}
		return account;
	}
}
