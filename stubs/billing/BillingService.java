package billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which is not on these machines. A product is
 * owned only when it is in OWNED, which nothing but the tests fills; every purchase answers
 * unpaid.
 */
public class BillingService
{
	public static final Set<String> OWNED = new HashSet<>();

	public static boolean isOwned(String product)
	{
		return OWNED.contains(product);
	}

	public static boolean purchase(Activity activity, String product)
	{
		return false;
	}
}
