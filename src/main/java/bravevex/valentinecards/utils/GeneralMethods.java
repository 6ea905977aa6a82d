/*
 * Shared formatting of card numbers into asset file names.
 */
package bravevex.valentinecards.utils;

public class GeneralMethods
{
	/**
	 * Left-pads a card number with zeros to two digits: "2" gives "02".
	 */
	public static String pad(String number)
	{
		// Numbers of two or more digits pass unchanged; an empty string gives "0".
		return number.length() < 2 ? "0" + number : number;
	}
}
