/*
 * Shows a grid of card thumbnails loaded by FileManagement; free cards open in VideoActivity and
 * pro cards open an upgrade dialog with a video preview. The action the activity was started with,
 * or a non-empty "intent" extra that replaces it, is passed to VideoActivity. When VideoActivity
 * returns RESULT_OK with a "cardPath" extra, the card is handed back to the caller for pick or
 * get-content requests, or shared through a chooser otherwise. The purchase check and the upgrade
 * dialog both end by calling loadData, so the grid is rebuilt after each. initialView must run
 * before loadData, because loadData sets the adapter on grvVideos.
 */
package bravevex.valentinecards;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.List;

import bravevex.valentinecards.adapter.CardsAdapter;
import bravevex.valentinecards.interfaceUtils.OnTaskComplete;
import bravevex.valentinecards.model.Card;
import bravevex.valentinecards.utils.AdmobManagement;
import bravevex.valentinecards.utils.AppRateUtils;
import bravevex.valentinecards.utils.FileManagement;
import bravevex.valentinecards.utils.GeneralMethods;
import bravevex.valentinecards.utils.InAppPurchaseHelper;

public class MainActivity extends BaseActivity
{
	/**
	 * Request code passed to startActivityForResult; onActivityResult only checks resultCode, not
	 * this code.
	 */
	private static final int REQUEST_SEND_CARD = 2000;

	private GridView grvVideos;
	private AdmobManagement admobManagement;
	private InAppPurchaseHelper inAppPurchaseHelper;


	private List<Card> mLstCardsThumbnail;
	/**
	 * Forwarded to VideoActivity and tested again in sendVideoToSocialApp; getAction() may return
	 * null, which the check there allows for.
	 */
	private String intentAction = "";
	/**
	 * Whether the rate banner has been tapped once. The first tap on either button only changes
	 * the wording; the second records the choice and hides the banner.
	 */
	private boolean isRateTouch;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		handleIntent();

		initialView();
		setupView(this);
		initialAdmob();
		initialInAppPurchase();
		loadData();

		shouldAskPermission();
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only VideoActivity.sendVideo sets RESULT_OK, and it always adds the cardPath extra; back
		// or up navigation returns without a result, so sharing is skipped.
		if (resultCode == RESULT_OK)
		{
			String path = data.getExtras().getString("cardPath");
			sendVideoToSocialApp(path);
		}
	}


	private void handleIntent()
	{
		intentAction = getIntent().getAction();


		// A missing or empty "intent" extra keeps the action from getAction().
		if (getIntent().getExtras() != null && getIntent().getExtras().getString("intent", "").length() > 0)
		{

			intentAction = getIntent().getStringExtra("intent");


		}
	}

	private void initialView()
	{



		/*SETUP ACTION BAR*/

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");

		/*SETUP CARD VIDEO THUMBNAIL*/


		grvVideos = findViewById(R.id.grvVideos);
		grvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
			{

				// Pro cards pass the padded name, which builds the preview's "mp4/" path. Free
				// cards pass the raw name, and VideoActivity pads it itself.
				if (mLstCardsThumbnail.get(position).isPro())

				{
					showUpgrade(GeneralMethods.pad(mLstCardsThumbnail.get(position).getCardName()));
				} else

				{

					intentToVideoActivity(mLstCardsThumbnail.get(position).getCardName());
				}

			}
		});

	}

	private void initialAdmob()
	{

		admobManagement = new AdmobManagement(this);
		admobManagement.setupBanner();
		admobManagement.initialInterstitialAdmob();
		admobManagement.loadInterstitial();

	}

	private void initialInAppPurchase()
	{


		inAppPurchaseHelper = InAppPurchaseHelper.getInstance(this);
		// Completion and cancellation both reload the grid, so thumbnails reflect whatever
		// purchase state the check settled on.
		inAppPurchaseHelper.setupInAppCheck(new OnTaskComplete()
		{
			@Override
			public void onTaskCompleted()
			{

				loadData();
			}

			@Override
			public void onTaskCancel()
			{

				loadData();
			}
		});
	}

	private void intentToVideoActivity(String cardName)
	{

		Intent intent = new Intent(this, VideoActivity.class);
		intent.putExtra("cardName", cardName);
		intent.putExtra("action", intentAction);
		startActivityForResult(intent, REQUEST_SEND_CARD);
	}

	private void loadData()
	{
		// Each call replaces the list and the adapter together, so the click positions read from
		// mLstCardsThumbnail match what the grid shows.
		mLstCardsThumbnail = FileManagement.getListData(this);
		CardsAdapter adapter = new CardsAdapter(this, mLstCardsThumbnail);
		grvVideos.setAdapter(adapter);
	}

	private void showUpgrade(String name)
	{

		showUpgradeDialog(this, name, new OnTaskComplete()
		{
			@Override
			public void onTaskCompleted()
			{

				loadData();
			}

			@Override
			public void onTaskCancel() {
				loadData();
			}
		});
	}

	private void sendVideoToSocialApp(String filePath)
	{

		// For pick or get-content requests the video URI becomes this activity's result and the
		// activity finishes; any other action opens a share chooser.
		if (intentAction != null && (intentAction.equals(Intent.ACTION_PICK) || intentAction.equals(Intent.ACTION_GET_CONTENT)))
		{

			try
			{
				File cardVideoFile = new File(filePath);
				// When the file is absent, no RESULT_OK is set before finishing.
				if (cardVideoFile.exists())
				{
					Intent resultIntent = new Intent();

					Uri videoUri = Uri.fromFile(cardVideoFile);

					resultIntent.setData(videoUri);

					setResult(RESULT_OK, resultIntent);
				}
				super.finish();
				setResult(RESULT_CANCELED);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}


		}

		else {

			try
			{


				File cardVideoFile = new File(filePath);
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				// A file URI with a generic video MIME type is offered to any app that accepts
				// ACTION_SEND. Failures are swallowed, leaving the user on the grid.
				shareIntent.setType("video/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cardVideoFile));
				startActivity(Intent.createChooser(shareIntent, "Send Video"));
			}
			catch (Exception ignored)
			{

			}


		}


	}

	private void showUpgradeDialog(final AppCompatActivity context, String name, final OnTaskComplete listener)
	{
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_review);
		// Not cancelable, so only the close or upgrade buttons dismiss it.
		dialog.setCancelable(false);

		/*SETUP VIDEO*/
		VideoView cardVideoView = dialog.findViewById(R.id.cardView);
		// VideoView draws on a separate surface; placing it on top keeps the preview visible above
		// the dialog window.
		cardVideoView.setZOrderOnTop(true);

		// Preview path is "mp4/" plus the padded card name, with the ".mp4" extension passed
		// separately to FileManagement.
		String path = FileManagement.getFileToPlay(context, "mp4/" + name, ".mp4");
		File video = new File(path);
		cardVideoView.setVideoPath(video.getPath());
		cardVideoView.start();

		Button btnUpgrade = dialog.findViewById(R.id.btnUpgrade);
		ImageView btnClose = dialog.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				dialog.dismiss();
			}
		});

		btnUpgrade.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				// The dialog closes right away; the listener reloads the grid later, when the
				// purchase flow reports success or cancellation.
				InAppPurchaseHelper.upgradePremium(context, listener);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void setupView(final AppCompatActivity context)
	{

		final FrameLayout lnlRate = context.findViewById(R.id.lnlRate);

		final Button btnYes = context.findViewById(R.id.btnYes);
		final Button btnNotReally = context.findViewById(R.id.btnNotReally);
		final TextView txtRateMessage = context.findViewById(R.id.txtRateMessage);

		// Visibility is decided once at creation from AppRateUtils; the buttons below hide the
		// banner after a choice.
		if (AppRateUtils.isShowRate(context))
			lnlRate.setVisibility(View.VISIBLE);
		else
			lnlRate.setVisibility(View.GONE);

		btnNotReally.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				// First tap switches to the rateMessageWould prompt; the second records notThanks
				// and hides the banner.
				if (!isRateTouch)
				{

					txtRateMessage.setText(context.getString(R.string.rateMessageWould));
					btnNotReally.setText(context.getString(R.string.nothanks));
					btnYes.setText(context.getString(R.string.oksure));
					isRateTouch = true;
				}
				else
				{

					AppRateUtils.notThanks(context);
					lnlRate.setVisibility(View.GONE);
				}
			}
		});

		btnYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				if (!isRateTouch)
				{

					txtRateMessage.setText(context.getString(R.string.rateMessageHow));
					btnYes.setText(context.getString(R.string.oksure));
					btnNotReally.setText(context.getString(R.string.nothanks));
					isRateTouch = true;
				}
				else
				{
					AppRateUtils.okSure(context);
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
					lnlRate.setVisibility(View.GONE);
				}
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		switch (id)
		{
			// Only the settings item is handled here, opening InfoActivity; other items go to the
			// default handling.
			case R.id.action_settings:
				Intent intent = new Intent(this, InfoActivity.class);
				startActivity(intent);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}

}
