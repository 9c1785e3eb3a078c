/*
 * Describes one command-line switch: its short and long flags, the settings key it writes, whether
 * it consumes the next argument, and its help text.
 */
package lib3652.assess;

public class Option
{
	String shortFlag;
	String longFlag;
	String propertyKey;
	boolean hasArg;
	String docString;

	public Option (String sf, String lf, String key, boolean arg, String doc)
	{
		shortFlag = sf;
		longFlag = lf;
		propertyKey = key;
		hasArg = arg;
		docString = doc;
	}

	/**
	 * The key is left null and no argument is taken.
	 */
	public Option (String sf, String lf, String doc)
	{
		this (sf, lf, null, false, doc);
	} 

	/**
	 * A switch with a key but no argument; parseArgs stores "true" under the key when the switch
	 * appears.
	 */
	public Option (String sf, String lf, String key, String doc)
	{
		this (sf, lf, key, false, doc);
	} 

	public String getShort () { return shortFlag; }
	public String getLong () { return longFlag; }
	public String getKey () { return propertyKey; }
	public boolean hasArg () { return hasArg; }
	public String getDocString () { return docString; }
}
