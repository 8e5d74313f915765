/*
 * Context that offers the app one function, getThreadTF; getFunctions builds a fresh map with a
 * new GetThreadTF on every call.
 */
package com.melviZa.threadTF;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class ThreadTFExtensionContext extends FREContext
{
	@Override
	public void dispose()
	{
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("getThreadTF", new GetThreadTF());
		return functionMap;
	}
}
