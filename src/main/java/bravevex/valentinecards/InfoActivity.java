/*
 * Info screen with a toolbar whose up arrow closes it and returns to whichever screen started it.
 */
package bravevex.valentinecards;

import android.os.Bundle;
import android.view.MenuItem;

public class InfoActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		setSupportActionBar(findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// android.R.id.home is the up arrow enabled in onCreate; every other item goes to the base
		// class.
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
