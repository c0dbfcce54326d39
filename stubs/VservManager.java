/*
 * Stand-in for the ad network's SDK class VservManager, which no package registry serves. It
 * shows no ad: showAtEnd() only ends the MIDlet.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
	private final MIDlet midlet;

	/**
	 * The settings of the ad that the SDK would show are not used.
	 */
	public VservManager(MIDlet midlet, Hashtable settings) {
		this.midlet = midlet;
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
