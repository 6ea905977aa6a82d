/*
 * Robolectric tests that drive MainActivity through its real layout: the storage prompt, the grid
 * of six asset cards and their pro locks, the upgrade dialog, the rating bar and the info menu.
 * start builds a fully set-up activity each time, and card reads the model straight from the
 * grid's adapter. Billing ownership is static and the rating answer sits in shared preferences, so
 * both carry over between starts within a test.
 */
package bravevex.valentinecards;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import billing.BillingService;
import bravevex.valentinecards.model.Card;
import bravevex.valentinecards.utils.InAppPurchaseHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	static MainActivity start()
	{
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static Card card(MainActivity main, int position)
	{
		return (Card) ((GridView) main.findViewById(R.id.grvVideos)).getAdapter().getItem(position);
	}

	@Test
	public void startAsksForStorage()
	{
		// Only the last request is checked, so the test also passes if other permissions were
		// asked for earlier.
		String[] asked = shadowOf(start()).getLastRequestedPermission().requestedPermissions;
		assertArrayEquals(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
	}

	@Test
	public void gridListsSixCardsFirstThreeFree()
	{
		MainActivity main = start();
		// Six thumbnails are expected in the assets; index 2 is the last free card because
		// FREE_CARDS is 3.
		assertEquals(6, ((GridView) main.findViewById(R.id.grvVideos)).getAdapter().getCount());
		assertEquals("1", card(main, 0).getCardName());
		assertFalse(card(main, 2).isPro());
		assertTrue(card(main, 3).isPro());
	}

	@Test
	public void proCardShowsUpgradeDialogAndUnpaidUpgradeKeepsItPro()
	{
		MainActivity main = start();
		GridView grid = main.findViewById(R.id.grvVideos);
		// Position 3 is the fourth card and the first pro one, so a dialog previews 04.mp4.
		grid.performItemClick(null, 3, 3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		VideoView preview = dialog.findViewById(R.id.cardView);
		assertTrue(shadowOf(preview).getVideoPath().endsWith("04.mp4"));
		assertTrue(preview.isPlaying());

		// BillingService.purchase answers unpaid here, so the dialog closes and the card stays
		// locked.
		dialog.findViewById(R.id.btnUpgrade).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(card(main, 3).isPro());
	}

	@Test
	public void ownedPremiumLeavesNoProCard()
	{
		// OWNED is static, so the finally block clears it to keep premium from leaking into other
		// tests.
		BillingService.OWNED.add(InAppPurchaseHelper.SKU_PREMIUM);
		try
		{
			MainActivity main = start();
			for (int i = 0; i < 6; i++)
			{
				assertFalse(card(main, i).isPro());
			}
		}
		finally
		{
			BillingService.OWNED.clear();
		}
	}

	@Test
	public void notReallyTwiceHidesRatingForGood()
	{
		MainActivity main = start();
		main.findViewById(R.id.btnNotReally).performClick();
		// The first "not really" leaves the bar visible; only the second tap hides it.
		assertEquals(View.VISIBLE, main.findViewById(R.id.lnlRate).getVisibility());
		main.findViewById(R.id.btnNotReally).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.lnlRate).getVisibility());
		// A fresh activity reads the stored answer from preferences, so the bar stays hidden there
		// too.
		assertEquals(View.GONE, start().findViewById(R.id.lnlRate).getVisibility());
	}

	@Test
	public void yesTwiceOpensStore()
	{
		MainActivity main = start();
		main.findViewById(R.id.btnYes).performClick();
		// As with "not really", the second tap on yes is the one that opens the store.
		main.findViewById(R.id.btnYes).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The market scheme opens the store listing for this app's package.
		assertEquals("market://details?id=bravevex.valentinecards", store.getDataString());
		assertEquals(View.GONE, main.findViewById(R.id.lnlRate).getVisibility());
	}

	@Test
	public void menuOpensInfo()
	{
		MainActivity main = start();
		// clickMenuItem returns what the activity's menu handling returned, so true means the item
		// was handled.
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
		Intent info = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		// Building InfoActivity from the captured intent checks that its toolbar became the action
		// bar.
		assertNotNull(Robolectric.buildActivity(InfoActivity.class, info).setup().get().getSupportActionBar());
	}
}
