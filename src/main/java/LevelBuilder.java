/*
 * Fills the canvas's fixed pools from hand-written tables. Each level case calls obstacle or edge
 * for slots 0 to 11 and gifts for slots 0 to 16, and then finish puts the completion marker after
 * slot 11. edge turns a type into a y at the top or bottom of the world, using the height of that
 * type's image. obstacle and gifts take each size from the image chosen for the item, through
 * image(type) for obstacles. Main.SwtichLevel resets the monkey and backgrounds first and then
 * calls the one builder whose range holds LevelNo.
 */
import javax.microedition.lcdui.Image;

/**
 * Builds level Main.LevelNo into Main.mObstacles and Main.mGift, as Game.setObstacles and setGift
 * build the demo: positions in world units, sizes from the images, the type last. Each level
 * places all twelve obstacles and seventeen gifts; later levels are longer and bring in more of
 * the moving obstacles, and levels 11 to 20 the second world's fan (0), bat (8), bug (9) and
 * spider (15).
 */
public class LevelBuilder {
	/**
	 * The canvas whose LevelNo, image arrays, mObstacles, mGift and completeX these methods read
	 * and write.
	 */
	Main mGR;

	LevelBuilder(Main m) {
		mGR = m;
	}

	/**
	 * The first obstacle always sits at x 1200, and each later slot is 800 + 10 × (LevelNo - 1)
	 * further on. Level 1 steps 800 and ends at 10000; level 10 steps 890 and ends at 10990.
	 */
	void buildLevels1To10() {
		// There is no default case. A LevelNo outside 1 to 10 places nothing, but SwtichLevel
		// calls this only inside that range.
		switch (mGR.LevelNo) {
		case 1:
			edge(0, 1200, 10);
			edge(1, 2000, 3);
			edge(2, 2800, 11);
			// obstacle takes an explicit y for items placed inside the world, while edge works out
			// y from the image height.
			obstacle(3, 3600, 240, 1);
			edge(4, 4400, 4);
			obstacle(5, 5200, 140, 1);
			edge(6, 6000, 10);
			edge(7, 6800, 4);
			edge(8, 7600, 11);
			edge(9, 8400, 3);
			edge(10, 9200, 10);
			edge(11, 10000, 3);
			// Seven gift calls fill mGift 0 to 16 with no gaps: banana rows of three start at 0,
			// 4, 8, 11 and 14, and single laddus sit at 3 and 7. Each row keeps the same y (240,
			// 240, 200, 280, 240, 300, 180) in every level. Its x moves right per level by 5, 25,
			// 45, 55, 75, 95 and 105 in that order.
			gifts(0, 3, 1550, 240, 0);
			gifts(3, 1, 3200, 240, 1);
			gifts(4, 3, 4750, 200, 0);
			gifts(7, 1, 5600, 280, 1);
			gifts(8, 3, 7150, 240, 0);
			gifts(11, 3, 8750, 300, 0);
			gifts(14, 3, 9550, 180, 0);
			break;
		case 2:
			edge(0, 1200, 10);
			edge(1, 2010, 3);
			edge(2, 2820, 4);
			edge(3, 3630, 11);
			// New types enter level by level: 5 here, 2 in level 3, 12 in level 4, the edge types
			// 6 in level 5 and 7 in level 6, and 13 in level 7.
			obstacle(4, 4440, 170, 5);
			obstacle(5, 5250, 240, 1);
			edge(6, 6060, 4);
			obstacle(7, 6870, 140, 1);
			edge(8, 7680, 3);
			edge(9, 8490, 11);
			edge(10, 9300, 10);
			obstacle(11, 10110, 240, 5);
			gifts(0, 3, 1555, 240, 0);
			gifts(3, 1, 3225, 240, 1);
			gifts(4, 3, 4795, 200, 0);
			gifts(7, 1, 5655, 280, 1);
			gifts(8, 3, 7225, 240, 0);
			gifts(11, 3, 8845, 300, 0);
			gifts(14, 3, 9655, 180, 0);
			break;
		case 3:
			obstacle(0, 1200, 140, 1);
			edge(1, 2020, 10);
			edge(2, 2840, 3);
			obstacle(3, 3660, 100, 2);
			obstacle(4, 4480, 240, 5);
			edge(5, 5300, 11);
			edge(6, 6120, 4);
			edge(7, 6940, 3);
			edge(8, 7760, 10);
			edge(9, 8580, 4);
			obstacle(10, 9400, 100, 2);
			obstacle(11, 10220, 340, 1);
			gifts(0, 3, 1560, 240, 0);
			gifts(3, 1, 3250, 240, 1);
			gifts(4, 3, 4840, 200, 0);
			gifts(7, 1, 5710, 280, 1);
			gifts(8, 3, 7300, 240, 0);
			gifts(11, 3, 8940, 300, 0);
			gifts(14, 3, 9760, 180, 0);
			break;
		case 4:
			edge(0, 1200, 4);
			obstacle(1, 2030, 100, 2);
			obstacle(2, 2860, 170, 5);
			edge(3, 3690, 11);
			obstacle(4, 4520, 310, 12);
			obstacle(5, 5350, 140, 1);
			edge(6, 6180, 10);
			edge(7, 7010, 3);
			obstacle(8, 7840, 170, 12);
			obstacle(9, 8670, 240, 5);
			obstacle(10, 9500, 100, 2);
			edge(11, 10330, 10);
			gifts(0, 3, 1565, 240, 0);
			gifts(3, 1, 3275, 240, 1);
			gifts(4, 3, 4885, 200, 0);
			gifts(7, 1, 5765, 280, 1);
			gifts(8, 3, 7375, 240, 0);
			gifts(11, 3, 9035, 300, 0);
			gifts(14, 3, 9865, 180, 0);
			break;
		case 5:
			edge(0, 1200, 10);
			edge(1, 2040, 3);
			edge(2, 2880, 4);
			obstacle(3, 3720, 340, 1);
			edge(4, 4560, 6);
			obstacle(5, 5400, 240, 12);
			obstacle(6, 6240, 100, 2);
			obstacle(7, 7080, 170, 5);
			edge(8, 7920, 11);
			obstacle(9, 8760, 310, 5);
			obstacle(10, 9600, 100, 2);
			edge(11, 10440, 11);
			gifts(0, 3, 1570, 240, 0);
			gifts(3, 1, 3300, 240, 1);
			gifts(4, 3, 4930, 200, 0);
			gifts(7, 1, 5820, 280, 1);
			gifts(8, 3, 7450, 240, 0);
			gifts(11, 3, 9130, 300, 0);
			gifts(14, 3, 9970, 180, 0);
			break;
		case 6:
			obstacle(0, 1200, 170, 5);
			edge(1, 2050, 6);
			edge(2, 2900, 3);
			edge(3, 3750, 11);
			obstacle(4, 4600, 240, 1);
			edge(5, 5450, 10);
			obstacle(6, 6300, 100, 2);
			obstacle(7, 7150, 240, 12);
			edge(8, 8000, 4);
			edge(9, 8850, 7);
			edge(10, 9700, 11);
			obstacle(11, 10550, 310, 12);
			gifts(0, 3, 1575, 240, 0);
			gifts(3, 1, 3325, 240, 1);
			gifts(4, 3, 4975, 200, 0);
			gifts(7, 1, 5875, 280, 1);
			gifts(8, 3, 7525, 240, 0);
			gifts(11, 3, 9225, 300, 0);
			gifts(14, 3, 10075, 180, 0);
			break;
		case 7:
			edge(0, 1200, 4);
			obstacle(1, 2060, 310, 13);
			edge(2, 2920, 3);
			edge(3, 3780, 7);
			edge(4, 4640, 6);
			edge(5, 5500, 11);
			obstacle(6, 6360, 240, 12);
			obstacle(7, 7220, 340, 1);
			obstacle(8, 8080, 100, 2);
			edge(9, 8940, 10);
			obstacle(10, 9800, 310, 5);
			edge(11, 10660, 10);
			gifts(0, 3, 1580, 240, 0);
			gifts(3, 1, 3350, 240, 1);
			gifts(4, 3, 5020, 200, 0);
			gifts(7, 1, 5930, 280, 1);
			gifts(8, 3, 7600, 240, 0);
			gifts(11, 3, 9320, 300, 0);
			gifts(14, 3, 10180, 180, 0);
			break;
		case 8:
			edge(0, 1200, 6);
			obstacle(1, 2070, 170, 12);
			obstacle(2, 2940, 240, 13);
			edge(3, 3810, 11);
			obstacle(4, 4680, 140, 1);
			edge(5, 5550, 7);
			edge(6, 6420, 4);
			edge(7, 7290, 10);
			obstacle(8, 8160, 100, 2);
			obstacle(9, 9030, 310, 5);
			edge(10, 9900, 3);
			edge(11, 10770, 10);
			gifts(0, 3, 1585, 240, 0);
			gifts(3, 1, 3375, 240, 1);
			gifts(4, 3, 5065, 200, 0);
			gifts(7, 1, 5985, 280, 1);
			gifts(8, 3, 7675, 240, 0);
			gifts(11, 3, 9415, 300, 0);
			gifts(14, 3, 10285, 180, 0);
			break;
		case 9:
			obstacle(0, 1200, 170, 13);
			edge(1, 2080, 6);
			edge(2, 2960, 3);
			edge(3, 3840, 10);
			obstacle(4, 4720, 240, 1);
			obstacle(5, 5600, 100, 2);
			edge(6, 6480, 4);
			edge(7, 7360, 11);
			obstacle(8, 8240, 310, 5);
			edge(9, 9120, 7);
			obstacle(10, 10000, 240, 12);
			obstacle(11, 10880, 310, 12);
			gifts(0, 3, 1590, 240, 0);
			gifts(3, 1, 3400, 240, 1);
			gifts(4, 3, 5110, 200, 0);
			gifts(7, 1, 6040, 280, 1);
			gifts(8, 3, 7750, 240, 0);
			gifts(11, 3, 9510, 300, 0);
			gifts(14, 3, 10390, 180, 0);
			break;
		case 10:
			obstacle(0, 1200, 240, 5);
			edge(1, 2090, 10);
			edge(2, 2980, 6);
			edge(3, 3870, 3);
			edge(4, 4760, 4);
			obstacle(5, 5650, 170, 13);
			edge(6, 6540, 11);
			obstacle(7, 7430, 310, 12);
			obstacle(8, 8320, 100, 2);
			obstacle(9, 9210, 240, 1);
			edge(10, 10100, 7);
			edge(11, 10990, 3);
			gifts(0, 3, 1595, 240, 0);
			gifts(3, 1, 3425, 240, 1);
			gifts(4, 3, 5155, 200, 0);
			gifts(7, 1, 6095, 280, 1);
			gifts(8, 3, 7825, 240, 0);
			gifts(11, 3, 9605, 300, 0);
			gifts(14, 3, 10495, 180, 0);
			break;
		}
		finish();
	}

	/**
	 * The second world continues the same step rule, 900 + 10 × (LevelNo - 11), so level 11 ends
	 * at 11100 and level 15 at 11540. From level 11 on, type 3 never appears as an edge.
	 */
	void buildLevels11To15() {
		// As in the first builder, there is no default case, and SwtichLevel calls this only for
		// 11 to 15.
		switch (mGR.LevelNo) {
		case 11:
			edge(0, 1200, 10);
			obstacle(1, 2100, 200, 0);
			edge(2, 3000, 4);
			edge(3, 3900, 8);
			obstacle(4, 4800, 140, 1);
			edge(5, 5700, 8);
			obstacle(6, 6600, 280, 0);
			edge(7, 7500, 10);
			obstacle(8, 8400, 240, 1);
			edge(9, 9300, 4);
			edge(10, 10200, 10);
			edge(11, 11100, 8);
			gifts(0, 3, 1600, 240, 0);
			gifts(3, 1, 3450, 240, 1);
			gifts(4, 3, 5200, 200, 0);
			gifts(7, 1, 6150, 280, 1);
			gifts(8, 3, 7900, 240, 0);
			gifts(11, 3, 9700, 300, 0);
			gifts(14, 3, 10600, 180, 0);
			break;
		case 12:
			// Type 0 entered in level 11. Type 9 enters here, and type 15 follows in level 13 at y
			// 40.
			obstacle(0, 1200, 150, 9);
			edge(1, 2110, 4);
			obstacle(2, 3020, 280, 0);
			edge(3, 3930, 8);
			edge(4, 4840, 10);
			obstacle(5, 5750, 340, 1);
			obstacle(6, 6660, 150, 9);
			edge(7, 7570, 8);
			edge(8, 8480, 4);
			obstacle(9, 9390, 140, 1);
			edge(10, 10300, 10);
			obstacle(11, 11210, 280, 0);
			gifts(0, 3, 1605, 240, 0);
			gifts(3, 1, 3475, 240, 1);
			gifts(4, 3, 5245, 200, 0);
			gifts(7, 1, 6205, 280, 1);
			gifts(8, 3, 7975, 240, 0);
			gifts(11, 3, 9795, 300, 0);
			gifts(14, 3, 10705, 180, 0);
			break;
		case 13:
			obstacle(0, 1200, 240, 1);
			obstacle(1, 2120, 280, 0);
			obstacle(2, 3040, 330, 9);
			edge(3, 3960, 8);
			edge(4, 4880, 4);
			obstacle(5, 5800, 40, 15);
			edge(6, 6720, 10);
			obstacle(7, 7640, 340, 1);
			edge(8, 8560, 10);
			obstacle(9, 9480, 240, 0);
			edge(10, 10400, 8);
			obstacle(11, 11320, 150, 9);
			gifts(0, 3, 1610, 240, 0);
			gifts(3, 1, 3500, 240, 1);
			gifts(4, 3, 5290, 200, 0);
			gifts(7, 1, 6260, 280, 1);
			gifts(8, 3, 8050, 240, 0);
			gifts(11, 3, 9890, 300, 0);
			gifts(14, 3, 10810, 180, 0);
			break;
		case 14:
			obstacle(0, 1200, 280, 0);
			edge(1, 2130, 10);
			obstacle(2, 3060, 240, 1);
			obstacle(3, 3990, 310, 5);
			obstacle(4, 4920, 40, 15);
			obstacle(5, 5850, 330, 9);
			edge(6, 6780, 8);
			edge(7, 7710, 4);
			obstacle(8, 8640, 40, 15);
			obstacle(9, 9570, 310, 5);
			edge(10, 10500, 4);
			edge(11, 11430, 10);
			gifts(0, 3, 1615, 240, 0);
			gifts(3, 1, 3525, 240, 1);
			gifts(4, 3, 5335, 200, 0);
			gifts(7, 1, 6315, 280, 1);
			gifts(8, 3, 8125, 240, 0);
			gifts(11, 3, 9985, 300, 0);
			gifts(14, 3, 10915, 180, 0);
			break;
		case 15:
			edge(0, 1200, 6);
			edge(1, 2140, 10);
			obstacle(2, 3080, 40, 15);
			edge(3, 4020, 4);
			obstacle(4, 4960, 240, 5);
			obstacle(5, 5900, 150, 9);
			edge(6, 6840, 8);
			obstacle(7, 7780, 240, 0);
			obstacle(8, 8720, 340, 1);
			edge(9, 9660, 8);
			obstacle(10, 10600, 240, 1);
			edge(11, 11540, 6);
			gifts(0, 3, 1620, 240, 0);
			gifts(3, 1, 3550, 240, 1);
			gifts(4, 3, 5380, 200, 0);
			gifts(7, 1, 6370, 280, 1);
			gifts(8, 3, 8200, 240, 0);
			gifts(11, 3, 10080, 300, 0);
			gifts(14, 3, 11020, 180, 0);
			break;
		}
		finish();
	}

	/**
	 * Level 20 steps 990, so its last obstacle is at 1200 + 11 × 990 = 12090, and finish puts the
	 * marker at 12890.
	 */
	void buildLevels16To20() {
		switch (mGR.LevelNo) {
		case 16:
			obstacle(0, 1200, 40, 15);
			edge(1, 2150, 8);
			obstacle(2, 3100, 200, 0);
			edge(3, 4050, 11);
			edge(4, 5000, 4);
			obstacle(5, 5950, 140, 1);
			edge(6, 6900, 10);
			edge(7, 7850, 6);
			obstacle(8, 8800, 170, 5);
			obstacle(9, 9750, 330, 9);
			edge(10, 10700, 4);
			obstacle(11, 11650, 40, 15);
			gifts(0, 3, 1625, 240, 0);
			gifts(3, 1, 3575, 240, 1);
			gifts(4, 3, 5425, 200, 0);
			gifts(7, 1, 6425, 280, 1);
			gifts(8, 3, 8275, 240, 0);
			gifts(11, 3, 10175, 300, 0);
			gifts(14, 3, 11125, 180, 0);
			break;
		case 17:
			obstacle(0, 1200, 310, 5);
			obstacle(1, 2160, 140, 1);
			obstacle(2, 3120, 240, 0);
			edge(3, 4080, 11);
			obstacle(4, 5040, 100, 2);
			edge(5, 6000, 4);
			edge(6, 6960, 10);
			obstacle(7, 7920, 150, 9);
			edge(8, 8880, 8);
			obstacle(9, 9840, 40, 15);
			edge(10, 10800, 6);
			edge(11, 11760, 4);
			gifts(0, 3, 1630, 240, 0);
			gifts(3, 1, 3600, 240, 1);
			gifts(4, 3, 5470, 200, 0);
			gifts(7, 1, 6480, 280, 1);
			gifts(8, 3, 8350, 240, 0);
			gifts(11, 3, 10270, 300, 0);
			gifts(14, 3, 11230, 180, 0);
			break;
		case 18:
			obstacle(0, 1200, 200, 0);
			edge(1, 2170, 7);
			edge(2, 3140, 8);
			obstacle(3, 4110, 40, 15);
			edge(4, 5080, 6);
			edge(5, 6050, 11);
			obstacle(6, 7020, 100, 2);
			obstacle(7, 7990, 240, 1);
			obstacle(8, 8960, 150, 9);
			obstacle(9, 9930, 170, 5);
			edge(10, 10900, 4);
			edge(11, 11870, 10);
			gifts(0, 3, 1635, 240, 0);
			gifts(3, 1, 3625, 240, 1);
			gifts(4, 3, 5515, 200, 0);
			gifts(7, 1, 6535, 280, 1);
			gifts(8, 3, 8425, 240, 0);
			gifts(11, 3, 10365, 300, 0);
			gifts(14, 3, 11335, 180, 0);
			break;
		case 19:
			edge(0, 1200, 11);
			edge(1, 2180, 7);
			obstacle(2, 3160, 40, 15);
			obstacle(3, 4140, 150, 9);
			edge(4, 5120, 8);
			edge(5, 6100, 10);
			obstacle(6, 7080, 240, 5);
			obstacle(7, 8060, 340, 1);
			edge(8, 9040, 4);
			edge(9, 10020, 6);
			obstacle(10, 11000, 280, 0);
			obstacle(11, 11980, 100, 2);
			gifts(0, 3, 1640, 240, 0);
			gifts(3, 1, 3650, 240, 1);
			gifts(4, 3, 5560, 200, 0);
			gifts(7, 1, 6590, 280, 1);
			gifts(8, 3, 8500, 240, 0);
			gifts(11, 3, 10460, 300, 0);
			gifts(14, 3, 11440, 180, 0);
			break;
		case 20:
			obstacle(0, 1200, 150, 9);
			obstacle(1, 2190, 140, 1);
			obstacle(2, 3180, 240, 0);
			obstacle(3, 4170, 310, 5);
			edge(4, 5160, 6);
			edge(5, 6150, 11);
			obstacle(6, 7140, 40, 15);
			edge(7, 8130, 4);
			edge(8, 9120, 8);
			edge(9, 10110, 10);
			obstacle(10, 11100, 100, 2);
			edge(11, 12090, 7);
			gifts(0, 3, 1645, 240, 0);
			gifts(3, 1, 3675, 240, 1);
			gifts(4, 3, 5605, 200, 0);
			gifts(7, 1, 6645, 280, 1);
			gifts(8, 3, 8575, 240, 0);
			gifts(11, 3, 10555, 300, 0);
			// The largest gift offset: 9550 + 105 × 19 = 11545.
			gifts(14, 3, 11545, 180, 0);
			break;
		}
		finish();
	}

	/**
	 * The image that an obstacle of this type is drawn with (Game.DrawObstacles).
	 */
	Image image(int type) {
		// Types 6 to 9 and 15 take frame 0 of their animation arrays. Types 10 and 11 reuse the
		// images of 4 and 3, and 12 and 13 both use column 5, so each of those pairs gets the same
		// size.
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
			// Types 0 to 5 index row 0 of mImg_obstacle directly by type number.
			return mGR.mImg_obstacle[0][type];
		}
	}

	void obstacle(int i, float x, float y, int type) {
		// The width and height passed to Set come from this image, so the size always matches the
		// picture chosen for the type. The given y is passed on unchanged.
		Image img = image(type);
		mGR.mObstacles[i].Set(x, y, img.getWidth(), img.getHeight(), type);
	}

	/**
	 * An obstacle at an edge, placed as the demo places it: bars (4) and round stones (3) stand on
	 * the bottom and plants (6) wait below it; bars (10) and round stones (11) hang from the top
	 * and monkeys (7) and bats (8) wait above it.
	 */
	void edge(int i, float x, int type) {
		// getHeight returns an int, so the halving truncates before the float conversion. A 61 px
		// image gives half = 30.
		float half = image(type).getHeight() / 2;
		switch (type) {
		case 3:
		case 4:
			// With a 60 px image, y = 480 - 30 = 450, half a height above ChangeMaxY.
			obstacle(i, x, M.ChangeMaxY - half, type);
			break;
		case 6:
			// The same 60 px image gives 480 + 30 = 510, half a height below ChangeMaxY.
			obstacle(i, x, M.ChangeMaxY + half, type);
			break;
		case 10:
		case 11:
			// y = half, the top counterpart of the bottom case: 30 for a 60 px image.
			obstacle(i, x, half, type);
			break;
		default:
			// Types 7 and 8 land at -half, as does any other type sent here.
			obstacle(i, x, -half, type);
			break;
		}
	}

	/**
	 * A row of count gifts from mGift[first] on, 50 apart.
	 */
	void gifts(int first, int count, float x, float y, int type) {
		// Every gift in a row gets the size of mGift's image for its type. Callers keep first +
		// count within the 17 slots; for example, gifts(14, 3, …) fills 14 to 16.
		Image img = mGR.mImg_gift[type];
		// For example, gifts(0, 3, 1550, 240, 0) places bananas at x 1550, 1600 and 1650, all at y
		// 240.
		for (int i = 0; i < count; i++)
			mGR.mGift[first + i].Set(x + i * 50, y, img.getWidth(), img.getHeight(), type);
	}

	/**
	 * The mission-complete marker, past the last obstacle. Monkey.set has already put the speeds
	 * back to SPEED.
	 */
	void finish() {
		// This reads slot noObstacle - 1, which is 11, after the switch, so the marker trails the
		// last obstacle by 800. With level 1's last obstacle set at x 10000, completeX becomes
		// 10800. If no case ran, slot 11 keeps its earlier value and the marker follows that
		// value.
		mGR.completeX = mGR.mObstacles[M.noObstacle - 1]._obstacleX + 800;
	}
}
