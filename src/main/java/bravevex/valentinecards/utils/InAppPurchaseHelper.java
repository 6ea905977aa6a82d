/*
 * Process-wide singleton caching premium ownership. setupInAppCheck reads it from billing, and
 * upgradePremium overwrites it with the purchase result; each then tells the listener.
 * FileManagement.getListData reads the cached flag, which stays false until one of them has run.
 */
package bravevex.valentinecards.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import billing.BillingService;
import bravevex.valentinecards.interfaceUtils.OnTaskComplete;

/**
 * Keeps whether the premium upgrade is owned; without it the cards after the third are pro.
 */
public class InAppPurchaseHelper
{
	public static final String SKU_PREMIUM = "premium";
	private static InAppPurchaseHelper instance;
	private boolean premium;

	public static InAppPurchaseHelper getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new InAppPurchaseHelper();
		}
		return instance;
	}

	public boolean isPremium()
	{
		return premium;
	}

	public void setupInAppCheck(OnTaskComplete listener)
	{
		premium = BillingService.isOwned(SKU_PREMIUM);
		answer(listener);
	}

	public static void upgradePremium(AppCompatActivity activity, OnTaskComplete listener)
	{
		InAppPurchaseHelper helper = getInstance(activity);
		// A failed purchase sets premium to false, even if it was true before.
		helper.premium = BillingService.purchase(activity, SKU_PREMIUM);
		helper.answer(listener);
	}

	private void answer(OnTaskComplete listener)
	{
		if (premium)
		{
			// The listener is called synchronously, before the method returns, and must not be
			// null.
			listener.onTaskCompleted();
		}
		else
		{
			listener.onTaskCancel();
		}
	}
}
