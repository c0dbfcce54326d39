import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {
	/**
	 * The MIDlet's own frame loop shows the intro, then the ad screen; Skip leads to the splash
	 * and a key there to the main menu.
	 */
	@Test
	public void startsOnTheIntroAndReachesTheMenu() throws Exception {
		Main main = Phone.start().main;
		assertEquals(0, Phone.screen());
		long end = System.currentTimeMillis() + 10000;
		while (Phone.screen() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertEquals(19, Phone.screen());
		main.keyPressed(-7);
		assertEquals(18, Phone.screen());
		main.keyPressed(Canvas.KEY_NUM5);
		assertEquals(1, Phone.screen());
		assertTrue(main.gameThread.isAlive());
	}
}
