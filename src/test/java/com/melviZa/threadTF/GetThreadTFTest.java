/*
 * Checks getThreadTF through its context. A call returns null at once, and the result arrives
 * later as a CHANGE status event whose level carries the given number and a JSON list of range
 * groups. Calls with bad arguments must produce no event.
 */
package com.melviZa.threadTF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

@RunWith(RobolectricTestRunner.class)
public class GetThreadTFTest
{
	private final ThreadTFExtensionContext context = new ThreadTFExtensionContext();
	private final FREFunction getThreadTF = context.getFunctions().get("getThreadTF");

	@Test
	public void scanSendsTheRangesOfEveryKind() throws Exception
	{
		String text = "<p a=\"x\"><!--c--><![CDATA[d]]><script type=\"text/javascript\">j</script>"
				+ "<style type=\"text/css\">s</style><?p?>";
		// The second argument comes back unchanged as num= in the event level.
		assertNull(getThreadTF.call(context, new FREObject[] {FREObject.newObject(text), FREObject.newObject(7)}));
		// Each pair is [[start],[end]] in character offsets with an exclusive end; for example,
		// [0],[9] spans the nine-character opening tag <p a="x">.
		assertArrayEquals(new String[] {"CHANGE", "num=7&json=["
				+ "[[[0],[9]],[[30],[61]],[[62],[71]],[[71],[94]],[[95],[103]],[[103],[108]]],"
				+ "[[[17],[26]]],[[[27],[30]]],"
				+ "[[[3],[5]],[[38],[43]],[[78],[83]]],[[[5],[8]],[[43],[60]],[[83],[93]]],"
				+ "[[[9],[17]]],[[[26],[27]]],[[[61],[62]]],[[[94],[95]]],"
				+ "[[[103],[105]],[[106],[108]]],[[[105],[106]]]]"},
				context.statusEvents.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void callWithoutItsNumberOrWithAWrongTypedOneSendsNothing() throws Exception
	{
		// One argument only, so the number is missing.
		assertNull(getThreadTF.call(context, new FREObject[] {FREObject.newObject("<p>")}));
		assertNull(getThreadTF.call(context, new FREObject[] {FREObject.newObject("<p>"), FREObject.newObject("1")}));
		// A short wait lets a late event show; none may come.
		assertNull(context.statusEvents.poll(1, TimeUnit.SECONDS));
	}
}
