/*
 * Finds ranges of tags, attributes, comments, CDATA, script, style and PHP blocks in markup text
 * and sends them back asynchronously. call reads a request number and the text, stores the number
 * in the shared volatile num, and starts a worker thread. The worker runs eleven patterns in a
 * fixed order and builds a nested array of [[start],[end]] offsets, one section per pattern.
 * Before each pattern and before dispatching, it compares num with its own request number, so a
 * newer call makes older workers skip the remaining patterns and send nothing.
 */
package com.melviZa.threadTF;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetThreadTF implements FREFunction
{
	private ThreadTFExtensionContext extContext;
	/**
	 * Latest request number, written by each call and read by every worker; volatile so a worker
	 * sees a value set later by another call.
	 */
	private volatile int num = 0;
	/**
	 * Matches '<' followed by any character except '<' or '!', up to the nearest '>', so comment
	 * and CDATA openers are not counted as tags; DOTALL lets a tag span lines.
	 */
	private Pattern tagExp = Pattern.compile("(<[^<!]).*?>", Pattern.DOTALL);
	private Pattern cdataStartExp = Pattern.compile("<!\\[CDATA\\[");
	private Pattern cdataEndExp = Pattern.compile("\\]\\]>");
	/**
	 * Matches an attribute name up to and including its opening quote; the worker subtracts 1 from
	 * the end to drop that quote.
	 */
	private Pattern attExp = Pattern.compile("[a-z0-9_-]*=\"|[a-z0-9_-]*='", Pattern.CASE_INSENSITIVE);
	private Pattern attStrExp = Pattern.compile("=\".*?\"|='.*?'", Pattern.CASE_INSENSITIVE);
	private Pattern commentExp = Pattern.compile("<!--.*?(-->)", Pattern.DOTALL);
	private Pattern cdaExp = Pattern.compile("<!\\[CDATA\\[.*?(\\]\\]>)", Pattern.DOTALL);
	private Pattern jsExp = Pattern.compile("<script type=\"text\\/javascript\">.*?(<\\/script>)", Pattern.DOTALL);
	private Pattern cssExp = Pattern.compile("<style type=\"text\\/css\">.*?(<\\/style>)", Pattern.DOTALL);
	private Pattern phpExp = Pattern.compile("<\\?|\\?>");
	private Pattern interPhpExp = Pattern.compile("<\\?.*?(\\?>)", Pattern.DOTALL);
	
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Each call replaces the stored context, and workers read this field only when they
        // dispatch.
        this.extContext = (ThreadTFExtensionContext) context;
        Log.e("AIR_DeviceInfoNE", "GetDeviceInformationFunction called");
        try {
        	// args[1] is the request number and args[0] the text; if either is missing or
        	// unreadable, the exception is swallowed and no worker starts.
        	num = args[1].getAsInt();
            traitementDesDonnees(num, args[0].getAsString());
        }
        catch (Exception e) {
        	
        }
        // Results arrive only through the CHANGE status event.
        return null;
    }
    
    // Builds, on a background thread, one list of [[start],[end]] ranges per pattern.
    // A result is dropped once a newer request number has replaced numf.
    private void traitementDesDonnees(final int numf, final String _txt)
    {
    	new Thread(new Runnable()
		{
			public void run()
			{
				StringBuilder json = new StringBuilder();
				String finalJson;
				// The outer array and the first section open together here; eleven sections follow
				// in pattern order, each closed by '],'.
				json.append("[[");
					if (num == numf)
					{
						Matcher tagList = tagExp.matcher(_txt);
						while (tagList.find())
						{
							json.append("["+"["+tagList.start()+"]," + "["+tagList.end()+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher cdataStartList = cdataStartExp.matcher(_txt);
						while (cdataStartList.find())
						{
							json.append("["+"["+cdataStartList.start()+"]," + "["+(cdataStartList.end())+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher cdataEndList = cdataEndExp.matcher(_txt);
						while (cdataEndList.find())
						{
							json.append("["+"["+cdataEndList.start()+"]," + "["+(cdataEndList.end())+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher attList = attExp.matcher(_txt);
						while (attList.find())
						{
							// Example: id="x" at offset 0 matches 0..4; reporting end 3 covers
							// just id=.
							json.append("["+"["+attList.start()+"]," + "["+(attList.end()-1)+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher attStringList = attStrExp.matcher(_txt);
						while (attStringList.find())
						{
							// Example: ="x" at offset 2 matches 2..6; start+1 gives 3..6, which
							// covers the quoted value without the '='.
							json.append("["+"["+(attStringList.start()+1)+"]," + "["+(attStringList.end())+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher htmlCommentList = commentExp.matcher(_txt);
						while (htmlCommentList.find())
						{
							json.append("["+"["+htmlCommentList.start()+"]," + "["+(htmlCommentList.end())+"]"+"],");
						}
					}
				json.append("],");
				// offsets below skip the opening and closing markers so only the inner content is covered
				json.append("[");
					if (num == numf)
					{
						Matcher cdataList = cdaExp.matcher(_txt);
						while (cdataList.find())
						{
							// 9 and 3 are the lengths of <![CDATA[ and ]]>.
							json.append("["+"["+(cdataList.start()+9)+"]," + "["+(cdataList.end()-3)+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher jsList = jsExp.matcher(_txt);
						while (jsList.find())
						{
							// 31 is the length of the exact opening tag in jsExp and 9 that of
							// </script>; a script tag with other attributes or spacing is not
							// matched at all.
							json.append("["+"["+(jsList.start()+31)+"]," + "["+(jsList.end()-9)+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher cssList = cssExp.matcher(_txt);
						while (cssList.find())
						{
							// 23 and 8 are the lengths of the style opening tag in cssExp and of
							// </style>.
							json.append("["+"["+(cssList.start()+23)+"]," + "["+(cssList.end()-8)+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher phpList = phpExp.matcher(_txt);
						while (phpList.find())
						{
							json.append("["+"["+phpList.start()+"]," + "["+(phpList.end())+"]"+"],");
						}
					}
				json.append("],");
				json.append("[");
					if (num == numf)
					{
						Matcher interPhpList = interPhpExp.matcher(_txt);
						while (interPhpList.find())
						{
							// 2 skips each of the <? and ?> markers.
							json.append("["+"["+(interPhpList.start()+2)+"]," + "["+(interPhpList.end()-2)+"]"+"],");
						}
					}
				json.append("]");
				json.append("]");
				finalJson = json.toString();
				// strip trailing commas left before closing brackets
				while(finalJson.indexOf("],]") != -1)
				{
					// Example: [[0],[5]],] becomes [[0],[5]]]; an empty section [] carries no
					// inner comma and is left unchanged.
					finalJson = finalJson.replace("],]","]]");
				}
				// Skipped if a newer call changed num meanwhile; the payload has the form
				// num=<request>&json=<array>.
				if (num == numf) extContext.dispatchStatusEventAsync("CHANGE", "num="+numf+"&json="+finalJson);
			}
		}).start();
    }
}
