import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SaveTest {
	/**
	 * The first start stores level 1 open, no bananas, music and sound on. The levels unlocked and
	 * bought, the bananas per level, the total and the settings survive a restart.
	 */
	@Test
	public void progressSurvivesARestart() throws Exception {
		Phone phone = new Phone();
		Main main = phone.main;
		GameSaveStore store = new GameSaveStore();
		assertEquals(1, store.getStartCount());
		assertEquals(1, main.unlockLevel);
		assertEquals(0, main._noOfBanana);
		assertTrue(M.musicOn && M.soundOn);
		// The shop's free gift pays for the second world.
		phone.toMenu();
		phone.fire();
		phone.key(-6);
		ShopTest.page(phone, 2);
		phone.fire();
		phone.left();
		phone.frames(40);
		ShopTest.mark(phone, 3);
		phone.fire();
		assertEquals(1, main.isUnlock[10]);
		phone.key(-7);
		phone.fire();
		phone.fire();
		phone.fire();
		phone.key(Canvas.KEY_NUM0);
		phone.fly(1000);
		assertEquals(12, Phone.screen());
		// Back to the menu; music off in the settings, then Exit, which stores it.
		phone.right();
		phone.fire();
		phone.key(-7);
		phone.key(-7);
		phone.framesUntil(1, 60);
		assertEquals(1, Phone.screen());
		phone.musicOffAndExit();

		Main restarted = new Main(Phone.midlet);
		assertEquals(2, restarted.unlockLevel);
		assertEquals(1, restarted.isUnlock[10]);
		assertTrue(main.mLevelBanana[0] > 0);
		assertEquals(main.mLevelBanana[0], restarted.mLevelBanana[0]);
		assertEquals(main._noOfBanana, restarted._noOfBanana);
		assertFalse(M.musicOn);
		assertTrue(M.soundOn);
	}
}
