/*
 * Stores the rating prompt's answer in the default shared preferences. isShowRate only checks
 * whether the key is present, so either answer hides the prompt for good.
 */
package bravevex.valentinecards.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Remembers the answer to the rating prompt; the prompt shows until one is recorded.
 */
public class AppRateUtils
{
	private static final String RATE_ANSWER = "rateAnswer";

	public static boolean isShowRate(Context context)
	{
		return !preferences(context).contains(RATE_ANSWER);
	}

	public static void notThanks(Context context)
	{
		saveAnswer(context, "notThanks");
	}

	public static void okSure(Context context)
	{
		saveAnswer(context, "okSure");
	}

	private static void saveAnswer(Context context, String answer)
	{
		// apply writes to disk in the background, but the in-memory preferences change at once, so
		// isShowRate sees the answer straight away.
		preferences(context).edit().putString(RATE_ANSWER, answer).apply();
	}

	private static SharedPreferences preferences(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
