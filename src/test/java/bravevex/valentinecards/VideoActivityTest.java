/*
 * Robolectric tests of the video screen as MainActivity opens it. clickCard taps a grid cell and
 * returns the intent MainActivity started for a result, and openCard builds VideoActivity from
 * that intent. The tests cover playback from a copied file, sharing, returning a file in pick
 * mode, the error toasts and the back key.
 */
package bravevex.valentinecards;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest
{
	private Intent clickCard(MainActivity main, int position)
	{
		((GridView) main.findViewById(R.id.grvVideos)).performItemClick(null, position, position);
		// Free cards start VideoActivity for a result, so only free positions are passed here.
		return shadowOf(main).getNextStartedActivityForResult().intent;
	}

	private VideoActivity openCard(MainActivity main, int position)
	{
		return Robolectric.buildActivity(VideoActivity.class, clickCard(main, position)).setup().get();
	}

	@Test
	public void freeCardOpensAndPlays()
	{
		Intent intent = clickCard(MainActivityTest.start(), 1);
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		VideoView view = video.findViewById(R.id.videoView);
		// Position 1 is card "2", padded to 02.mp4. The file must exist because VideoView gets a
		// copied file, not the asset.
		assertTrue(shadowOf(view).getVideoPath().endsWith("02.mp4"));
		assertTrue(new File(shadowOf(view).getVideoPath()).exists());
		assertTrue(view.isPlaying());
	}

	@Test
	public void sendSharesTheFile()
	{
		VideoActivity video = openCard(MainActivityTest.start(), 0);
		video.findViewById(R.id.btnSend).performClick();
		// The share intent is wrapped in a chooser, so the ACTION_SEND intent sits inside
		// EXTRA_INTENT.
		Intent share = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("video/*", share.getType());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream must point at a file that was actually written, not just a path.
		assertTrue(new File(stream.getPath()).exists());
	}

	@Test
	public void pickModeReturnsTheFileUri()
	{
		// ACTION_PICK puts MainActivity in pick mode, so Send hands the card back instead of
		// sharing it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_PICK)).setup().get();
		Intent request = clickCard(main, 2);
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, request).setup().get();
		video.findViewById(R.id.btnSend).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
		// receiveResult passes the video screen's result back to MainActivity, which forwards it
		// as its own result and finishes.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(video).getResultIntent());
		Uri card = shadowOf(main).getResultIntent().getData();
		// A file scheme, so the caller gets a plain path rather than a content URI.
		assertEquals("file", card.getScheme());
		assertTrue(new File(card.getPath()).exists());
		assertTrue(main.isFinishing());
	}

	@Test
	public void errorsShowToasts()
	{
		// With no cardName extra, the screen shows the problem toast and finishes at once.
		VideoActivity empty = Robolectric.buildActivity(VideoActivity.class).setup().get();
		assertEquals("App have a problem. Please try again", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());

		// Card "7" has no video asset, so sending reports the video as not ready.
		Intent missing = new Intent().putExtra("cardName", "7");
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, missing).setup().get();
		video.findViewById(R.id.btnSend).performClick();
		assertEquals("Video is not ready. Please check your network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backShowsFullScreenAdAndFinishes()
	{
		VideoActivity video = openCard(MainActivityTest.start(), 0);
		// Back is consumed, so onKeyDown returns true, and the screen finishes.
		assertTrue(video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(video.isFinishing());
	}
}
