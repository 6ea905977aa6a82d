/*
 * Plays one card's video and lets the user send it. The card name and action come from
 * MainActivity's extras, and the name is padded before it builds "mp4/" paths. Playback starts in
 * onResume only if FileManagement reports the video exists. Sending returns the path to
 * MainActivity with RESULT_OK for pick or get-content actions, or opens a share chooser otherwise.
 * Up and back both call showFullBannerEdit(true) before finishing.
 */
package bravevex.valentinecards;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;

import bravevex.valentinecards.utils.AdmobManagement;
import bravevex.valentinecards.utils.FileManagement;
import bravevex.valentinecards.utils.GeneralMethods;

public class VideoActivity extends BaseActivity implements View.OnClickListener
{

	private VideoView cardVideoView;
	private Button btnSend;
	private AdmobManagement admobManagement;
	private String intentAction;
	private String cardName;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		handleIntent();
		initialView();
		initialAdmob();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Started from onResume, so the video restarts each time the activity returns to the
		// foreground, for example after the share chooser closes.
		playVideoCard();
	}

	private void initialView()
	{
		/*SET UP ACTION BAR*/
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");


		/*INFLATE VIEWS*/
		cardVideoView = findViewById(R.id.videoView);
		btnSend = findViewById(R.id.btnSend);

		btnSend.setOnClickListener(this);
	}

	private void initialAdmob()
	{

		admobManagement = new AdmobManagement(this);
		admobManagement.setupBanner();
		admobManagement.initialInterstitialAdmob();
	}

	private void handleIntent()
	{

		if (getIntent().getExtras() != null)
		{
			cardName = getIntent().getExtras().getString("cardName");
			// Defaults to "", so a missing action falls through to the share branch in sendVideo.
			intentAction = getIntent().getExtras().getString("action", "");
			// Padding matches the name format MainActivity uses for pro previews, so both build
			// the same "mp4/" path.
			cardName = GeneralMethods.pad(cardName);
		} else
		{
			Toast.makeText(this, "App have a problem. Please try again", Toast.LENGTH_SHORT).show();
			finish();
		}
	}


	private void playVideoCard()
	{

		// A missing video leaves the view blank with no message; sendVideo shows a network message
		// in the same case.
		if (FileManagement.isVideoExist(this, cardName, ".mp4"))
		{

			try
			{

				String cardPath = FileManagement.getFileToPlay(this, "mp4/" + cardName, ".mp4");

				cardVideoView.setVideoPath(cardPath);
				cardVideoView.start();

				cardVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
					}
				});
			} catch (Exception e)
			{
				// Playback errors are only logged; the activity stays open with an empty player.
				Log.e("Exception", e.getMessage());

			}


		}
	}

	private void sendVideo()
	{

		if (FileManagement.isVideoExist(this, cardName, ".mp4"))
		{

			// The path to send comes from getFileToSend, which is a separate call from the
			// getFileToPlay path used for playback.
			String cardPath = FileManagement.getFileToSend(this, "mp4/" + cardName, ".mp4");


			if (intentAction != null && (intentAction.equals(Intent.ACTION_PICK) || intentAction.equals(Intent.ACTION_GET_CONTENT)))
			{


				// MainActivity.onActivityResult reads the cardPath extra from this result intent
				// and then shares or returns the file itself.
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("cardPath", cardPath);
				setResult(RESULT_OK, intent);
				finish();

			} else
			{

				try
				{


					File fileCard = new File(cardPath);
					Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
					shareIntent.setType("video/*");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileCard));
					// The chooser lets the user pick the receiving app; the activity stays open
					// underneath it.
					startActivity(Intent.createChooser(shareIntent, "Send Video"));
				} catch (Exception e)
				{
					Toast.makeText(this, "Video can not be sent. Please try again", Toast.LENGTH_LONG).show();
				}
			}
		} else
		{
			Toast.makeText(this, "Video is not ready. Please check your network", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btnSend:
				sendVideo();
				break;
			default:
				break;

		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_noitem, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// The ad call comes before finish, while the activity is still in the foreground.
				if (admobManagement != null)
					admobManagement.showFullBannerEdit(true);
				finish();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// The back key is consumed here, returning true after finish; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (admobManagement != null)
				admobManagement.showFullBannerEdit(true);
			finish();
		} else
			return super.onKeyDown(keyCode, event);
		return true;
	}
}
