package com.melviZa.threadTF;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

/**
 * The example host: it does the AIR runtime's part and no more. Run it with
 * mvn -q test -Dtest=ThreadTFExample -Dpage=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadTFExample
{
	/** Creates the initializer class that extension.xml names, as the runtime does. */
	static FREExtension createInitializer() throws Exception
	{
		String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("extension.xml"))
				.getElementsByTagName("initializer").item(0).getTextContent().trim();
		return (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
	}

	@Test
	public void run() throws Exception
	{
		FREExtension extension = createInitializer();
		extension.initialize();
		FREContext context = extension.createContext(null);
		String text = new String(Files.readAllBytes(Paths.get(System.getProperty("page"))), "UTF-8");
		context.getFunctions().get("getThreadTF").call(context,
				new FREObject[] {FREObject.newObject(text), FREObject.newObject(1)});
		String[] event = context.statusEvents.poll(60, TimeUnit.SECONDS);
		System.out.println(event[0] + " " + event[1]);
		context.dispose();
		extension.dispose();
	}
}
