import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {
	/**
	 * A tap starts level 1; flown through, it collects bananas and laddus, and reaching the marker
	 * wins: the flyer leaves to the right, screen 12 opens and the progress counts.
	 */
	@Test
	public void playingLevelOneToTheMarkerWins() throws Exception {
		Phone phone = new Phone();
		phone.toLevelOne();
		assertEquals(10, Phone.screen());
		phone.tap(0, 0);
		assertEquals(11, Phone.screen());
		phone.fly(1000);
		Monkey player = phone.main._player;
		assertEquals(12, Phone.screen());
		assertTrue(player._banana > 0);
		assertTrue(player._laddu > 0);
		assertTrue(player._playerX > M.ChangeMaxX);
		assertEquals(Math.min(player._banana, 3), phone.main.mLevelBanana[0]);
		assertEquals(2, phone.main.unlockLevel);
		assertEquals(player._banana, phone.main._noOfBanana);
	}

	/**
	 * Without thrust the flyer falls onto the bottom strip, and held thrust carries it into the
	 * top one: either ends the run, the crash plays out on screen 7, then game over.
	 */
	@Test
	public void theGroundStripsEndTheRun() throws Exception {
		Phone phone = start();
		phone.framesUntil(7, 100);
		assertTrue(phone.main._player._playerTouchDown);
		assertTrue(phone.framesUntil(8, 100) > 1);
		assertEquals(8, Phone.screen());
		phone = start();
		phone.main.keyPressed(phone.action(Canvas.UP));
		phone.framesUntil(7, 100);
		assertTrue(phone.main._player._playerTouchUp);
	}

	/**
	 * Every shape of obstacle ends the run where it meets the flyer, but not one that passes
	 * clear of it, nor any while juice is on.
	 */
	@Test
	public void obstaclesEndTheRunOnContact() throws Exception {
		int[] types = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15 };
		for (int i = 0; i < types.length; i++)
			assertEquals("type " + types[i], 7, meet(types[i], 0, false));
		assertEquals(11, meet(1, 200, false));
		assertEquals(11, meet(4, 0, true));
	}

	/**
	 * The screen after one frame in which level 1's first obstacle, of the type given, stands dy
	 * above where the flyer will be.
	 */
	static int meet(int type, float dy, boolean juice) throws Exception {
		Phone phone = start();
		Main main = phone.main;
		if (juice) {
			main._isJuicePowerOn = true;
			phone.key(Canvas.KEY_NUM7);
		}
		float x = main._player._playerX + main.GAME_SPPEED, y = main._player._playerY - dy;
		if (type == 15) {
			// The spider hangs at (h, h) from its anchor at angle 0, h the rope's height less 20.
			x -= main.mImg_Rope.getHeight() - 20;
			y -= main.mImg_Rope.getHeight() - 20;
		}
		new LevelBuilder(main).obstacle(0, x, y, type);
		phone.frames(1);
		return Phone.screen();
	}

	/**
	 * Keys 4 to 7 use the laddu boost, candy, cake and juice, each only when owned: the boost
	 * carries the flyer forward, candy shrinks it, cake halves the speeds.
	 */
	@Test
	public void powerKeysWorkOnlyWhenOwned() throws Exception {
		Phone phone = start();
		for (int key = Canvas.KEY_NUM4; key <= Canvas.KEY_NUM7; key++)
			phone.key(key);
		assertNoPower(phone.main);
		own(phone.main);
		for (int key = Canvas.KEY_NUM4; key <= Canvas.KEY_NUM7; key++)
			phone.key(key);
		assertPowers(phone);
	}

	/**
	 * The power buttons do the same, the laddu boost on a press and the others on release.
	 */
	@Test
	public void powerButtonsWorkOnlyWhenOwned() throws Exception {
		Phone phone = start();
		float[] buttons = { 0.12f, 0.37f, 0.62f, 0.87f };
		for (int i = 0; i < buttons.length; i++)
			phone.tap(-1 + buttons[i], -0.9f);
		assertNoPower(phone.main);
		own(phone.main);
		phone.press(-1 + buttons[0], -0.9f);
		assertTrue(phone.main._player._isBoost);
		for (int i = 1; i < buttons.length; i++)
			phone.tap(-1 + buttons[i], -0.9f);
		assertPowers(phone);
	}

	static void own(Main main) {
		main._player._laddu = 2;
		main._isCandyPowerOn = main._isCakePowerOn = main._isJuicePowerOn = true;
	}

	static void assertNoPower(Main main) {
		Monkey player = main._player;
		assertFalse(player._isBoost || player._isCandy || player._isCake || player._isJuice);
		assertEquals(main.SPEED, main.GAME_SPPEED, 0);
	}

	static void assertPowers(Phone phone) {
		Main main = phone.main;
		Monkey player = main._player;
		phone.frames(1);
		assertTrue(player._isBoost && player._isCandy && player._isCake && player._isJuice);
		assertEquals(1, player._laddu);
		assertTrue(player._playerX > player.startX);
		assertEquals(0.5f, player._playerScal, 0);
		assertEquals(main.SPEED / 2, main.GAME_SPPEED, 0);
		assertEquals(-main.SPEED / 2, M.BGSPEED, 0);
		assertFalse(main._isCandyPowerOn || main._isCakePowerOn || main._isJuicePowerOn);
	}

	/**
	 * Candy, cake and juice last 250 frames: the flyer blinks after 150, then every power ends
	 * and the speeds are back to SPEED.
	 */
	@Test
	public void powersRunOutAfter250Frames() throws Exception {
		Phone phone = start();
		Main main = phone.main;
		main._isCakePowerOn = main._isJuicePowerOn = true;
		phone.key(Canvas.KEY_NUM6);
		phone.key(Canvas.KEY_NUM7);
		phone.fly(150);
		assertFalse(main._player._playerBlinck);
		phone.fly(1);
		assertTrue(main._player._playerBlinck);
		phone.fly(100);
		assertEquals(11, Phone.screen());
		assertFalse(main._player._isCake || main._player._isJuice || main._player._playerBlinck);
		assertEquals(main.SPEED, main.GAME_SPPEED, 0);
		assertEquals(-main.SPEED, M.BGSPEED, 0);
	}

	/**
	 * Pause, by -7 or the pause button: Settings and the shop return to it, Continue waits on
	 * screen 10, Menu opens level select.
	 */
	@Test
	public void pauseMenu() throws Exception {
		Phone phone = start();
		phone.key(-7);
		assertEquals(6, Phone.screen());
		phone.right();
		phone.fire();
		assertEquals(2, Phone.screen());
		phone.key(-7);
		assertEquals(6, Phone.screen());
		phone.key(-6);
		assertEquals(13, Phone.screen());
		phone.key(-7);
		assertEquals(6, Phone.screen());
		phone.right();
		phone.right();
		phone.fire();
		assertEquals(10, Phone.screen());
		phone.tap(0, 0);
		phone.tap(0.8f, -0.85f);
		assertEquals(6, Phone.screen());
		phone.tap(-0.8f, -0.8f);
		phone.tap(0.8f, -0.85f);
		assertEquals(6, Phone.screen());
		phone.tap(-0.37f, -0.35f);
		assertEquals(5, Phone.screen());
		backToTheMenuThroughTheShop(phone);
	}

	/**
	 * Game over: the shop returns to it, Retry starts a fresh run of the level, Menu opens level
	 * select.
	 */
	@Test
	public void gameOverMenu() throws Exception {
		Phone phone = start();
		phone.framesUntil(8, 200);
		phone.key(-6);
		assertEquals(13, Phone.screen());
		phone.key(-7);
		assertEquals(8, Phone.screen());
		phone.right();
		phone.fire();
		assertEquals(10, Phone.screen());
		assertFalse(phone.main._player._playerTouchDown);
		assertEquals(M.ChangeMaxY / 2, phone.main._player._playerY, 0);
		phone.key(Canvas.KEY_NUM0);
		phone.framesUntil(8, 200);
		phone.tap(-0.37f, -0.35f);
		assertEquals(5, Phone.screen());
		backToTheMenuThroughTheShop(phone);
	}

	/**
	 * From level select, Back to world select and the shop: its Back then leads to the menu, not
	 * to the pause or game over screen that opened the shop before.
	 */
	static void backToTheMenuThroughTheShop(Phone phone) {
		phone.key(-7);
		phone.key(-6);
		phone.key(-7);
		assertEquals(1, Phone.screen());
	}

	/**
	 * Level complete: the stars pop in for the bananas collected, the shop returns to it, Next
	 * starts the next level with the laddus refilled if owned, Repeat the same, Menu level select.
	 */
	@Test
	public void levelCompleteMenu() throws Exception {
		Phone phone = start();
		Main main = phone.main;
		main._player._banana = 3;
		reachTheMarker(phone);
		assertEquals(12, Phone.screen());
		phone.frames(20);
		assertTrue(main.scene._bananaScal3 <= 1.3f);
		phone.key(-6);
		phone.key(-7);
		assertEquals(12, Phone.screen());
		main._isLadduPowerOn = true;
		phone.right();
		phone.right();
		phone.fire();
		assertEquals(10, Phone.screen());
		assertEquals(2, main.LevelNo);
		assertEquals(4, main._player._laddu);
		assertEquals(5.0f, main.scene._bananaScal1, 0);
		phone.key(Canvas.KEY_NUM0);
		reachTheMarker(phone);
		phone.right();
		phone.right();
		phone.fire();
		assertEquals(10, Phone.screen());
		assertEquals(2, main.LevelNo);
		phone.key(Canvas.KEY_NUM0);
		reachTheMarker(phone);
		main._isLadduPowerOn = false;
		phone.left();
		phone.fire();
		assertEquals(3, main.LevelNo);
		assertEquals(0, main._player._laddu);
		phone.key(Canvas.KEY_NUM0);
		reachTheMarker(phone);
		phone.right();
		phone.fire();
		assertEquals(5, Phone.screen());
	}

	/**
	 * Winning level 20 opens screen 9, which has only Menu and Repeat; the unlocked level stays 20.
	 */
	@Test
	public void winningLevel20EndsTheGame() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.main.unlockLevel = 20;
		phone.fire();
		phone.right();
		phone.frames(30);
		phone.fire();
		phone.down();
		phone.down();
		phone.down();
		phone.fire();
		assertEquals(20, phone.main.LevelNo);
		phone.key(Canvas.KEY_NUM0);
		reachTheMarker(phone);
		assertEquals(9, Phone.screen());
		assertEquals(20, phone.main.unlockLevel);
		phone.right();
		phone.right();
		phone.right();
		assertEquals(1, phone.main.mMenuSel);
	}

	/**
	 * Level 1, started.
	 */
	static Phone start() throws Exception {
		Phone phone = new Phone();
		phone.toLevelOne();
		phone.key(Canvas.KEY_NUM0);
		return phone;
	}

	/**
	 * Moves the mission-complete marker to where it wins, and runs the frames of the win.
	 */
	static void reachTheMarker(Phone phone) {
		phone.main.completeX = M.ChangeMaxX / 2;
		phone.frames(1);
		while (M.GameScreen == 11)
			phone.frames(1);
	}
}
