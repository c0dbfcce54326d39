import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class DemoTest {
	/**
	 * The demo's fixed course: each of its four messages stops it until a key, the last three
	 * grant candy, cake and juice to try, and the end returns to the menu.
	 */
	@Test
	public void demoRunsItsCourse() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.right();
		phone.fire();
		assertEquals(16, Phone.screen());
		Main main = phone.main;
		for (int message = 0; message < 4; message++) {
			phone.fly(500);
			assertTrue(main.scene._tutorialPause);
			float x = main.completeX;
			phone.frames(5);
			assertEquals(x, main.completeX, 0);
			assertEquals(message == 1, main._isCandyPowerOn);
			assertEquals(message == 2, main._isCakePowerOn);
			assertEquals(message == 3, main._isJuicePowerOn);
			phone.up();
		}
		phone.fly(1000);
		assertEquals(1, Phone.screen());
		assertEquals(1, main.mMenuSel);
	}

	/**
	 * A crash in the demo opens its own screen (22): Retry restarts the course, Menu returns to
	 * the menu.
	 */
	@Test
	public void demoCrash() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.tap(0.68f, 0.2f);
		assertEquals(16, Phone.screen());
		crash(phone);
		phone.right();
		phone.right();
		phone.fire();
		assertEquals(16, Phone.screen());
		assertEquals(700, phone.main.scene.msg1X, 0);
		assertEquals(M.ChangeMaxY / 2, phone.main._player._playerY, 0);
		crash(phone);
		phone.left();
		phone.fire();
		assertEquals(1, Phone.screen());
	}

	static void crash(Phone phone) {
		for (int i = 0; i < 200 && M.GameScreen == 16; i++) {
			if (phone.main.scene._tutorialPause)
				phone.key(Canvas.KEY_NUM0);
			phone.frames(1);
		}
		assertEquals(22, Phone.screen());
	}
}
