import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The game's MIDlet in the headless emulator at 480 × 320, driven as a player drives it: keys and
 * the pointer go to Main's handlers, and each frame is Main.paint, which draws the screen and
 * runs its logic. Each test class runs in a JVM of its own, with the emulator's record stores in
 * memory.
 */
class Phone {
	static GameMidlet midlet;
	/**
	 * Messages the emulator shows, such as the URLs the game asks the phone to open.
	 */
	static final Vector<String> messages = new Vector<String>();
	final Main main;
	final Graphics graphics;

	/**
	 * Starts the MIDlet, once in a JVM.
	 */
	static synchronized GameMidlet start() {
		if (midlet == null) {
			Message.addListener(new MessageListener() {
				public void showMessage(int level, String title, String text, Throwable throwable) {
					messages.add(text);
				}
			});
			Headless.main(new String[] { "--resizableDevice", "480", "320", "--appclassloader", "system",
					"GameMidlet" });
			midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	/**
	 * The game as it starts for the first time, on the intro: a new Main on the started MIDlet,
	 * whose own frame loop is ended, so that the test alone paints the frames.
	 */
	Phone() throws InterruptedException {
		start().main.gameThread = null;
		Thread.sleep(100);
		messages.clear();
		try {
			RecordStore.deleteRecordStore(GameSaveStore.STORE);
		} catch (RecordStoreException e) {
		}
		main = new Main(midlet);
		graphics = Image.createImage(main.mMaxX, main.mMaxY).getGraphics();
	}

	/**
	 * How often the game has asked the phone to open the store page; the emulator says so from a
	 * thread of its own.
	 */
	static int storePagesAsked() throws InterruptedException {
		Thread.sleep(300);
		int count = 0;
		for (String message : messages)
			if (message.indexOf("http://store.example/") >= 0)
				count++;
		return count;
	}

	static int screen() {
		return M.GameScreen;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			main.paint(graphics);
	}

	/**
	 * Runs frames until the screen is the one given, at most limit frames; returns the frames.
	 */
	int framesUntil(int screen, int limit) {
		int count = 0;
		while (M.GameScreen != screen && count < limit) {
			frames(1);
			count++;
		}
		return count;
	}

	/**
	 * Presses and releases a key; the code is a device key code or, below -100, none.
	 */
	void key(int code) {
		main.keyPressed(code);
		main.keyReleased(code);
	}

	/**
	 * The device's key code for a Canvas game action such as Canvas.FIRE.
	 */
	int action(int gameAction) {
		return main.getKeyCode(gameAction);
	}

	void up() {
		key(action(Canvas.UP));
	}

	void down() {
		key(action(Canvas.DOWN));
	}

	void left() {
		key(action(Canvas.LEFT));
	}

	void right() {
		key(action(Canvas.RIGHT));
	}

	void fire() {
		key(action(Canvas.FIRE));
	}

	/**
	 * A tap at a point given as the game gives its buttons, -1 to 1 on each axis.
	 */
	void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	void press(float x, float y) {
		main.pointerPressed(main.scene.XPos(x), main.scene.YPos(y));
	}

	void release(float x, float y) {
		main.pointerReleased(main.scene.XPos(x), main.scene.YPos(y));
	}

	/**
	 * From the intro to the main menu: the ad screen's Skip, then any key on the splash.
	 */
	void toMenu() {
		framesUntil(19, 100);
		key(-7);
		key(Canvas.KEY_NUM0);
	}

	/**
	 * From the menu: Settings, music off, Back, then Exit.
	 */
	void musicOffAndExit() {
		down();
		fire();
		framesUntil(2, 60);
		fire();
		key(-7);
		framesUntil(1, 60);
		key(-7);
	}

	/**
	 * From the intro to level 1's start screen: New Game, the first world, the first level.
	 */
	void toLevelOne() {
		toMenu();
		fire();
		fire();
		fire();
	}

	/**
	 * Flies as a player would, in play or in the demo, until the screen changes, the demo stops at
	 * a message or limit frames have passed: thrust is held while the flyer is below the height
	 * that clears the obstacles ahead, and each power is used once owned.
	 */
	void fly(int limit) {
		int screen = M.GameScreen, up = action(Canvas.UP);
		Sprite[] obstacles = screen == 16 ? main._obstacles : main.mObstacles;
		for (int i = 0; i < limit && M.GameScreen == screen && !main.scene._tutorialPause; i++) {
			if (main._isCandyPowerOn)
				key(Canvas.KEY_NUM5);
			if (main._isCakePowerOn)
				key(Canvas.KEY_NUM6);
			if (main._isJuicePowerOn)
				key(Canvas.KEY_NUM7);
			Monkey player = main._player;
			if (player._playerY + 6 * player.vy > clearHeight(obstacles))
				main.keyPressed(up);
			else
				main.keyReleased(up);
			frames(1);
		}
		main.keyReleased(up);
	}

	/**
	 * The height nearest the flyer's that no obstacle close ahead covers, taking each where its
	 * type moves it: stones fall, plants rise, monkeys and bats come down, spiders hang low.
	 */
	float clearHeight(Sprite[] obstacles) {
		Monkey player = main._player;
		float best = M.ChangeMaxY / 2, distance = M.ChangeMaxY;
		for (float y = 90; y <= 390; y += 10) {
			boolean free = true;
			for (int i = 0; i < obstacles.length; i++) {
				Sprite s = obstacles[i];
				float ahead = s._obstacleX - player._playerX;
				if (ahead < -100 || ahead > 700)
					continue;
				float at = s._obstacleY;
				if (s._obstacleType == 2)
					at += 60;
				if (s._obstacleType == 6)
					at = M.ChangeMaxY * 3 / 4;
				if (s._obstacleType == 7 || s._obstacleType == 8)
					at = M.ChangeMaxY / 4;
				if (s._obstacleType == 15)
					at += 100;
				free &= Math.abs(y - at) >= s._obstacleHeight * 0.75f + 50;
			}
			if (free && Math.abs(y - player._playerY) < distance) {
				best = y;
				distance = Math.abs(y - player._playerY);
			}
		}
		return best;
	}
}
