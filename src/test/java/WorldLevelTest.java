import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class WorldLevelTest {
	/**
	 * World select: the arrows slide the cards, the second world stays locked, FIRE opens the
	 * first world's levels, -6 opens the shop and Back slides out to the menu.
	 */
	@Test
	public void worldSelect() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.fire();
		assertEquals(4, Phone.screen());
		phone.right();
		phone.frames(30);
		assertEquals(1, phone.main.WorldofLevels);
		assertFalse(phone.main.scene.moveWorld);
		phone.fire();
		phone.tap(0, 0);
		assertEquals(4, Phone.screen());
		phone.left();
		phone.frames(30);
		phone.fire();
		assertEquals(5, Phone.screen());
		phone.key(-7);
		assertEquals(4, Phone.screen());
		phone.key(-7);
		phone.framesUntil(1, 60);
		assertEquals(1, Phone.screen());
		phone.fire();
		phone.key(-6);
		assertEquals(13, Phone.screen());
	}

	/**
	 * The second world opens, by FIRE or a tap on its card, once level 11 is reached or the world
	 * is bought (isUnlock[10]), and FIRE then starts the bought level 11; the third world, which
	 * has no levels, never opens, not even by a tap on the card sliding out.
	 */
	@Test
	public void secondWorldUnlocks() throws Exception {
		int[][] progress = { { 10, 0, 4 }, { 11, 0, 5 }, { 1, 1, 5 } };
		for (int i = 0; i < progress.length; i++)
			for (int tap = 0; tap < 2; tap++) {
				Phone phone = secondWorld(progress[i][0], progress[i][1]);
				if (tap == 0)
					phone.fire();
				else
					phone.tap(0, 0);
				assertEquals(progress[i][2], Phone.screen());
			}
		Phone phone = secondWorld(1, 1);
		phone.fire();
		phone.fire();
		assertEquals(10, Phone.screen());
		assertEquals(11, phone.main.LevelNo);
		phone = secondWorld(20, 1);
		phone.right();
		phone.tap(0, 0);
		phone.frames(30);
		phone.fire();
		assertEquals(4, Phone.screen());
	}

	static Phone secondWorld(int unlockLevel, int bought) throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.main.unlockLevel = unlockLevel;
		phone.main.isUnlock[10] = bought;
		phone.fire();
		phone.right();
		phone.frames(30);
		return phone;
	}

	/**
	 * Level select: the marker moves over the ten levels; a locked level does not start, an open
	 * one does, by FIRE or a tap; Back returns to world select.
	 */
	@Test
	public void levelSelect() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.fire();
		phone.fire();
		assertEquals(5, Phone.screen());
		assertEquals(1, phone.main.mMenuSel);
		phone.down();
		phone.down();
		phone.down();
		assertEquals(10, phone.main.mMenuSel);
		phone.down();
		assertEquals(10, phone.main.mMenuSel);
		phone.right();
		phone.right();
		assertEquals(2, phone.main.mMenuSel);
		phone.fire();
		phone.tap(0, 0.4f);
		assertEquals(5, Phone.screen());
		phone.tap(0.85f, -0.8f);
		assertEquals(4, Phone.screen());
		phone.fire();
		phone.tap(-0.4f, 0.4f);
		assertEquals(10, Phone.screen());
		assertEquals(1, phone.main.LevelNo);
	}
}
