/*
 * Common base for the app's screens: shouldAskPermission asks for write access to shared storage
 * whenever it is not yet granted.
 */
package bravevex.valentinecards;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity
{
	private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/**
	 * FileManagement.getFileToSend writes the card to shared storage, which needs this permission.
	 */
	protected void shouldAskPermission()
	{
		if (ContextCompat.checkSelfPermission(this, STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			// Request code 1 comes back in the permission result callback; the request is
			// asynchronous, so storage may still be unwritable just after this returns.
			ActivityCompat.requestPermissions(this, new String[]{STORAGE}, 1);
		}
	}
}
