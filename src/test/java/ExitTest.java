import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	/**
	 * Exit stores the music and sound settings (0 on, 1 off), and the ad stand-in ends the MIDlet.
	 */
	@Test
	public void exitStoresTheSettingsAndEndsTheGame() throws Exception {
		Phone phone = new Phone();
		phone.toMenu();
		phone.musicOffAndExit();
		GameSaveStore store = new GameSaveStore();
		assertEquals(1, store.readMusicOn());
		assertEquals(0, store.readSfxOn());
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
