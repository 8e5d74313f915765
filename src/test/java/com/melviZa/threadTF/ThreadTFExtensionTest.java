/*
 * Drives the extension as the runtime does. The initializer class named in the descriptor is
 * loaded, initialized and asked for a context. That context's getThreadTF must answer with a
 * CHANGE event.
 */
package com.melviZa.threadTF;

import static org.junit.Assert.assertArrayEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

@RunWith(RobolectricTestRunner.class)
public class ThreadTFExtensionTest
{
	@Test
	public void initializerNamedInTheDescriptorGivesAContextThatScans() throws Exception
	{
		FREExtension extension = ThreadTFExample.createInitializer();
		extension.initialize();
		FREContext context = extension.createContext(null);
		context.getFunctions().get("getThreadTF").call(context,
				new FREObject[] {FREObject.newObject("<b>"), FREObject.newObject(3)});
		// For "<b>" only the first group holds a range, offsets 0 to 3 covering the whole tag; the
		// other ten groups stay empty.
		assertArrayEquals(new String[] {"CHANGE", "num=3&json=[[[[0],[3]]],[],[],[],[],[],[],[],[],[],[]]"},
				context.statusEvents.poll(10, TimeUnit.SECONDS));
	}
}
