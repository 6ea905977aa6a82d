/*
 * Builds the card list from the thumbnail assets, and copies a card's video out of assets to a
 * real file. The copy goes into the cache for playback or into the public Movies folder for
 * sharing. Both copies go through copyAsset, which returns the target path even when copying
 * fails, so callers can get a path to a missing or partial file.
 */
package bravevex.valentinecards.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bravevex.valentinecards.model.Card;

/**
 * The cards ship as assets: thumbnail/NN.png and mp4/NN.mp4, NN the card number padded to two
 * digits.
 */
public class FileManagement
{
	private static final int FREE_CARDS = 3;

	public static List<Card> getListData(Context context)
	{
		List<Card> cards = new ArrayList<>();
		boolean premium = InAppPurchaseHelper.getInstance(context).isPremium();
		try
		{
			String[] thumbnails = context.getAssets().list("thumbnail");
			// Sorting the zero-padded names puts them in numeric order, e.g. 02.png before 10.png.
			Arrays.sort(thumbnails);
			for (String thumbnail : thumbnails)
			{
				// Strips the padding: "04.png" becomes "4". A name that is not a number throws
				// NumberFormatException, which is not caught here.
				String number = String.valueOf(Integer.parseInt(thumbnail.replace(".png", "")));
				// Cards at index 3 and later are pro unless premium is owned; with six thumbnails,
				// cards 4 to 6 are locked.
				cards.add(new Card(number, !premium && cards.size() >= FREE_CARDS));
			}
		}
		catch (IOException e)
		{
			Log.e("FileManagement", "no thumbnails", e);
		}
		return cards;
	}

	public static boolean isVideoExist(Context context, String name, String extension)
	{
		try
		{
			// Opening and closing at once only tests that the asset exists; the stream is never
			// read.
			context.getAssets().open("mp4/" + name + extension).close();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * VideoView plays files, not assets, so the card is copied into the cache folder.
	 */
	public static String getFileToPlay(Context context, String path, String extension)
	{
		return copyAsset(context, path, extension, context.getCacheDir());
	}

	/**
	 * The app the card is sent to reads it from shared storage.
	 */
	public static String getFileToSend(Context context, String path, String extension)
	{
		return copyAsset(context, path, extension, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
	}

	private static String copyAsset(Context context, String path, String extension, File folder)
	{
		// Only the last segment of path names the file: "mp4/04" with ".mp4" becomes
		// folder/04.mp4, overwriting any earlier copy.
		File file = new File(folder, new File(path).getName() + extension);
		try
		{
			// The mkdirs result is ignored; a folder that cannot be made surfaces as an
			// IOException when the output stream opens.
			folder.mkdirs();
			InputStream in = context.getAssets().open(path + extension);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
		}
		catch (IOException e)
		{
			Log.e("FileManagement", "copy failed: " + path, e);
		}
		return file.getPath();
	}
}
