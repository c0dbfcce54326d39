import javax.microedition.lcdui.Image;

/**
 * Builds level Main.LevelNo into Main.mObstacles and Main.mGift, as Game.setObstacles and setGift
 * build the demo: positions in world units, sizes from the images, the type last. Each level
 * places all twelve obstacles and seventeen gifts; later levels are longer and bring in more of
 * the moving obstacles, and levels 11 to 20 the second world's fan (0), bat (8), bug (9) and
 * spider (15).
 */
public class LevelBuilder {
	Main mGR;

	LevelBuilder(Main m) {
		mGR = m;
	}

	void buildLevels1To10() {
		switch (mGR.LevelNo) {
		case 1:
			edge(0, 1000, 10);
			edge(1, 1450, 3);
			edge(2, 1900, 11);
			obstacle(3, 2350, 240, 1);
			edge(4, 2800, 4);
			obstacle(5, 3250, 140, 1);
			edge(6, 3700, 10);
			edge(7, 4150, 4);
			edge(8, 4600, 11);
			edge(9, 5050, 3);
			edge(10, 5500, 10);
			edge(11, 5950, 3);
			gifts(0, 3, 1175, 240, 0);
			gifts(3, 1, 2125, 240, 1);
			gifts(4, 3, 2975, 200, 0);
			gifts(7, 1, 3475, 280, 1);
			gifts(8, 3, 4325, 240, 0);
			gifts(11, 3, 5225, 300, 0);
			gifts(14, 3, 5675, 180, 0);
			break;
		case 2:
			edge(0, 1000, 10);
			edge(1, 1460, 3);
			edge(2, 1920, 4);
			edge(3, 2380, 11);
			obstacle(4, 2840, 170, 5);
			obstacle(5, 3300, 240, 1);
			edge(6, 3760, 4);
			obstacle(7, 4220, 140, 1);
			edge(8, 4680, 3);
			edge(9, 5140, 11);
			edge(10, 5600, 10);
			obstacle(11, 6060, 240, 5);
			gifts(0, 3, 1180, 240, 0);
			gifts(3, 1, 2150, 240, 1);
			gifts(4, 3, 3020, 200, 0);
			gifts(7, 1, 3530, 280, 1);
			gifts(8, 3, 4400, 240, 0);
			gifts(11, 3, 5320, 300, 0);
			gifts(14, 3, 5780, 180, 0);
			break;
		case 3:
			obstacle(0, 1000, 140, 1);
			edge(1, 1470, 10);
			edge(2, 1940, 3);
			obstacle(3, 2410, 100, 2);
			obstacle(4, 2880, 240, 5);
			edge(5, 3350, 11);
			edge(6, 3820, 4);
			edge(7, 4290, 3);
			edge(8, 4760, 10);
			edge(9, 5230, 4);
			obstacle(10, 5700, 100, 2);
			obstacle(11, 6170, 340, 1);
			gifts(0, 3, 1185, 240, 0);
			gifts(3, 1, 2175, 240, 1);
			gifts(4, 3, 3065, 200, 0);
			gifts(7, 1, 3585, 280, 1);
			gifts(8, 3, 4475, 240, 0);
			gifts(11, 3, 5415, 300, 0);
			gifts(14, 3, 5885, 180, 0);
			break;
		case 4:
			edge(0, 1000, 4);
			obstacle(1, 1480, 100, 2);
			obstacle(2, 1960, 170, 5);
			edge(3, 2440, 11);
			obstacle(4, 2920, 310, 12);
			obstacle(5, 3400, 140, 1);
			edge(6, 3880, 10);
			edge(7, 4360, 3);
			obstacle(8, 4840, 170, 12);
			obstacle(9, 5320, 240, 5);
			obstacle(10, 5800, 100, 2);
			edge(11, 6280, 10);
			gifts(0, 3, 1190, 240, 0);
			gifts(3, 1, 2200, 240, 1);
			gifts(4, 3, 3110, 200, 0);
			gifts(7, 1, 3640, 280, 1);
			gifts(8, 3, 4550, 240, 0);
			gifts(11, 3, 5510, 300, 0);
			gifts(14, 3, 5990, 180, 0);
			break;
		case 5:
			edge(0, 1000, 10);
			edge(1, 1490, 3);
			edge(2, 1980, 4);
			obstacle(3, 2470, 340, 1);
			edge(4, 2960, 6);
			obstacle(5, 3450, 240, 12);
			obstacle(6, 3940, 100, 2);
			obstacle(7, 4430, 170, 5);
			edge(8, 4920, 11);
			obstacle(9, 5410, 310, 5);
			obstacle(10, 5900, 100, 2);
			edge(11, 6390, 11);
			gifts(0, 3, 1195, 240, 0);
			gifts(3, 1, 2225, 240, 1);
			gifts(4, 3, 3155, 200, 0);
			gifts(7, 1, 3695, 280, 1);
			gifts(8, 3, 4625, 240, 0);
			gifts(11, 3, 5605, 300, 0);
			gifts(14, 3, 6095, 180, 0);
			break;
		case 6:
			obstacle(0, 1000, 170, 5);
			edge(1, 1500, 6);
			edge(2, 2000, 3);
			edge(3, 2500, 11);
			obstacle(4, 3000, 240, 1);
			edge(5, 3500, 10);
			obstacle(6, 4000, 100, 2);
			obstacle(7, 4500, 240, 12);
			edge(8, 5000, 4);
			edge(9, 5500, 7);
			edge(10, 6000, 11);
			obstacle(11, 6500, 310, 12);
			gifts(0, 3, 1200, 240, 0);
			gifts(3, 1, 2250, 240, 1);
			gifts(4, 3, 3200, 200, 0);
			gifts(7, 1, 3750, 280, 1);
			gifts(8, 3, 4700, 240, 0);
			gifts(11, 3, 5700, 300, 0);
			gifts(14, 3, 6200, 180, 0);
			break;
		case 7:
			edge(0, 1000, 4);
			obstacle(1, 1510, 310, 13);
			edge(2, 2020, 3);
			edge(3, 2530, 7);
			edge(4, 3040, 6);
			edge(5, 3550, 11);
			obstacle(6, 4060, 240, 12);
			obstacle(7, 4570, 340, 1);
			obstacle(8, 5080, 100, 2);
			edge(9, 5590, 10);
			obstacle(10, 6100, 310, 5);
			edge(11, 6610, 10);
			gifts(0, 3, 1205, 240, 0);
			gifts(3, 1, 2275, 240, 1);
			gifts(4, 3, 3245, 200, 0);
			gifts(7, 1, 3805, 280, 1);
			gifts(8, 3, 4775, 240, 0);
			gifts(11, 3, 5795, 300, 0);
			gifts(14, 3, 6305, 180, 0);
			break;
		case 8:
			edge(0, 1000, 6);
			obstacle(1, 1520, 170, 12);
			obstacle(2, 2040, 240, 13);
			edge(3, 2560, 11);
			obstacle(4, 3080, 140, 1);
			edge(5, 3600, 7);
			edge(6, 4120, 4);
			edge(7, 4640, 10);
			obstacle(8, 5160, 100, 2);
			obstacle(9, 5680, 310, 5);
			edge(10, 6200, 3);
			edge(11, 6720, 10);
			gifts(0, 3, 1210, 240, 0);
			gifts(3, 1, 2300, 240, 1);
			gifts(4, 3, 3290, 200, 0);
			gifts(7, 1, 3860, 280, 1);
			gifts(8, 3, 4850, 240, 0);
			gifts(11, 3, 5890, 300, 0);
			gifts(14, 3, 6410, 180, 0);
			break;
		case 9:
			obstacle(0, 1000, 170, 13);
			edge(1, 1530, 6);
			edge(2, 2060, 3);
			edge(3, 2590, 10);
			obstacle(4, 3120, 240, 1);
			obstacle(5, 3650, 100, 2);
			edge(6, 4180, 4);
			edge(7, 4710, 11);
			obstacle(8, 5240, 310, 5);
			edge(9, 5770, 7);
			obstacle(10, 6300, 240, 12);
			obstacle(11, 6830, 310, 12);
			gifts(0, 3, 1215, 240, 0);
			gifts(3, 1, 2325, 240, 1);
			gifts(4, 3, 3335, 200, 0);
			gifts(7, 1, 3915, 280, 1);
			gifts(8, 3, 4925, 240, 0);
			gifts(11, 3, 5985, 300, 0);
			gifts(14, 3, 6515, 180, 0);
			break;
		case 10:
			obstacle(0, 1000, 240, 5);
			edge(1, 1540, 10);
			edge(2, 2080, 6);
			edge(3, 2620, 3);
			edge(4, 3160, 4);
			obstacle(5, 3700, 170, 13);
			edge(6, 4240, 11);
			obstacle(7, 4780, 310, 12);
			obstacle(8, 5320, 100, 2);
			obstacle(9, 5860, 240, 1);
			edge(10, 6400, 7);
			edge(11, 6940, 3);
			gifts(0, 3, 1220, 240, 0);
			gifts(3, 1, 2350, 240, 1);
			gifts(4, 3, 3380, 200, 0);
			gifts(7, 1, 3970, 280, 1);
			gifts(8, 3, 5000, 240, 0);
			gifts(11, 3, 6080, 300, 0);
			gifts(14, 3, 6620, 180, 0);
			break;
		}
		finish();
	}

	void buildLevels11To15() {
		switch (mGR.LevelNo) {
		case 11:
			edge(0, 1000, 10);
			obstacle(1, 1550, 200, 0);
			edge(2, 2100, 4);
			edge(3, 2650, 8);
			obstacle(4, 3200, 140, 1);
			edge(5, 3750, 8);
			obstacle(6, 4300, 280, 0);
			edge(7, 4850, 10);
			obstacle(8, 5400, 240, 1);
			edge(9, 5950, 4);
			edge(10, 6500, 10);
			edge(11, 7050, 8);
			gifts(0, 3, 1225, 240, 0);
			gifts(3, 1, 2375, 240, 1);
			gifts(4, 3, 3425, 200, 0);
			gifts(7, 1, 4025, 280, 1);
			gifts(8, 3, 5075, 240, 0);
			gifts(11, 3, 6175, 300, 0);
			gifts(14, 3, 6725, 180, 0);
			break;
		case 12:
			obstacle(0, 1000, 150, 9);
			edge(1, 1560, 4);
			obstacle(2, 2120, 280, 0);
			edge(3, 2680, 8);
			edge(4, 3240, 10);
			obstacle(5, 3800, 340, 1);
			obstacle(6, 4360, 150, 9);
			edge(7, 4920, 8);
			edge(8, 5480, 4);
			obstacle(9, 6040, 140, 1);
			edge(10, 6600, 10);
			obstacle(11, 7160, 280, 0);
			gifts(0, 3, 1230, 240, 0);
			gifts(3, 1, 2400, 240, 1);
			gifts(4, 3, 3470, 200, 0);
			gifts(7, 1, 4080, 280, 1);
			gifts(8, 3, 5150, 240, 0);
			gifts(11, 3, 6270, 300, 0);
			gifts(14, 3, 6830, 180, 0);
			break;
		case 13:
			obstacle(0, 1000, 240, 1);
			obstacle(1, 1570, 280, 0);
			obstacle(2, 2140, 330, 9);
			edge(3, 2710, 8);
			edge(4, 3280, 4);
			obstacle(5, 3850, 40, 15);
			edge(6, 4420, 10);
			obstacle(7, 4990, 340, 1);
			edge(8, 5560, 10);
			obstacle(9, 6130, 240, 0);
			edge(10, 6700, 8);
			obstacle(11, 7270, 150, 9);
			gifts(0, 3, 1235, 240, 0);
			gifts(3, 1, 2425, 240, 1);
			gifts(4, 3, 3515, 200, 0);
			gifts(7, 1, 4135, 280, 1);
			gifts(8, 3, 5225, 240, 0);
			gifts(11, 3, 6365, 300, 0);
			gifts(14, 3, 6935, 180, 0);
			break;
		case 14:
			obstacle(0, 1000, 280, 0);
			edge(1, 1580, 10);
			obstacle(2, 2160, 240, 1);
			obstacle(3, 2740, 310, 5);
			obstacle(4, 3320, 40, 15);
			obstacle(5, 3900, 330, 9);
			edge(6, 4480, 8);
			edge(7, 5060, 4);
			obstacle(8, 5640, 40, 15);
			obstacle(9, 6220, 310, 5);
			edge(10, 6800, 4);
			edge(11, 7380, 10);
			gifts(0, 3, 1240, 240, 0);
			gifts(3, 1, 2450, 240, 1);
			gifts(4, 3, 3560, 200, 0);
			gifts(7, 1, 4190, 280, 1);
			gifts(8, 3, 5300, 240, 0);
			gifts(11, 3, 6460, 300, 0);
			gifts(14, 3, 7040, 180, 0);
			break;
		case 15:
			edge(0, 1000, 6);
			edge(1, 1590, 10);
			obstacle(2, 2180, 40, 15);
			edge(3, 2770, 4);
			obstacle(4, 3360, 240, 5);
			obstacle(5, 3950, 150, 9);
			edge(6, 4540, 8);
			obstacle(7, 5130, 240, 0);
			obstacle(8, 5720, 340, 1);
			edge(9, 6310, 8);
			obstacle(10, 6900, 240, 1);
			edge(11, 7490, 6);
			gifts(0, 3, 1245, 240, 0);
			gifts(3, 1, 2475, 240, 1);
			gifts(4, 3, 3605, 200, 0);
			gifts(7, 1, 4245, 280, 1);
			gifts(8, 3, 5375, 240, 0);
			gifts(11, 3, 6555, 300, 0);
			gifts(14, 3, 7145, 180, 0);
			break;
		}
		finish();
	}

	void buildLevels16To20() {
		switch (mGR.LevelNo) {
		case 16:
			obstacle(0, 1000, 40, 15);
			edge(1, 1600, 8);
			obstacle(2, 2200, 200, 0);
			edge(3, 2800, 11);
			edge(4, 3400, 4);
			obstacle(5, 4000, 140, 1);
			edge(6, 4600, 10);
			edge(7, 5200, 6);
			obstacle(8, 5800, 170, 5);
			obstacle(9, 6400, 330, 9);
			edge(10, 7000, 4);
			obstacle(11, 7600, 40, 15);
			gifts(0, 3, 1250, 240, 0);
			gifts(3, 1, 2500, 240, 1);
			gifts(4, 3, 3650, 200, 0);
			gifts(7, 1, 4300, 280, 1);
			gifts(8, 3, 5450, 240, 0);
			gifts(11, 3, 6650, 300, 0);
			gifts(14, 3, 7250, 180, 0);
			break;
		case 17:
			obstacle(0, 1000, 310, 5);
			obstacle(1, 1610, 140, 1);
			obstacle(2, 2220, 240, 0);
			edge(3, 2830, 11);
			obstacle(4, 3440, 100, 2);
			edge(5, 4050, 4);
			edge(6, 4660, 10);
			obstacle(7, 5270, 150, 9);
			edge(8, 5880, 8);
			obstacle(9, 6490, 40, 15);
			edge(10, 7100, 6);
			edge(11, 7710, 4);
			gifts(0, 3, 1255, 240, 0);
			gifts(3, 1, 2525, 240, 1);
			gifts(4, 3, 3695, 200, 0);
			gifts(7, 1, 4355, 280, 1);
			gifts(8, 3, 5525, 240, 0);
			gifts(11, 3, 6745, 300, 0);
			gifts(14, 3, 7355, 180, 0);
			break;
		case 18:
			obstacle(0, 1000, 200, 0);
			edge(1, 1620, 7);
			edge(2, 2240, 8);
			obstacle(3, 2860, 40, 15);
			edge(4, 3480, 6);
			edge(5, 4100, 11);
			obstacle(6, 4720, 100, 2);
			obstacle(7, 5340, 240, 1);
			obstacle(8, 5960, 150, 9);
			obstacle(9, 6580, 170, 5);
			edge(10, 7200, 4);
			edge(11, 7820, 10);
			gifts(0, 3, 1260, 240, 0);
			gifts(3, 1, 2550, 240, 1);
			gifts(4, 3, 3740, 200, 0);
			gifts(7, 1, 4410, 280, 1);
			gifts(8, 3, 5600, 240, 0);
			gifts(11, 3, 6840, 300, 0);
			gifts(14, 3, 7460, 180, 0);
			break;
		case 19:
			edge(0, 1000, 11);
			edge(1, 1630, 7);
			obstacle(2, 2260, 40, 15);
			obstacle(3, 2890, 150, 9);
			edge(4, 3520, 8);
			edge(5, 4150, 10);
			obstacle(6, 4780, 240, 5);
			obstacle(7, 5410, 340, 1);
			edge(8, 6040, 4);
			edge(9, 6670, 6);
			obstacle(10, 7300, 280, 0);
			obstacle(11, 7930, 100, 2);
			gifts(0, 3, 1265, 240, 0);
			gifts(3, 1, 2575, 240, 1);
			gifts(4, 3, 3785, 200, 0);
			gifts(7, 1, 4465, 280, 1);
			gifts(8, 3, 5675, 240, 0);
			gifts(11, 3, 6935, 300, 0);
			gifts(14, 3, 7565, 180, 0);
			break;
		case 20:
			obstacle(0, 1000, 150, 9);
			obstacle(1, 1640, 140, 1);
			obstacle(2, 2280, 240, 0);
			obstacle(3, 2920, 310, 5);
			edge(4, 3560, 6);
			edge(5, 4200, 11);
			obstacle(6, 4840, 40, 15);
			edge(7, 5480, 4);
			edge(8, 6120, 8);
			edge(9, 6760, 10);
			obstacle(10, 7400, 100, 2);
			edge(11, 8040, 7);
			gifts(0, 3, 1270, 240, 0);
			gifts(3, 1, 2600, 240, 1);
			gifts(4, 3, 3830, 200, 0);
			gifts(7, 1, 4520, 280, 1);
			gifts(8, 3, 5750, 240, 0);
			gifts(11, 3, 7030, 300, 0);
			gifts(14, 3, 7670, 180, 0);
			break;
		}
		finish();
	}

	/**
	 * The image that an obstacle of this type is drawn with (Game.DrawObstacles).
	 */
	Image image(int type) {
		switch (type) {
		case 6:
			return mGR.mImg_MonsterPlant[0];
		case 7:
			return mGR.mImg_Monkey[0];
		case 8:
			return mGR.mImg_Bat[0];
		case 9:
			return mGR.mImg_Bug[0];
		case 15:
			return mGR.mImg_spider[0];
		case 10:
			return mGR.mImg_obstacle[0][4];
		case 11:
			return mGR.mImg_obstacle[0][3];
		case 12:
		case 13:
			return mGR.mImg_obstacle[0][5];
		default:
			return mGR.mImg_obstacle[0][type];
		}
	}

	void obstacle(int i, float x, float y, int type) {
		Image img = image(type);
		mGR.mObstacles[i].Set(x, y, img.getWidth(), img.getHeight(), type);
	}

	/**
	 * An obstacle at an edge, placed as the demo places it: bars (4) and round stones (3) stand on
	 * the bottom and plants (6) wait below it; bars (10) and round stones (11) hang from the top
	 * and monkeys (7) and bats (8) wait above it.
	 */
	void edge(int i, float x, int type) {
		float half = image(type).getHeight() / 2;
		switch (type) {
		case 3:
		case 4:
			obstacle(i, x, M.ChangeMaxY - half, type);
			break;
		case 6:
			obstacle(i, x, M.ChangeMaxY + half, type);
			break;
		case 10:
		case 11:
			obstacle(i, x, half, type);
			break;
		default:
			obstacle(i, x, -half, type);
			break;
		}
	}

	/**
	 * A row of count gifts from mGift[first] on, 50 apart.
	 */
	void gifts(int first, int count, float x, float y, int type) {
		Image img = mGR.mImg_gift[type];
		for (int i = 0; i < count; i++)
			mGR.mGift[first + i].Set(x + i * 50, y, img.getWidth(), img.getHeight(), type);
	}

	/**
	 * The mission-complete marker past the last obstacle, and the speeds back to SPEED.
	 */
	void finish() {
		mGR.completeX = mGR.mObstacles[M.noObstacle - 1]._obstacleX + 800;
		mGR.GAME_SPPEED = mGR.SPEED;
		M.BGSPEED = -mGR.SPEED;
	}
}
