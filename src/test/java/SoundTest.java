import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {
	/**
	 * With music and sound on, the background track plays in play and in the demo, and the
	 * effects for a power, a banana, a won level and a crash; with both off, none plays.
	 */
	@Test
	public void soundFollowsTheSettings() throws Exception {
		boolean[] all = { true, true, true, true, true, true };
		assertArrayEquals(all, sounds(true));
		assertArrayEquals(new boolean[all.length], sounds(false));
	}

	/**
	 * Whether each event started its track: the background in play, a power (track 2), a banana
	 * (4), a won level (1), a crash (3), and the background in the demo.
	 */
	static boolean[] sounds(boolean on) throws Exception {
		Phone phone = new Phone();
		Main main = phone.main;
		phone.toLevelOne();
		M.musicOn = M.soundOn = on;
		boolean[] played = new boolean[6];
		phone.key(Canvas.KEY_NUM0);
		main.SoundStop();
		phone.frames(1);
		played[0] = started(main, 0);
		main._player._laddu = 1;
		main.SoundStop();
		phone.key(Canvas.KEY_NUM4);
		played[1] = started(main, 2);
		main.SoundStop();
		Monkey player = main._player;
		main.mGift[0].Set(player._playerX + main.GAME_SPPEED, player._playerY, 30, 30, 0);
		phone.frames(1);
		played[2] = started(main, 4);
		main.SoundStop();
		PlayTest.reachTheMarker(phone);
		played[3] = started(main, 1);
		phone.right();
		phone.right();
		phone.fire();
		phone.key(Canvas.KEY_NUM0);
		main.SoundStop();
		phone.framesUntil(7, 100);
		played[4] = started(main, 3);
		M.GameScreen = 1;
		main.mMenuSel = 4;
		phone.fire();
		main.SoundStop();
		phone.frames(1);
		played[5] = started(main, 0);
		return played;
	}

	static boolean started(Main main, int track) throws Exception {
		Field players = Main.class.getDeclaredField("players");
		players.setAccessible(true);
		return ((Player[]) players.get(main))[track].getState() == Player.STARTED;
	}
}
