/*
 * Loads ads for one activity: the banner is looked up in that activity's layout, while the
 * full-screen ad is a static shared by all activities. initialInterstitialAdmob must run before
 * loadInterstitial or showFullBannerEdit, or they hit a null field.
 */
package bravevex.valentinecards.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import bravevex.valentinecards.R;

/**
 * The banner of each screen, and the app's one full-screen ad: MainActivity loads it,
 * VideoActivity shows it on leaving.
 */
public class AdmobManagement
{
	private static InterstitialAd interstitialAd;
	private Activity activity;

	public AdmobManagement(Activity activity)
	{
		this.activity = activity;
	}

	public void setupBanner()
	{
		AdView adView = activity.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void initialInterstitialAdmob()
	{
		// Built once, on the application context, so it outlives the activity that created it.
		if (interstitialAd == null)
		{
			interstitialAd = new InterstitialAd(activity.getApplicationContext());
		}
	}

	public void loadInterstitial()
	{
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void showFullBannerEdit(boolean reload)
	{
		// An ad that is not loaded yet is skipped silently; with reload true a new one is
		// requested either way.
		if (interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
		if (reload)
		{
			loadInterstitial();
		}
	}
}
