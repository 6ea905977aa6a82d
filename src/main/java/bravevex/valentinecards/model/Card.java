/*
 * Unchanging grid entry: the card's number as unpadded text, and whether it is locked behind
 * premium.
 */
package bravevex.valentinecards.model;

public class Card
{
	private String cardName;
	private boolean pro;

	public Card(String cardName, boolean pro)
	{
		this.cardName = cardName;
		this.pro = pro;
	}

	public String getCardName()
	{
		return cardName;
	}

	public boolean isPro()
	{
		return pro;
	}
}
