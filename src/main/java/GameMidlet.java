import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: it creates the canvas, shows it and runs its frame loop until the game is
 * closed.
 */
public class GameMidlet extends MIDlet {
	Main main;

	protected void startApp() {
		// startApp runs again when the game comes back from pauseApp.
		if (main == null) {
			main = new Main(this);
			Display.getDisplay(this).setCurrent(main);
			main.gameThread.start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// Main.run loops only while gameThread is the thread running it.
		if (main != null)
			main.gameThread = null;
	}
}
