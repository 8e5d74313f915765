// Stand-in for the AIR runtime's Java API (com.adobe.fre), which can't be had here.
package com.adobe.fre;

public class FREObject
{
	private final Object value;

	private FREObject(Object value)
	{
		this.value = value;
	}

	public static FREObject newObject(String value)
	{
		return new FREObject(value);
	}

	public static FREObject newObject(int value)
	{
		return new FREObject(value);
	}

	// A wrong-typed get throws, as the runtime's does.
	public int getAsInt()
	{
		return (Integer) value;
	}

	public String getAsString()
	{
		return (String) value;
	}
}
