import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShopTest {
	/**
	 * LEFT and RIGHT slide the pages and FIRE buys the item marked; too few bananas or an item
	 * owned answers with a message whose OK returns to the shop; the free gift adds 100 bananas
	 * and saves them with the world bought; Back returns to the menu.
	 */
	@Test
	public void shopByKeys() throws Exception {
		Phone phone = shop();
		Main main = phone.main;
		phone.fire();
		assertEquals(23, Phone.screen());
		assertEquals(" Insufficient Banana!", main.scene.Alertmsg);
		phone.fire();
		assertEquals(13, Phone.screen());
		main._noOfBanana = 100;
		page(phone, 1);
		mark(phone, 3);
		phone.fire();
		page(phone, 2);
		phone.fire();
		assertEquals(100, main._noOfBanana);
		assertEquals(100, new GameSaveStore().readTotalBananas());
		assertEquals(1, new GameSaveStore().loadLevel(10));
		phone.left();
		phone.frames(40);
		phone.left();
		phone.frames(40);
		assertEquals(0, main.scene.move);
		phone.fire();
		assertEquals(90, main._noOfBanana);
		assertTrue(main._isLadduPowerOn);
		assertEquals(4, main._player._laddu);
		phone.fire();
		assertEquals(23, Phone.screen());
		assertEquals(" You have already get this.", main.scene.Alertmsg);
		phone.fire();
		assertEquals(13, Phone.screen());
		phone.key(-7);
		assertEquals(1, Phone.screen());
	}

	/**
	 * Prices: laddu 10, candy 10 and cake 25 on the first page, juice 50, the next level 10 and
	 * the second world 100 on the second; one banana less is too few.
	 */
	@Test
	public void prices() throws Exception {
		int[][] items = { { 0, 1, 10 }, { 0, 2, 10 }, { 0, 3, 25 }, { 1, 1, 50 }, { 1, 2, 10 }, { 1, 3, 100 } };
		for (int i = 0; i < items.length; i++) {
			Phone phone = shop();
			Main main = phone.main;
			main.LevelNo = 1;
			page(phone, items[i][0]);
			main._noOfBanana = items[i][2] - 1;
			mark(phone, items[i][1]);
			phone.fire();
			assertEquals(" Insufficient Banana!", main.scene.Alertmsg);
			phone.fire();
			main._noOfBanana = items[i][2];
			mark(phone, items[i][1]);
			phone.fire();
			assertEquals(13, Phone.screen());
			assertEquals(0, main._noOfBanana);
			boolean[] owned = { main._isLadduPowerOn, main._isCandyPowerOn, main._isCakePowerOn,
					main._isJuicePowerOn, main.unlockLevel == 2, main.isUnlock[10] == 1 };
			for (int j = 0; j < owned.length; j++)
				assertEquals("item " + i + ", " + j, i == j, owned[j]);
		}
	}

	/**
	 * By touch: the icon opens the shop, the arrows change the page, an item is bought on release
	 * and the total saved with the level bought, OK closes the message, and Back returns to the
	 * menu.
	 */
	@Test
	public void shopByTouch() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.fire();
		phone.tap(-0.8f, -0.8f);
		assertEquals(13, Phone.screen());
		phone.tap(0.75f, -0.45f);
		phone.frames(40);
		assertEquals(1, phone.main.scene.move);
		phone.tap(-0.51f, 0.35f);
		assertEquals(23, Phone.screen());
		phone.tap(0, -0.0625f);
		assertEquals(13, Phone.screen());
		phone.main._noOfBanana = 60;
		phone.tap(-0.51f, 0.35f);
		assertTrue(phone.main._isJuicePowerOn);
		assertEquals(10, new GameSaveStore().readTotalBananas());
		phone.main.LevelNo = 1;
		phone.tap(-0.53f, 0.1f);
		assertEquals(2, new GameSaveStore().readUnlockedLevel());
		phone.tap(0.8f, -0.85f);
		assertEquals(1, Phone.screen());
	}

	/**
	 * The shop, opened from world select.
	 */
	static Phone shop() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.fire();
		phone.key(-6);
		assertEquals(13, Phone.screen());
		return phone;
	}

	static void page(Phone phone, int page) {
		for (int i = 0; i < page; i++) {
			phone.right();
			phone.frames(40);
		}
		assertEquals(page, phone.main.scene.move);
	}

	static void mark(Phone phone, int item) {
		while (phone.main.mMenuSel != item)
			phone.down();
	}
}
