/**
 * State shared by Main and Game: the screen shown, the world's size, the background speed and the
 * music and sound settings.
 */
public class M {
	/**
	 * The screen shown: 0 intro, 1 menu, 2 settings, 3 help, 4 world select, 5 level select,
	 * 6 pause, 7 crash, 8 game over, 9 and 12 level complete, 10 and 11 play, 13 shop, 16 demo,
	 * 18 splash, 19 ad, 20 about, 22 demo failed, 23 shop message.
	 */
	static int GameScreen;
	/**
	 * The world's size in its own units, in which the player, obstacles and gifts move.
	 */
	static float ChangeMaxX = 800, ChangeMaxY = 480;
	/**
	 * Background step per frame, negative so that the background moves left; Monkey.set makes it
	 * -Main.SPEED at each run's start.
	 */
	static float BGSPEED;
	/**
	 * Music and sound on (true) or off.
	 */
	static boolean musicOn = true, soundOn = true;
	/**
	 * Sizes of Main.mObstacles and Main.mGift.
	 */
	static final int noObstacle = 12, noGifts = 17;
}
