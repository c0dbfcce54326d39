import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {
	/**
	 * Download, by its key and its button, asks for the store page and stays; Skip's button leads
	 * to the splash, and a tap there opens the menu.
	 */
	@Test
	public void adScreenButtons() throws Exception {
		Phone phone = new Phone();
		phone.framesUntil(19, 100);
		phone.key(-6);
		phone.tap(-0.7f, -0.85f);
		assertEquals(19, Phone.screen());
		assertEquals(2, Phone.storePagesAsked());
		phone.tap(0.7f, -0.85f);
		assertEquals(18, Phone.screen());
		phone.tap(0, 0);
		assertEquals(1, Phone.screen());
	}

	/**
	 * The arrows move the marker over two columns of three entries, wrapping at either end;
	 * FIRE on Rate Us asks for the store page.
	 */
	@Test
	public void keysMoveTheMarker() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		assertEquals(1, phone.main.mMenuSel);
		phone.up();
		assertEquals(6, phone.main.mMenuSel);
		phone.down();
		phone.right();
		assertEquals(4, phone.main.mMenuSel);
		phone.right();
		assertEquals(4, phone.main.mMenuSel);
		phone.down();
		phone.down();
		phone.fire();
		assertEquals(1, Phone.screen());
		assertEquals(1, Phone.storePagesAsked());
		phone.left();
		assertEquals(3, phone.main.mMenuSel);
	}

	/**
	 * A tap opens each entry: New Game the world select, Settings and Help their panels, Demo the
	 * demo, About its page, and Rate Us asks for the store page.
	 */
	@Test
	public void tapsOpenEachEntry() throws Exception {
		float[][] taps = { { -0.68f, 0.2f, 4 }, { -0.68f, 0, 2 }, { -0.68f, -0.2f, 3 }, { 0.68f, 0.2f, 16 },
				{ 0.68f, 0, 20 } };
		for (int i = 0; i < taps.length; i++) {
			Phone phone = new Phone();
			phone.toMenu();
			phone.tap(taps[i][0], taps[i][1]);
			phone.framesUntil((int) taps[i][2], 60);
			assertEquals((int) taps[i][2], Phone.screen());
		}
		Phone phone = new Phone();
		phone.toMenu();
		phone.tap(0.68f, -0.2f);
		assertEquals(1, Phone.screen());
		assertEquals(1, Phone.storePagesAsked());
	}

	/**
	 * Settings slides in; FIRE or a tap toggles music and sound; Back slides out to the menu.
	 */
	@Test
	public void settingsToggleMusicAndSound() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.down();
		phone.fire();
		assertEquals(1, Phone.screen());
		assertTrue(phone.framesUntil(2, 60) > 1);
		assertTrue(M.musicOn);
		phone.fire();
		assertFalse(M.musicOn);
		phone.down();
		phone.fire();
		assertFalse(M.soundOn);
		phone.tap(-0.3f, 0.17f);
		assertTrue(M.musicOn);
		phone.tap(-0.3f, -0.15f);
		assertTrue(M.soundOn);
		phone.key(-7);
		assertTrue(phone.framesUntil(1, 60) > 1);
		assertEquals(1, Phone.screen());
	}

	/**
	 * Help slides in and Back slides it out; About opens, and its Back returns to the menu.
	 */
	@Test
	public void helpAndAboutOpenAndGoBack() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.down();
		phone.down();
		phone.fire();
		phone.framesUntil(3, 60);
		assertEquals(3, Phone.screen());
		phone.key(-7);
		phone.framesUntil(1, 60);
		assertEquals(1, Phone.screen());
		phone.right();
		phone.down();
		phone.fire();
		assertEquals(20, Phone.screen());
		phone.tap(0.8f, -0.85f);
		assertEquals(1, Phone.screen());
	}
}
