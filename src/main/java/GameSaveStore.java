import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Saved progress: one RMS record store with a record for each value, kept as text. The tables
 * of levels are kept one digit a level: bought levels are 0 or 1, bananas 0 to 3.
 */
public class GameSaveStore {
	static final String STORE = "Progress";
	static final int START_COUNT = 1, UNLOCKED_LEVEL = 2, TOTAL_BANANAS = 3, MUSIC = 4, SFX = 5,
			LEVELS = 6, BANANA_COUNTS = 7;

	int getStartCount() {
		return readInt(START_COUNT);
	}

	void setStartCount(String count) {
		write(START_COUNT, count);
	}

	/**
	 * The highest playable level.
	 */
	int readUnlockedLevel() {
		return readInt(UNLOCKED_LEVEL);
	}

	void setUnlockedLevel(String level) {
		write(UNLOCKED_LEVEL, level);
	}

	int readTotalBananas() {
		return readInt(TOTAL_BANANAS);
	}

	void UpdateTotalBanana(String total) {
		write(TOTAL_BANANAS, total);
	}

	/**
	 * 0 is on, as Main writes it.
	 */
	int readMusicOn() {
		return readInt(MUSIC);
	}

	void setMusicOn(String value) {
		write(MUSIC, value);
	}

	int readSfxOn() {
		return readInt(SFX);
	}

	void setSfxOn(String value) {
		write(SFX, value);
	}

	void saveLevels(int[] levels) {
		write(LEVELS, digits(levels));
	}

	int loadLevel(int i) {
		return digit(read(LEVELS), i);
	}

	void saveBananaCounts(int[] counts) {
		write(BANANA_COUNTS, digits(counts));
	}

	int loadBananaCount(int i) {
		return digit(read(BANANA_COUNTS), i);
	}

	private static String digits(int[] values) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < values.length; i++)
			text.append(values[i]);
		return text.toString();
	}

	private static int digit(String text, int i) {
		return i < text.length() ? text.charAt(i) - '0' : 0;
	}

	private int readInt(int id) {
		try {
			return Integer.parseInt(read(id));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A record not written yet, or a store that cannot be opened, reads as "".
	 */
	private String read(int id) {
		RecordStore store = null;
		try {
			store = open();
			byte[] data = store.getRecord(id);
			return data == null ? "" : new String(data);
		} catch (Exception e) {
			return "";
		} finally {
			close(store);
		}
	}

	private void write(int id, String value) {
		RecordStore store = null;
		try {
			store = open();
			byte[] data = value.getBytes();
			store.setRecord(id, data, 0, data.length);
		} catch (Exception e) {
		} finally {
			close(store);
		}
	}

	/**
	 * Opens the store, first adding the empty records that a new store lacks, so that each value
	 * has its fixed record id.
	 */
	private static RecordStore open() throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore(STORE, true);
		while (store.getNextRecordID() <= BANANA_COUNTS)
			store.addRecord(null, 0, 0);
		return store;
	}

	private static void close(RecordStore store) {
		try {
			if (store != null)
				store.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
