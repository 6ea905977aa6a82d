/*
 * Feeds the card list to a grid: each cell reuses the recycled view when one is given, shows the
 * card's thumbnail from assets and shows a pro label only for locked cards. The list is held by
 * reference, not copied.
 */
package bravevex.valentinecards.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import bravevex.valentinecards.R;
import bravevex.valentinecards.model.Card;
import bravevex.valentinecards.utils.GeneralMethods;

public class CardsAdapter extends BaseAdapter
{
	private Context context;
	private List<Card> cards;

	public CardsAdapter(Context context, List<Card> cards)
	{
		this.context = context;
		this.cards = cards;
	}

	@Override
	public int getCount()
	{
		return cards.size();
	}

	@Override
	public Object getItem(int position)
	{
		return cards.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an id only stays stable while the list order does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
		}
		Card card = cards.get(position);
		try
		{
			// Card "4" maps to thumbnail/04.png; a missing image is skipped, leaving whatever
			// picture the recycled view last showed.
			InputStream in = context.getAssets().open("thumbnail/" + GeneralMethods.pad(card.getCardName()) + ".png");
			((ImageView) convertView.findViewById(R.id.imgThumbnail)).setImageDrawable(Drawable.createFromStream(in, null));
			in.close();
		}
		catch (IOException ignored)
		{
		}
		// The label is set in both cases because the view may be recycled from a pro card.
		convertView.findViewById(R.id.txtPro).setVisibility(card.isPro() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
