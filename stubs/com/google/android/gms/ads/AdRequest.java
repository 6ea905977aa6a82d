/*
 * This Builder offers no request options, unlike the SDK's.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request, which no registry here serves.
 */
public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
