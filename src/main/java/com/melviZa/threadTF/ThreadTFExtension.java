/*
 * Entry point that returns a new ThreadTFExtensionContext for each createContext call, whatever
 * the type; initialize and dispose do nothing.
 */
package com.melviZa.threadTF;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ThreadTFExtension implements FREExtension
{
	@Override
	public FREContext createContext(String contextType)
	{
		return new ThreadTFExtensionContext();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void initialize()
	{
	}
}
