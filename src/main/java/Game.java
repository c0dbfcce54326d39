/*
 * Runs the screens of a side-scrolling touch game on Java ME LCDUI Graphics. draw picks a renderer
 * from the static M.GameScreen code and then calls OnUpdate, which advances the game, the
 * tutorial, the shop slide or the menu slides for that same code. TouchEvent sends each touch to
 * the handler for the current screen. Handlers and update code move between screens by assigning
 * M.GameScreen, and they share state with the Main object in mGR: images, the player, obstacle and
 * gift arrays, speeds and purchases. Positions use screen coordinates from -1 to 1, mapped to
 * pixels by XPos/YPos, and game units from 0 to M.ChangeMaxX/ChangeMaxY, which XCor/YCor convert
 * into screen coordinates.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game {
	/**
	 * Shared Main object that holds the images, the player, the obstacle and gift arrays, the
	 * speeds and the saved purchase state; most methods here read or write it.
	 */
	Main mGR;

	Game(Main m) throws IOException {
		mGR = m;
	}

	/**
	 * Direction of the current slide in UpdateMove and UpdateMoveShop. showArrows is false during
	 * a slide, and the world, shop, settings and back-button hit tests require it, so those taps
	 * are ignored until the slide ends.
	 */
	boolean leftPress, rightPress, showArrows;
	/**
	 * Set while a world card is held. OnUpdate's default branch stops advancing angle while it is
	 * true, and HandleWorld clears it on release.
	 */
	boolean _worldPress = false;
	/**
	 * _tutorialPause freezes TutorialLogic until the next touch. The move flags make OnUpdate call
	 * UpdateMove (world, help, menu, settings) or UpdateMoveShop (shop) each frame. _lvlWin,
	 * _gamePause and _gameOver record which screen opened the shop, and _gamePause also records a
	 * settings visit from pause, so that back can return there.
	 */
	boolean _tutorialPause, moveWorld = false, moveHelp = false, moveMenu = false , moveSetting =false,  showFullHelp = false,
			    moveShop=   false, _lvlWin = false, _gamePause, _gameOver;
	/**
	 * Rotation angle advanced by 1 per menu frame and wrapped to 0 after it passes 360.
	 */
	float angle = 0;
	/**
	 * Horizontal screen positions of the three world cards, 1.5 apart. The centred card is at 0,
	 * and cards outside -1.1 to 1.1 are not drawn.
	 */
	float _worldX, _worldX1, _worldX2;
	/**
	 * Arrow scales: 1.2 while an arrow is held, 1.0 otherwise.
	 */
	float  _btnScaleLeft = 1.0f, _btnScaleRight = 1.0f;
	/**
	 * Per-button draw scales. Handlers set most of these to 1.2 while a button is held and back to
	 * 1.0 on release.
	 */
	float _worldScale1, _worldScale2, _worldScale3, _newGameScale, _settingScale, _aboutScale ,  
	       _rateScale, _helpScale, _shopIconScale, _Exitscal, _demoscale;
	/**
	 * MenuX is the horizontal offset of the menu backdrop during the menu, help and settings
	 * slides: 0 at rest and -1.7 while help or settings is shown. msg1X to msg4X are tutorial
	 * banner positions in game units. _spiderX and _spiderY hold the swing offset that
	 * DrawObstacles computed for the last type-15 obstacle drawn, and gameLogic uses that offset
	 * for the spider hit test.
	 */
	float MenuX, msg1X, msg2X, msg3X, msg4X ,_spiderX , _spiderY ;
	/**
	 * Pop-in scale of each level-win banana. Each starts at 5.0, and DrawLevelWin shrinks them one
	 * after another by 0.8 per frame (5.0, 4.2, 3.4, 2.6, 1.8, 1.0), so each takes five frames.
	 */
	float _bananaScal1 = 5.0f, _bananaScal2 = 5.0f, _bananaScal3 = 5.0f;
	/**
	 * _menuScal, _helpScal and _settingBgScale are the backdrop scales during slides, clamped to
	 * at most 1.0. update is the per-frame slide step shared by every slide; it falls to 0 when a
	 * slide ends, and several screens draw or accept buttons only while it is at most 0.
	 * _monsterRotateAngle turns the fan and spinning obstacles 10 degrees per DrawObstacles call.
	 */
	float _menuScal, _helpScal, _settingBgScale , scalImg = 1.0f, update ,  _monsterRotateAngle = 0;
	/**
	 * Shop carousel: the scales and X positions of the three item pages, placed 1.5 apart like the
	 * world cards.
	 */
	float _shopScale1, _shopScale2, _shopScale3, _shopX1, _shopX2, _shopX3;
	/**
	 * Highlight scales of the shop rows, reset to 1.0 at the start of every shop touch.
	 */
	float _ladduScale, _candyScale, _cakeScale, _freeCoinScale;
	/**
	 * Frame counters: animationCount advances every 20 menu frames, _obstacleAniCount picks
	 * obstacle animation frames, and playerCount picks player frames.
	 */
	int animationCount, _obstacleAniCount, playerCount;
	/**
	 * Index of the level tile drawn at 1.2 scale, 0 to 9 within the world. 50 means none, since no
	 * tile index reaches it.
	 */
	int _lvlSelected = 50;
	/**
	 * Shop page index, 0 to 2. HandleGameShop changes it before starting a slide so that
	 * UpdateMoveShop knows where to stop.
	 */
	int move = 0;
	/**
	 * Counter times the logo delay and some animations; powerCount counts the frames an eaten
	 * power has been active.
	 */
	int Counter = 0, powerCount, _tutorialCount;
	/**
	 * First level number of the world shown on the world screen: 1, 11 or 21, stepped by 10
	 * together with mGR.WorldofLevels.
	 */
	int worldFirstLevel = 1;
	/**
	 * Frames drawn by DrawGamePlay. Obstacle animation advances every 4th frame and the hit spark
	 * every 2nd.
	 */
	int gameCount = 0;
	/**
	 * Row of mGR.mImg_obstacle used for obstacle images; DrawObstacles sets it to 0.
	 */
	int world = 0;

	float OX, OY,
			PX, PY;
	float Vx = 1.0f;
	float tmp = 0;
	/**
	 * Alert text and button label shown by ShowAlert and DrawButton; MsgType fills them.
	 */
	String Alertmsg, BtnStr, BtnStr1;
	int MsgNo = 0;
	/**
	 * couter1 counts frames on dialog-style screens and couter2 steps every 5th frame. Selection
	 * markers draw only while couter2 is even, so they blink five frames on and five off.
	 */
	int couter1, couter2;

	/**
	 * Draws img centred on a point in screen coordinates from -1 to 1; y = 1 is the top edge
	 * because YPos flips the axis.
	 */
	void drawImg(Graphics gl, Image img, float x, float y) {
		gl.drawImage(img, XPos(x), YPos(y),
				Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Same as drawImg, but draws a copy rescaled by scal through mGR.rescaleImage; 1.2 gives the
	 * enlarged look used for held buttons.
	 */
	void drawImgScale(Graphics gl, Image img, float scal, float x, float y) {
		gl.drawImage(mGR.rescaleImage(img, scal, scal), XPos(x), YPos(y),
				Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Draws img centred on a point in game units. XPos(XCor(x)) reduces to x * TX / M.ChangeMaxX,
	 * so with ChangeMaxX 800 and TX 400, x = 500 lands at pixel 250. y maps the same way with TY
	 * and ChangeMaxY, with 0 at the top.
	 */
	void DrawTexture(Graphics gl, Image img, float x, float y) {
		gl.drawImage(img, XPos(XCor(x)), YPos(YCor(y)), Graphics.HCENTER
				| Graphics.VCENTER);
	}

	/**
	 * Draws img centred on raw pixel coordinates.
	 */
	void drawImgInt(Graphics gl, Image img, int x, int y) {
		gl.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Renders the screen named by M.GameScreen and then updates it. Several codes share a
	 * renderer: 7, 10 and 11 are gameplay, 8 and 22 game over, 9 and 12 level end, and 13 and 23
	 * the shop.
	 */
	public void draw(Graphics gl) {
		switch (M.GameScreen) {
		case 0:

			drawImg(gl, mGR.mTex_Logo, 0, 0);
			// On the logo Counter rises by 2 per frame, once here and once in OnUpdate's default
			// branch. From 0 it passes 80 on the 42nd frame, and the screen then moves to 19.
			if (Counter > 80) {
				M.GameScreen = 19;
				Counter = 0;
			}
			Counter++;
			break;
		case 1:
			DrawMenu(gl);
			break;
		case 2:
			DrawSetting(gl);
			break;
		case 3:
			DrawHelp(gl);
			break;
		case 4:
			DrawWorld(gl);
			break;
		case 5:
			DrawLevel(gl);
			break;
		case 6:
			DrawPause(gl);
			break;
		case 7:
		case 10:
		case 11:
			DrawGamePlay(gl);
			break;

		case 8:
		case 22:
			DrawGameOver(gl);
			break;
		case 9:
		case 12:
			DrawLevelWin(gl);
			break;
		case 13:
		case 23:
			DrawGameShop(gl);
			break;
		case 16:
			DrawTutorial(gl);
			break;
		case 18:
			drawImg(gl, mGR.mTexSplash, 0, 0);
			break;
		case 19:
			DrawAdd(gl);
			break;
		case 20:
			DrawAbtus(gl);
			break;
		
		}
		// The update runs after drawing, so a screen change made by the update appears from the
		// next frame.
		OnUpdate();
	}

	/**
	 * Routes a touch to the current screen's handler. Handlers act on event 2; most set highlights
	 * on event 0 or on any event. Screens without a case here ignore touches, and the result is
	 * true on every path.
	 */
	public boolean TouchEvent(int event, int x, int y) {
		switch (M.GameScreen) {
		case 2:
		case 3:
			HandleSetting(event, x, y);
			break;
		case 4:
			HandleWorld(event, x, y);
			break;
		case 5:
			HandleLevel(event, x, y);
			break;
		case 6:
			HandlePause(event, x, y);
			break;
		case 10:
			// On the ready screen 10, an event-2 touch starts play by moving to 11, which OnUpdate
			// advances.
			if (event == 2)
				M.GameScreen = 11;
			break;

		case 11:
			HandleGame(event, x, y);
			break;
		case 8:
		case 22:
			HandleGameOver(event, x, y);
			break;
		case 9:
		case 12:
			HandleLevelComplete(event, x, y);
			break;
		case 13:
			HandleGameShop(event, x, y);
			break;
		case 23:
			HandleAlert(event, x, y);
			break;
		case 16:
			HandleTutorial(event, x, y);
			break;
		case 18:
			// Splash: event 2 goes to the main menu with a fresh initMenu.
			if (event == 2) {
				M.GameScreen = 1;
				initMenu();
			}
			break;
		case 19:
			HandleADD(event, x, y);
			break;
		case 20:
			HandleAbtUs(event, x, y);
			break;
		case 21:
			// Screen 21 also returns to the main menu on event 2.
			if (event == 2) {
				M.GameScreen = 1;
				initMenu();
			}
			break;
		
		}

		return true;
	}		

	// ////////////////////////////// MENU SCREEN//////////////////////////
	void initMenu() {
		// Resets menu and carousel state to the starting layout. World 0 is centred with the other
		// cards at 1.5 and 3.0, the shop shows page 0, the menu backdrop is full size and the help
		// and settings backdrops are shrunk to 0.05. It also sets mGR.WorldofLevels to 0 and
		// clears newGame and demoGame.
		update = 0.0f;
		mGR.WorldofLevels = 0;
		_worldX = 0.0f;
		_worldX1 = 1.5f;
		_worldX2 = 3.0f;
		MenuX = 0.0f;
		worldFirstLevel = 1;
		mGR.newGame = mGR.demoGame = false;

		showArrows = true;
		_worldScale1 = 1.0f;
		_worldScale2 = _worldScale3 = 0.2f;
		_menuScal = 1.0f;
		_helpScal = _settingBgScale = 0.05f;
		_shopX1 = 0.0f;
		_shopX2 = 1.5f;
		_shopX3 = 3.0f;
		move = 0;
		_shopScale1 = 1.0f;
		_shopScale2 = _shopScale3 = 0.05f;
		_freeCoinScale = _cakeScale = _candyScale = _ladduScale = _demoscale = _shopIconScale = _helpScale = _rateScale = _aboutScale = _settingScale = _newGameScale = 1.0f;
		_Exitscal = 0.8f;
	}

	/**
	 * One gameplay step. It scrolls the background, runs the power timer, updates the player and
	 * each obstacle with its drop trigger and hit test, collects gifts and scrolls the finish
	 * banner. A hit sets M.GameScreen to 7 and _playerTouchObj, so from the next frame OnUpdate
	 * calls UpdateLoss instead of this method.
	 */
	void gameLogic() 
	{
		// The far layer (Bg1X, Bg2X) moves at half of M.BGSPEED and the near ground layer (Bg3X,
		// Bg4X) at full speed. The power timer sets BGSPEED to -mGR.SPEED, and the wrap checks
		// below expect the strips to move left.
		mGR.Bg1X += M.BGSPEED / 2.0f;
		mGR.Bg2X += M.BGSPEED / 2.0f;
		mGR.Bg3X += M.BGSPEED;
		mGR.Bg4X += M.BGSPEED;
		// The two copies of each layer leapfrog. Once a strip is more than TX pixels past the left
		// edge, it is placed one image width after its partner. With TX and the image width both
		// 480, a strip at -481 whose partner sits at -1 jumps to 479.
		if (mGR.Bg1X < -mGR.TX)
			mGR.Bg1X = mGR.Bg2X + mGR.mImg_bgScroll[0].getWidth();
		if (mGR.Bg2X < -mGR.TX)
			mGR.Bg2X = mGR.Bg1X + mGR.mImg_bgScroll[0].getWidth();
		if (mGR.Bg3X < -mGR.TX)
			mGR.Bg3X = mGR.Bg4X + mGR.mImg_bgScroll[0].getWidth();
		if (mGR.Bg4X < -mGR.TX)
			mGR.Bg4X = mGR.Bg3X + mGR.mImg_bgScroll[0].getWidth();

		// ############## POWER UPDATE
		if (mGR._player._isCandy || mGR._player._isCake || mGR._player._isJuice) 
		{
			// While candy, cake or juice is active, powerCount counts frames. Above 150 the player
			// blinks as a warning; above 250 every power ends and both speeds are reset from
			// mGR.SPEED, which also undoes cake's halving. With no power active the count stays at
			// 0, so the next power gets the full 250 frames.
			powerCount++;
			if (powerCount > 250)
			{
				mGR._player._isCandy = mGR._player._isCake = mGR._player._isJuice = mGR._player._playerBlinck = mGR._player._isBoost = false;
				M.BGSPEED =-mGR.SPEED;
				mGR.GAME_SPPEED=mGR.SPEED;
			} 
			else if (powerCount > 150)
				mGR._player._playerBlinck = true;
		} 
		else
			powerCount = 0;

		// The player moves before the obstacle pass, so the hit tests use this frame's player
		// position.
		mGR._player.update();
		// Each obstacle type gets its drop flag once it comes within a type-specific distance
		// ahead of the player. Type 2 drops within 200 units, types 6 and 15 within M.ChangeMaxX,
		// types 7 and 8 within ChangeMaxX - 200, and type 14 within 600. Type 9 instead compares
		// its own X with ChangeMaxX + 200.
		for (int i = 0; i < M.noObstacle; i++) 
		{
			if (mGR.mObstacles[i]._obstacleType == 2
				&& mGR.mObstacles[i]._obstacleX
					- mGR._player._playerX < 200) 
			{
				mGR.mObstacles[i].drop = true;
			}
			if (mGR.mObstacles[i]._obstacleType == 6
				&& mGR.mObstacles[i]._obstacleX
					- mGR._player._playerX < M.ChangeMaxX) 
			{
				mGR.mObstacles[i].drop = true;
			}
			if (mGR.mObstacles[i]._obstacleType == 7
				&& mGR.mObstacles[i]._obstacleX
					- mGR._player._playerX < M.ChangeMaxX - 200) 
			{
				mGR.mObstacles[i].drop = true;
			}
			if (mGR.mObstacles[i]._obstacleType == 8
				&& mGR.mObstacles[i]._obstacleX
					- mGR._player._playerX < M.ChangeMaxX - 200) 
			{
				mGR.mObstacles[i].drop = true;
			}
			if (mGR.mObstacles[i]._obstacleType == 9
				&& mGR.mObstacles[i]._obstacleX < M.ChangeMaxX + 200) 
			{
				mGR.mObstacles[i].drop = true;
			}
			if (mGR.mObstacles[i]._obstacleType == 14
				&& mGR.mObstacles[i]._obstacleX
					- mGR._player._playerX < 600) 
			{
				mGR.mObstacles[i].drop = true;
			}

			if (mGR.mObstacles[i]._obstacleType == 15
				&& mGR.mObstacles[i]._obstacleX
					- mGR._player._playerX < M.ChangeMaxX)
				mGR.mObstacles[i].drop = true;

			// Update runs after the drop flag is set, so an obstacle can start dropping in the
			// same frame it comes into range.
			mGR.mObstacles[i].Update();

			// While juice is active no obstacle hit test runs, though obstacles still move.
			if (!mGR._player._isJuice)
				switch (mGR.mObstacles[i]._obstacleType) 
				{
				// Fan obstacles test their three blades as line segments. CollsionMonstorFan
				// checks every type-0 obstacle, not just the one at i.
				case 0:
					CollsionMonstorFan();
					break;
				// Round objects (type 3 and the flipped type 11) are tested piece by piece in
				// CollisionWithRoundObjects.
				case 3:
				case 11:
					CollisionWithRoundObjects();
					break;
				case 4:
				case 10:

					// Types 4 and 10 must first pass a broad box the size of the whole image, then
					// one of two narrower boxes over the solid parts. These tests run in pixels:
					// both centres go through XPos(XCor()), and the half-sizes come from image
					// pixels.
					if (CircRectsOverlap(XPos(XCor(mGR.mObstacles[i]._obstacleX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY)),
							mGR.mImg_obstacle[0][4].getWidth() / 2,
							mGR.mImg_obstacle[0][4].getHeight() / 2,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),
							mGR._player.Width / 2.0f)
							&& mGR.mObstacles[i]._obstacleType == 10) 
					{// flipped bar

						// For the flipped bar (10), the small box sits dy below the centre and the
						// tall box h/6 above it; type 4 below uses the mirrored offsets. With an
						// image height of 160, dy is 160/4 + 40 = 80.
						float dy = mGR.mImg_obstacle[0][4].getHeight()
								/ 4 + 40;

						if (CircRectsOverlap(
								XPos(XCor(mGR.mObstacles[i]._obstacleX)),
								YPos(YCor(mGR.mObstacles[i]._obstacleY
										+ dy)),
								mGR.mImg_obstacle[0][4].getWidth() / 7,
								mGR.mImg_obstacle[0][4].getHeight() / 5,
								XPos(XCor(mGR._player._playerX)),
								YPos(YCor(mGR._player._playerY)),
								mGR._player.Width / 3.0f)) {
							// A hit clears every power, switches to screen 7, and marks the player
							// as having touched an object, using collision image 0. The same block
							// repeats in the cases below.
							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						}

						if (CircRectsOverlap(
								XPos(XCor(mGR.mObstacles[i]._obstacleX)),
								YPos(YCor(mGR.mObstacles[i]._obstacleY
										- mGR.mImg_obstacle[0][4]
												.getHeight() / 6)),
								mGR.mImg_obstacle[0][4].getWidth() / 4,
								mGR.mImg_obstacle[0][4].getHeight() / 2 - 20,
								XPos(XCor(mGR._player._playerX)),
								YPos(YCor(mGR._player._playerY)),
								mGR._player.Width / 3.0f)) {

							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						}
					}

					if (mGR.mObstacles[i]._obstacleType == 4
							&& CircRectsOverlap(
									XPos(XCor(mGR.mObstacles[i]._obstacleX)),
									YPos(YCor(mGR.mObstacles[i]._obstacleY)),
									mGR.mImg_obstacle[0][4].getWidth() / 2,
									mGR.mImg_obstacle[0][4].getHeight() / 2,
									XPos(XCor(mGR._player._playerX)),
									YPos(YCor(mGR._player._playerY)),
									mGR._player.Width / 2.0f)) {
						float dy = mGR.mImg_obstacle[0][4].getHeight()
								/ 4 + 40;

						if (CircRectsOverlap(
								XPos(XCor(mGR.mObstacles[i]._obstacleX)),
								YPos(YCor(mGR.mObstacles[i]._obstacleY - dy)),
								mGR.mImg_obstacle[0][4].getWidth() / 7,
								mGR.mImg_obstacle[0][4].getHeight() / 5,
								XPos(XCor(mGR._player._playerX)),
								YPos(YCor(mGR._player._playerY)),
								mGR._player.Width / 3.0f)) {

							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						}

						if (CircRectsOverlap(
								XPos(XCor(mGR.mObstacles[i]._obstacleX)),
								YPos(YCor(mGR.mObstacles[i]._obstacleY
										+ mGR.mImg_obstacle[0][4]
												.getHeight() / 6)),
								mGR.mImg_obstacle[0][4].getWidth() / 4,
								mGR.mImg_obstacle[0][4].getHeight() / 2 - 20,
								XPos(XCor(mGR._player._playerX)),
								YPos(YCor(mGR._player._playerY)),
								mGR._player.Width / 3.0f)) {

							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						}
					}

					break;
				case 6:
					// The monster plant box is shrunk by 20 and 15 pixels from the image
					// half-size, and the player radius is a third of its width, so grazing contact
					// does not count.
					if (CircRectsOverlap(
							XPos(XCor(mGR.mObstacles[i]._obstacleX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY)),
							mGR.mImg_MonsterPlant[0].getWidth() / 2 - 20,
							mGR.mImg_MonsterPlant[0].getHeight() / 2 - 15,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),
							mGR._player.Width / 3.0f)) {
						mGR._player._isCandy = false;
						mGR._player._isCake = false;
						mGR._player._isBoost = false;
						mGR._player._isJuice = false;
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
					}
					break;

				case 15:

					// The spider swings by vx degrees per frame. vx becomes -3 once _angle passes
					// 90 and +3 once it drops below 0, so the spider rocks between about 0 and 90
					// degrees.
					mGR.mObstacles[i]._angle += mGR.mObstacles[i].vx;
					if (mGR.mObstacles[i]._angle > 90)
						mGR.mObstacles[i].vx = -3.0f;
					if (mGR.mObstacles[i]._angle < 0)
						mGR.mObstacles[i].vx = 3.0f;

					// The smaller box against a third of the player's width is the fatal hit.
					// Unlike the other cases, it leaves the power flags as they are.
					if (CircRectsOverlap(
							XPos(XCor(mGR.mObstacles[i]._obstacleX + _spiderX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY + _spiderY)),
							mGR.mImg_spider[0].getWidth() / 2 - 10,
							mGR.mImg_spider[0].getHeight() / 2 - 10,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),
							mGR._player.Width / 3.0f)) {
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
					}

					// The larger, unshrunk box marks a near miss. It places the smoke effect
					// beside the player once, guarded by _playerTouchCornerOfObj.
					if (CircRectsOverlap(
							XPos(XCor(mGR.mObstacles[i]._obstacleX + _spiderX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY + _spiderY)),
							mGR.mImg_spider[0].getWidth() / 2,
							mGR.mImg_spider[0].getHeight() / 2,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),
							mGR._player.Width / 2.0f)
							&& !mGR._player._playerTouchCornerOfObj) {
						mGR._player._smokeY = mGR._player._playerY
								+ (mGR.mImg_player[0].getWidth() / 4);
						mGR._player._smokeX = mGR._player._playerX
								- mGR.mImg_player[0].getHeight() / 4;
						mGR._player._playerDieAniCount = 0;
						mGR._player._playerTouchCornerOfObj = true;
					}
					break;

				case 5:
				case 12:
				case 13:
					// Spinning types 5, 12 and 13 use a square box with half-side width/3 - 5; a
					// 90-pixel image gives 25.
					float dx = mGR.mImg_obstacle[0][5].getWidth() / 3 - 5;
					if (CircRectsOverlap(
							XPos(XCor(mGR.mObstacles[i]._obstacleX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY)), dx, dx,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),

							mGR._player.Width / 3.0f)) {

						mGR._player._isCandy = false;
						mGR._player._isCake = false;
						mGR._player._isBoost = false;
						mGR._player._isJuice = false;
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
					}
					break;

				default:

					// Every other type, such as 1, 2, 7, 8, 9 and 14, uses the obstacle's own
					// stored size, shrunk by 10 horizontally and 7 vertically.
					if (CircRectsOverlap(
							XPos(XCor(mGR.mObstacles[i]._obstacleX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY)),
							mGR.mObstacles[i]._obstacleWidth / 2.0f - 10,

							mGR.mObstacles[i]._obstacleHeight / 2.0f - 7,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),
							mGR._player.Width / 3.0f)) {

						mGR._player._isCandy = false;
						mGR._player._isCake = false;
						mGR._player._isBoost = false;
						mGR._player._isJuice = false;
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;

					}
					break;
				}
		}

		// The hit sound plays in the frame of the collision. From the next frame OnUpdate calls
		// UpdateLoss instead of this method, so the sound does not repeat from here.
		if (M.GameScreen == 7) {
			mGR.SoundStop();
			mGR.SoundPlay(3);
		}

		// Gift hit tests run in game units, not pixels, with the gift's full width and height as
		// the box half-sizes. A collected gift is parked at -100, -100, outside every draw range,
		// and adds a banana (type 0) or a laddu (type 1).
		for (int i = 0; i < M.noGifts; i++) 
		{
			mGR.mGift[i].Update();

			if (CircRectsOverlap(mGR.mGift[i]._giftX, mGR.mGift[i]._giftY,
					mGR.mGift[i]._giftWidth, mGR.mGift[i]._giftHeight,
					mGR._player._playerX, mGR._player._playerY,
					mGR._player._width)) 
			{
				if (mGR.mGift[i]._giftType == 0) 
				{
					mGR.SoundPlay(4);
					mGR.mGift[i]._giftX = mGR.mGift[i]._giftY = -100.0f;
					mGR._player._banana++;
				} 
				else if (mGR.mGift[i]._giftType == 1) 
				{
					mGR.SoundPlay(4);
					mGR.mGift[i]._giftX = mGR.mGift[i]._giftY = -100.0f;
					mGR._player._laddu++;
				}
			}
		}

		// The finish banner scrolls left with the game speed until it reaches mid-screen. Then the
		// win flag is set and the player gets an extra 50 of vx. While the flag stays set,
		// OnUpdate calls UpdateWin rather than this method, so the boost is applied once.
		if (mGR.completeX > (M.ChangeMaxX / 2.0f)) 
		{
			mGR.completeX -= mGR.GAME_SPPEED;
		} 
		else 
		{

			mGR._player._isPlayerWin = true;
			mGR._player.vx += 50;
			mGR.SoundStop();
		}
	}
	
	void CollisionWithRoundObjects() 
	{
		// Each round obstacle must first pass a broad box the size of its image, then one of three
		// sub-boxes: a central one and two side lobes placed width/3 + 10 to the right and width/3
		// + 15 to the left. Type 3 puts the central box h/6 above its centre and the flipped type
		// 11 puts it h/6 below; both keep the lobes at the same height. The player radius here is
		// a third of the player image width.
		for (int i = 0; i < M.noObstacle; i++) 
		{
			if (mGR.mObstacles[i]._obstacleType == 3
					&& CircRectsOverlap(
							XPos(XCor(mGR.mObstacles[i]._obstacleX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY)),
							mGR.mImg_obstacle[0][3].getWidth() / 2,
							mGR.mImg_obstacle[0][3].getHeight() / 2,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),
							mGR.mImg_player[0].getWidth() / 3)) 
					{	
						
						if (CircRectsOverlap(
								XPos(XCor(mGR.mObstacles[i]._obstacleX)),
								YPos(YCor(mGR.mObstacles[i]._obstacleY
										- mGR.mImg_obstacle[0][3]
												.getHeight() / 6)),
								mGR.mImg_obstacle[0][3].getWidth() / 4,
								mGR.mImg_obstacle[0][3].getHeight() / 4,
								XPos(XCor(mGR._player._playerX)),
								YPos(YCor(mGR._player._playerY)),
								mGR.mImg_player[0].getWidth() / 3)) 
						{
							// A hit here sets screen 7 but leaves the power flags unchanged.
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						}

						if (CircRectsOverlap(
								XPos(XCor(mGR.mObstacles[i]._obstacleX
										+ mGR.mImg_obstacle[0][3]
												.getWidth() / 3 + 10)),
								YPos(YCor(mGR.mObstacles[i]._obstacleY
										- (mGR.mImg_obstacle[0][3]
												.getHeight() / 6 - 10))),
								mGR.mImg_obstacle[0][3].getWidth() / 4,
								mGR.mImg_obstacle[0][3].getHeight() / 4 - 3,
								XPos(XCor(mGR._player._playerX)),
								YPos(YCor(mGR._player._playerY)),
								mGR.mImg_player[0].getWidth() / 3)) 
						{
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						}
						
						
						if (CircRectsOverlap(
								XPos(XCor(mGR.mObstacles[i]._obstacleX
										- (mGR.mImg_obstacle[0][3]
												.getWidth() / 3 + 15))),
								YPos(YCor(mGR.mObstacles[i]._obstacleY
										- (mGR.mImg_obstacle[0][3]
												.getHeight() / 6 - 10))),
								mGR.mImg_obstacle[0][3].getWidth() / 4,
								mGR.mImg_obstacle[0][3].getHeight() / 4 - 3,
								XPos(XCor(mGR._player._playerX)),
								YPos(YCor(mGR._player._playerY)),
								mGR.mImg_player[0].getWidth() / 3)) 
						{
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						}
					}
			if (mGR.mObstacles[i]._obstacleType == 11
					&& CircRectsOverlap(
							XPos(XCor(mGR.mObstacles[i]._obstacleX)),
							YPos(YCor(mGR.mObstacles[i]._obstacleY)),
							mGR.mImg_obstacle[0][3].getWidth() / 2,
							mGR.mImg_obstacle[0][3].getHeight() / 2,
							XPos(XCor(mGR._player._playerX)),
							YPos(YCor(mGR._player._playerY)),
							mGR.mImg_player[0].getWidth() / 3)) {
				if (CircRectsOverlap(
						XPos(XCor(mGR.mObstacles[i]._obstacleX)),
						YPos(YCor(mGR.mObstacles[i]._obstacleY
								+ mGR.mImg_obstacle[0][3].getHeight() / 6)),
						mGR.mImg_obstacle[0][3].getWidth() / 4,
						mGR.mImg_obstacle[0][3].getHeight() / 4,
						XPos(XCor(mGR._player._playerX)),
						YPos(YCor(mGR._player._playerY)),
						mGR.mImg_player[0].getWidth() / 3)) 
				{
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
				}

				if (CircRectsOverlap(
						XPos(XCor(mGR.mObstacles[i]._obstacleX
								+ mGR.mImg_obstacle[0][3].getWidth() / 3 + 10)),
						YPos(YCor(mGR.mObstacles[i]._obstacleY
								- (mGR.mImg_obstacle[0][3].getHeight() / 6 - 10))),
						mGR.mImg_obstacle[0][3].getWidth() / 4,
						mGR.mImg_obstacle[0][3].getHeight() / 4 - 3,
						XPos(XCor(mGR._player._playerX)),
						YPos(YCor(mGR._player._playerY)),
						mGR.mImg_player[0].getWidth() / 3)) {
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
				}
				
				
				if (CircRectsOverlap(
						XPos(XCor(mGR.mObstacles[i]._obstacleX
								- (mGR.mImg_obstacle[0][3]
										.getWidth() / 3 + 15))),
						YPos(YCor(mGR.mObstacles[i]._obstacleY
								- (mGR.mImg_obstacle[0][3]
										.getHeight() / 6 - 10))),
						mGR.mImg_obstacle[0][3].getWidth() / 4,
						mGR.mImg_obstacle[0][3].getHeight() / 4 - 3,
						XPos(XCor(mGR._player._playerX)),
						YPos(YCor(mGR._player._playerY)),
						mGR.mImg_player[0].getWidth() / 3)) 
				{
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
				}
				
			}
		}
	}
	
	void CollsionMonstorFan() 
	{
		// Builds the fan's three blade tips from _monsterRotateAngle, at +60, -68 and +175
		// degrees, and stores them in mGR.x1 to y3. Each tip is (dx(cos t - sin t), dy(cos t + sin
		// t)), which equals (70√2 cos(t+45), 65√2 sin(t+45)): about 99 units out along x and 92
		// along y. At angle 0 the first tip is about (-25.6, 88.8).
		int dx = 70, dy = 65;
		mGR.x1 = (float) (dx * Math.cos(Math.toRadians(_monsterRotateAngle + 60)) - dx
				* Math.sin(Math.toRadians(_monsterRotateAngle + 60)));
		mGR.y1 = (float) (dy * Math.cos(Math.toRadians(_monsterRotateAngle + 60)) + dy
				* Math.sin(Math.toRadians(_monsterRotateAngle + 60)));
		mGR.x2 = (float) (dx * Math.cos(Math.toRadians(_monsterRotateAngle - 68)) - dx
				* Math.sin(Math.toRadians(_monsterRotateAngle - 68)));
		mGR.y2 = (float) (dy * Math.cos(Math.toRadians(_monsterRotateAngle - 68)) + dy
				* Math.sin(Math.toRadians(_monsterRotateAngle - 68)));
		mGR.x3 = (float) (dx * Math.cos(Math.toRadians(_monsterRotateAngle + 175)) - dx
				* Math.sin(Math.toRadians(_monsterRotateAngle + 175)));
		mGR.y3 = (float) (dy * Math.cos(Math.toRadians(_monsterRotateAngle + 175)) + dy
				* Math.sin(Math.toRadians(_monsterRotateAngle + 175)));

		for (int i = 0; i < M.noObstacle; i++) 
		{
			if (mGR.mObstacles[i]._obstacleType == 0) 
			{
				// Each blade is the segment from the tip to the hub, in game units, tested against
				// a player circle of radius Width / 2.
				if (lineIntersectCircle(new Point(mGR.x1
						+ mGR.mObstacles[i]._obstacleX, mGR.y1
						+ mGR.mObstacles[i]._obstacleY),
						new Point(mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY), new Point(
								mGR._player._playerX, mGR._player._playerY),
						mGR._player.Width / 2.0f))
				{
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
				}

				if (lineIntersectCircle(new Point(mGR.x2
						+ mGR.mObstacles[i]._obstacleX, mGR.y2
						+ mGR.mObstacles[i]._obstacleY),
						new Point(mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY), new Point(
								mGR._player._playerX, mGR._player._playerY),
						mGR._player.Width / 2.0f))
				{
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
				}

				if (lineIntersectCircle(new Point(mGR.x3
						+ mGR.mObstacles[i]._obstacleX, mGR.y3
						+ mGR.mObstacles[i]._obstacleY),
						new Point(mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY), new Point(
								mGR._player._playerX, mGR._player._playerY),
						mGR._player.Width / 2.0f)) 
				{
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
				}
			}
		}
	}

	// ********************************* TUTORIAL
	void TutorialLogic() 
	{
		// One tutorial step, run while the player is left of X 700; past that point the tutorial
		// ends. Unlike gameLogic, it uses the fixed course in mGR._obstacles and mGR._gift, tests
		// hits in game units, and sends a hit to the tutorial game-over screen 22.
		if (mGR._player._playerX < 700.0f) 
		{
			mGR.Bg1X += M.BGSPEED / 2.0f;
			mGR.Bg2X += M.BGSPEED / 2.0f;
			mGR.Bg3X += M.BGSPEED;
			mGR.Bg4X += M.BGSPEED;
			if (mGR.Bg1X < -mGR.TX)
				mGR.Bg1X = mGR.Bg2X + mGR.mImg_bgScroll[0].getWidth();
			if (mGR.Bg2X < -mGR.TX)
				mGR.Bg2X = mGR.Bg1X + mGR.mImg_bgScroll[0].getWidth();
			if (mGR.Bg3X < -mGR.TX)
				mGR.Bg3X = mGR.Bg4X + mGR.mImg_bgScroll[0].getWidth();
			if (mGR.Bg4X < -mGR.TX)
				mGR.Bg4X = mGR.Bg3X + mGR.mImg_bgScroll[0].getWidth();

			// A banner stops the tutorial only on the frame its X is exactly 300. It then grants
			// the power that its button explains (the first banner grants none) and clears any
			// active power. With SPEED 5, msg1X goes 700, 695 and so on, and reaches 300 after 80
			// frames; the distance to 300 has to be a whole number of SPEED steps for the stop to
			// happen.
			if (msg1X == 300.0f) 
			{
				_tutorialPause = true;
				mGR._player._isCake = mGR._player._isCandy = mGR._player._isJuice = false;
				mGR._player._isBoost = false;
			} 
			else if (msg2X == 300.0f) 
			{
				_tutorialPause = true;
				mGR._isCandyPowerOn = true;
				mGR._player._isCake = mGR._player._isCandy = mGR._player._isJuice = false;
				mGR._player._isBoost = false;
			} 
			else if (msg3X == 300.0f) 
			{
				_tutorialPause = true;
				mGR._isCakePowerOn = true;
				mGR._player._isCake = mGR._player._isCandy = mGR._player._isJuice = false;
				mGR._player._isBoost = false;
			} 
			else if (msg4X == 300.0f) 
			{
				_tutorialPause = true;
				mGR._isJuicePowerOn = true;
				mGR._player._isCake = mGR._player._isCandy = mGR._player._isJuice = false;
				mGR._player._isBoost = false;
			}
			// Banners move at mGR.SPEED, not at GAME_SPPEED, so cake's slowdown does not affect
			// them.
			msg1X -= mGR.SPEED;
			msg2X -= mGR.SPEED;
			msg3X -= mGR.SPEED;
			msg4X -= mGR.SPEED;

			mGR._player.update();

			// Same power timer as gameLogic, but the blink starts after 200 frames instead of 150.
			if (mGR._player._isCandy || mGR._player._isCake
					|| mGR._player._isJuice) 
			{
				powerCount++;
				if (powerCount > 250)
				{
					mGR._player._isCandy = mGR._player._isCake = mGR._player._isJuice = mGR._player._playerBlinck = mGR._player._isBoost = false;
					M.BGSPEED =-mGR.SPEED;
					mGR.GAME_SPPEED=mGR.SPEED;
				}
					
				else if (powerCount > 200)
					mGR._player._playerBlinck = true;
			} 
			else
				powerCount = 0;

			// Only types 6 and 7 get drop triggers here.
			for (int i = 0; i < mGR._obstacles.length; i++) 
			{
				if (mGR._obstacles[i]._obstacleType == 6
						&& mGR._obstacles[i]._obstacleX
								- mGR._player._playerX < M.ChangeMaxX)
					mGR._obstacles[i].drop = true;

				if (mGR._obstacles[i]._obstacleType == 7
						&& mGR._obstacles[i]._obstacleX
								- mGR._player._playerX < M.ChangeMaxX - 200)
					mGR._obstacles[i].drop = true;

				mGR._obstacles[i].Update();

				// Hit tests run only for obstacles between X 0 and ChangeMaxX + 100, and skip
				// types 0 and 3. Types 5, 12 and 15 use a circle-against-circle test with half the
				// obstacle width as radius. The rest use a box of half the obstacle size against
				// the player radius _width. If there is no hit, a box widened by 10 starts the
				// near-miss smoke once.
				if (!mGR._player._isJuice && mGR._obstacles[i]._obstacleX > 0
						&& mGR._obstacles[i]._obstacleX < M.ChangeMaxX + 100) 
				{
					if (mGR._obstacles[i]._obstacleType != 0
							&& mGR._obstacles[i]._obstacleType != 3) 
					{
						if (mGR._obstacles[i]._obstacleType == 5
								|| mGR._obstacles[i]._obstacleType == 12
								|| mGR._obstacles[i]._obstacleType == 15) 
						{
							if (CirCir(mGR._player._playerX,
									mGR._player._playerY,
									mGR._player._width - 10,
									mGR._obstacles[i]._obstacleX,
									mGR._obstacles[i]._obstacleY,
									mGR._obstacles[i]._obstacleWidth / 2.0f)) {
								M.GameScreen = 22;
								mGR._player._playerTouchObj = true;
								mGR._player._playerCollisionImage = 0;
							}
						} 
						else if (CircRectsOverlap(
								mGR._obstacles[i]._obstacleX,
								mGR._obstacles[i]._obstacleY,
								mGR._obstacles[i]._obstacleWidth / 2.0f,
								mGR._obstacles[i]._obstacleHeight / 2.0f,
								mGR._player._playerX, mGR._player._playerY,

								mGR._player._width)) 
						{
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 22;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
						} 
						else if (CircRectsOverlap(
								mGR._obstacles[i]._obstacleX,
								mGR._obstacles[i]._obstacleY,
								mGR._obstacles[i]._obstacleWidth / 2.0f,
								mGR._obstacles[i]._obstacleHeight / 2.0f,
								mGR._player._playerX, mGR._player._playerY,
								mGR._player._width + 10)
								&& !mGR._player._playerTouchCornerOfObj) {
							mGR._player._smokeY = mGR._player._playerY
									+ (mGR.mImg_player[0].getHeight() / 4);
							mGR._player._smokeX = mGR._player._playerX
									- mGR.mImg_player[0].getWidth() / 4;
							mGR._player._playerDieAniCount = 0;
							mGR._player._playerTouchCornerOfObj = true;
						}
					}
				}
			}

			for (int i = 0; i < mGR._gift.length; i++) 
			{
				// Gifts are picked up as in gameLogic, but without the pickup sound.
				mGR._gift[i].Update();
				if (CircRectsOverlap(mGR._gift[i]._giftX, mGR._gift[i]._giftY,
						mGR._gift[i]._giftWidth, mGR._gift[i]._giftHeight,
						mGR._player._playerX, mGR._player._playerY,
						mGR._player._width)) 
						{
					if (mGR._gift[i]._giftType == 0) 
					{
						mGR._gift[i]._giftX = mGR._gift[i]._giftY = -100.0f;
						mGR._player._banana++;
					} 
					else if (mGR._gift[i]._giftType == 1)
					{
						mGR._gift[i]._giftX = mGR._gift[i]._giftY = -100.0f;
						mGR._player._laddu++;
					}
				}
			}

			if (M.GameScreen == 22) {
				mGR.SoundStop();
				mGR.SoundPlay(3);
			}

			// Once the finish banner reaches mid-screen, the player is pushed 50 units right per
			// frame, which soon carries them past X 700 and ends the tutorial.
			if (mGR.completeX > (M.ChangeMaxX / 2.0f)) 
			{
				mGR.completeX -= mGR.GAME_SPPEED;
			} 
			else 
			{

				mGR._player._isPlayerWin = true;
				mGR._player._playerX += 50;
			}
		} 
		else 
		{
			// Leaving the tutorial stops sound, resets the menu, marks menu item 1 and drops the
			// powers the tutorial granted.
			mGR.SoundStop();
			initMenu();
			M.GameScreen = 1;
			mGR.mMenuSel = 1;
			mGR._isCakePowerOn = mGR._isLadduPowerOn = mGR._isJuicePowerOn = mGR._isCandyPowerOn = false;
		}
	}

	void DrawTutorial(Graphics gl) 
	{
		// Draws the tutorial: far background, course obstacles, gifts and banners, launch pad,
		// finish banner, player, ground and power panel. Counter paces the animation here,
		// advancing obstacle frames every 4th call and player frames every 3rd.
		Counter++;
		if (Counter % 4 == 0)
			_obstacleAniCount++;
		if (Counter % 3 == 0)
			playerCount++;

		gl.drawImage(mGR.mImg_bgScroll[0], (int) mGR.Bg1X, YPos(0),
				Graphics.LEFT | Graphics.VCENTER);
		gl.drawImage(mGR.mImg_bgScroll[0], (int) mGR.Bg2X, YPos(0),
				Graphics.LEFT | Graphics.VCENTER);

		// ******** Draw OBSTACLE
		DrawObstaclesTutorial(gl);
		// ******** Draw GIFT
		DrawGiftTutorial(gl);

		if ((mGR._player._launchPadX > -200)
				&& (mGR._player._launchPadX < (M.ChangeMaxX / 4.0f)))
			DrawTexture(gl, mGR.mImg_Launchpad, mGR._player._launchPadX,
					mGR._player._launchPadY);

		if ((mGR.completeX > -200)
				&& (mGR.completeX < (M.ChangeMaxX + 200)))
			DrawTexture(gl, mGR.mImg_MissionComplete, mGR.completeX,
					M.ChangeMaxY / 2.0f);

		// ******************PLAYER CHARACTER DRAW
		// *******************************
		if (M.GameScreen == 7)
		{
			if (Counter % 2 == 0)
				mGR._player._playerDieAniCount++;
			if (mGR._player._playerTouchUp) {
				DrawTexture(gl,
						mGR.mImg_player[mGR._player._playerCollisionImage],
						mGR._player._playerX, mGR._player._playerY);
				DrawTexture(
						gl,
						mGR.mImg_spark[mGR._player._playerDieAniCount
								% mGR.mImg_spark.length],
						mGR._player._playerX
								- mGR.mImg_player[0].getWidth() / 2,
						mGR._player._playerY
								- mGR.mImg_player[0].getHeight() / 2);
			} 
			else if (mGR._player._playerTouchObj) {
				DrawTexture(gl,
						mGR.mImg_player[mGR._player._playerCollisionImage],
						mGR._player._playerX, mGR._player._playerY);
				DrawTexture(
						gl,
						mGR.mImg_spark[mGR._player._playerDieAniCount
								% mGR.mImg_spark.length],
						mGR._player._playerX
								- mGR.mImg_player[0].getWidth() / 2,
						mGR._player._playerY
								- mGR.mImg_player[0].getHeight() / 2);
			}
		} 
		else if (mGR._player._isJuice) // *******JUICE PALYER
		{
			// A juiced player in the tutorial uses the mImg_playerMotaTrans frames at _playerScal.
			drawImgScale(gl, mGR.mImg_playerMotaTrans[
				                 playerCount % mGR.mImg_playerMotaTrans.length],
			                 mGR._player._playerScal,
					XCor(mGR._player._playerX), YCor(mGR._player._playerY));
		} 
		else if (mGR._player._isCake) // ************CAKE BOSS PLAYER IMAGE
		{
			if (mGR._player._isJuice) {
				drawImgScale(gl, mGR.mImg_playerTrans[
			                 playerCount % mGR.mImg_playerTrans.length],
			                 mGR._player._playerScal,
						XCor(mGR._player._playerX), YCor(mGR._player._playerY));
			} else
				DrawTexture(gl,
						mGR.mImg_playerMota[playerCount
								% mGR.mImg_playerMota.length],
						mGR._player._playerX, mGR._player._playerY);
		} 
		else 
			// **************NORMAL PLAYER IMAGE
			drawImgScale(gl, mGR.mImg_player[playerCount
					% mGR.mImg_player.length],
					mGR._player._playerScal, XCor(mGR._player._playerX),
					YCor(mGR._player._playerY));


		// Near the end of a power, the plain player frame is drawn on top on every other aniCount,
		// so the sprite flickers between its power look and its normal look.
		if (mGR._player._playerBlinck) 
			if (mGR._player.aniCount % 2 == 0)
				drawImgScale(gl, mGR.mImg_player[playerCount
						% mGR.mImg_player.length],
						mGR._player._playerScal, XCor(mGR._player._playerX),
						YCor(mGR._player._playerY));

		if (mGR._player._playerTouchCornerOfObj) 
		{
		}

		// ************************DRAW GROUND IMAGE
		if (mGR.Bg3X < mGR.mMaxX) 
		{
			// Ground strips are drawn only while their left edge is left of the screen's right
			// edge. mImg_forGround1 is centred a quarter of its height above the bottom edge, and
			// mImg_forGround1R a quarter below the top.
			gl.drawImage(mGR.mImg_forGround1, (int) mGR.Bg3X, mGR.mMaxY
					- (mGR.mImg_forGround1.getHeight() / 4),
					Graphics.LEFT | Graphics.VCENTER);
			gl.drawImage(mGR.mImg_forGround1R, (int) mGR.Bg3X,
					mGR.mImg_forGround1.getHeight() / 4,
					Graphics.LEFT | Graphics.VCENTER);
		}

		if (mGR.Bg4X < mGR.mMaxX) 
		{
			gl.drawImage(mGR.mImg_forGround1, (int) mGR.Bg4X, mGR.mMaxY
					- (mGR.mImg_forGround1.getHeight() / 4),
					Graphics.LEFT | Graphics.VCENTER);
			gl.drawImage(mGR.mImg_forGround1R, (int) mGR.Bg4X,
					mGR.mImg_forGround1.getHeight() / 4,
					Graphics.LEFT | Graphics.VCENTER);
		}
		DrawPowerPanel(gl);

		// BgSoundPlay(0) is called on every frame the tutorial screen shows.
		if (M.GameScreen == 16)
			mGR.BgSoundPlay(0);
	}

	boolean HandleTutorial(int event, int x, int y) 
	{

		// Tutorial touches work like HandleGame, without the pause button or sounds. Any event-0
		// touch lifts a banner pause and starts the player rising, and the laddu button acts on
		// event 0. The candy, cake and juice buttons act on event 2, and only if the tutorial
		// granted that power. A button is hit when the touch lies within half its width plus 5
		// pixels of its centre.
		float y1;
		y1 = -0.9f;
		if (event == 0) {
			if (_tutorialPause)
				_tutorialPause = false;
			if (!mGR._player._isPlayerWin) 
			{
				// vy is capped at 4.5 when the rise starts and at -4.5 on release, which bounds
				// the velocity carried into each change of direction.
				if (mGR._player.vy > 4.5f)
					mGR._player.vy = 4.5f;
				mGR._player._isPlayerUp = true;
				if (CirCir(XPos(-1 + 0.12f), YPos(y1),
						mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) 
				{
					if (mGR._player._laddu > 0) 
					{
						mGR._player._laddu--;
						mGR._player._isBoost = true;
						mGR._isLadduPowerOn = false;
						_tutorialPause = false;
						mGR._player.vx = 5.0f;
					}
				}
			}
		}

		if (event == 2) 
		{

			if (mGR._player.vy < -4.5f)
				mGR._player.vy = -4.5f;
			mGR._player._isPlayerUp = false;

			if (CirCir(XPos(-1 + 0.37f), YPos(y1),
					mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) {
				if (mGR._isCandyPowerOn) {
					mGR._player._isCandy = true;
					_tutorialPause = false;
					mGR._isCandyPowerOn = false;
					powerCount = 0;
				}
			}

			if (CirCir(XPos(-1 + 0.62f), YPos(y1),
					mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) {
				if (mGR._isCakePowerOn) {
					mGR._player._isCake = true;
					mGR._isCakePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
					// Cake halves both the game speed and the background speed until the power
					// timer resets them from mGR.SPEED. With SPEED 6, GAME_SPPEED goes from 6 to 3
					// and BGSPEED from -6 to -3.
					mGR.GAME_SPPEED=mGR.GAME_SPPEED/2.0f;
					M.BGSPEED /= 2.0f;
				}
			}

			if (CirCir(XPos(-1 + 0.87f), YPos(y1),
					mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) {
				if (mGR._isJuicePowerOn) {
					mGR._player._isJuice = true;
					mGR._isJuicePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
				}
			}
		}

		return true;
	}

	void DrawObstaclesTutorial(Graphics gl) {
		// Draws the tutorial obstacles between X -50 and ChangeMaxX + 100. Types 6 and 7 show
		// frame 0 while their Y is less than half their image height, then cycle through three
		// frames.
		for (int i = 0; i < mGR._obstacles.length; i++) 
		{
			if (mGR._obstacles[i]._obstacleX > -50
					&& mGR._obstacles[i]._obstacleX < (M.ChangeMaxX + 100)) {
				{
					switch (mGR._obstacles[i]._obstacleType) {
					case 1:
						DrawTexture(gl, mGR.mImg_obstacle[0][1],
								mGR._obstacles[i]._obstacleX,
								mGR._obstacles[i]._obstacleY);
						break;

					case 4:
						DrawTexture(gl, mGR.mImg_obstacle[0][4],
								mGR._obstacles[i]._obstacleX,
								mGR._obstacles[i]._obstacleY);
						break;

					case 5:
						DrawTexture(gl, mGR.mImg_obstacle[0][5],
								mGR._obstacles[i]._obstacleX,
								mGR._obstacles[i]._obstacleY);
						break;

					case 6:
						DrawTexture(
								gl,
								mGR.mImg_MonsterPlant[mGR._obstacles[i]._obstacleY < (mGR.mImg_MonsterPlant[0]
										.getHeight() / 2) ? 0
										: _obstacleAniCount % 3],
								mGR._obstacles[i]._obstacleX,
								mGR._obstacles[i]._obstacleY);
						break;

					case 7:
						DrawTexture(
								gl,
								mGR.mImg_Monkey[mGR._obstacles[i]._obstacleY < (mGR.mImg_Monkey[0]
										.getHeight() / 2) ? 0
										: _obstacleAniCount % 3],
								mGR._obstacles[i]._obstacleX,
								mGR._obstacles[i]._obstacleY);
						break;


					case 10:

						drawImg(gl, mGR.rotateImage(
								mGR.mImg_obstacle[0][4], 180),
								XCor(mGR._obstacles[i]._obstacleX),
								YCor(mGR._obstacles[i]._obstacleY));
						break;

					}
				}
			}
		}
	}

	void DrawGiftTutorial(Graphics gl) 
	{

		// Draws tutorial gifts between X -50 and ChangeMaxX, then each banner with its text while
		// it is within 200 units of the screen.
		for (int i = 0; i < mGR._gift.length; i++) 
		{
			if (mGR._gift[i]._giftX > -50
					&& mGR._gift[i]._giftX < M.ChangeMaxX) {
				switch (mGR._gift[i]._giftType) {
				case 0:
					DrawTexture(gl, mGR.mImg_gift[0], mGR._gift[i]._giftX,
							mGR._gift[i]._giftY);
					break;
				case 1:
					DrawTexture(gl, mGR.mImg_gift[1], mGR._gift[i]._giftX,
							mGR._gift[i]._giftY);
					break;

				}
			}
		}

		// Draw Tutorial Text
		if ((msg1X > -200) && (msg1X < (M.ChangeMaxX + 200))) {
			DrawTexture(gl, mGR.mImg_Tutorialpatti, msg1X,
					M.ChangeMaxY / 2.0f);
			DrawTexture(gl, mGR.mImg_TutorialText[0], msg1X,
					M.ChangeMaxY / 2.0f);
		}

		if ((msg2X > -200) && (msg2X < (M.ChangeMaxX + 200))) {
			DrawTexture(gl, mGR.mImg_Tutorialpatti, msg2X,
					M.ChangeMaxY / 2.0f);
			DrawTexture(gl, mGR.mImg_TutorialText[1], msg2X,
					M.ChangeMaxY / 2.0f);
		}

		if ((msg3X > -200) && (msg3X < (M.ChangeMaxX + 200))) {
			DrawTexture(gl, mGR.mImg_Tutorialpatti, msg3X,
					M.ChangeMaxY / 2.0f);
			DrawTexture(gl, mGR.mImg_TutorialText[2], msg3X,
					M.ChangeMaxY / 2.0f);
		}

		if ((msg4X > -200) && (msg4X < (M.ChangeMaxX + 200))) {
			DrawTexture(gl, mGR.mImg_Tutorialpatti, msg4X,
					M.ChangeMaxY / 2.0f);
			DrawTexture(gl, mGR.mImg_TutorialText[3], msg4X,
					M.ChangeMaxY / 2.0f);
		}

	}

	void DrawPowerPanel(Graphics gl) 
	{

		// Draws the HUD: laddu meter, the four power buttons, the banana count and, on the ready
		// screen 10, the tap-to-start image. The buttons sit at x -1 + 0.12, 0.37, 0.62 and 0.87,
		// y -0.9, the same points HandleGame and HandleTutorial test, so moving a button means
		// changing both places.
		float dx, y;
		int Laddu = 0;

		// ***************************POWER PANEL
		// UPDATE*****************************
		y = -0.9f;
		drawImg(gl, mGR.mImg_PowerBar, -0.7f, 0.95f);
		Laddu = mGR._player._laddu;
		// The meter shows at most 4 segments, so 6 laddus still fill only 4.
		if (mGR._player._laddu > 4)
			Laddu = 4;
		for (int i = 0; i < Laddu; i++) 
		{
			drawImg(gl, mGR.mImg_PowerFill[i % mGR.mImg_PowerFill.length],
					-0.91f + i * 0.15f, 0.95f);
		}

		dx = 0.12f;
		// Each button uses image 0 when it can be used and image 1 when it is spent or not bought.
		drawImg(gl, mGR.mImg_ButtonShop[(mGR._player._laddu > 0) ? 0 : 1],
				-1 + dx, y);
		drawImg(gl, mGR.mImg_Laddu[(mGR._player._laddu > 0) ? 0 : 1], -1 + dx,
				y);


		dx = 0.37f;
		drawImg(gl, mGR.mImg_ButtonShop[(mGR._isCandyPowerOn) ? 0 : 1],
				-1 + dx, y);
		drawImg(gl, mGR.mImg_Candy[mGR._isCandyPowerOn ? 0 : 1], -1 + dx, y);

		dx = 0.62f;
		drawImg(gl, mGR.mImg_ButtonShop[(mGR._isCakePowerOn) ? 0 : 1],
				-1 + dx, y);
		drawImg(gl, mGR.mImg_Cake[mGR._isCakePowerOn ? 0 : 1], -1 + dx, y);

		dx = 0.87f;
		drawImg(gl, mGR.mImg_ButtonShop[(mGR._isJuicePowerOn) ? 0 : 1],
				-1 + dx, y);
		drawImg(gl, mGR.mImg_Juice[(mGR._isJuicePowerOn) ? 0 : 1], -1 + dx, y);

		// ************DRAW BANANA
		// ************************************************
		drawImg(gl, mGR.mImg_BananaBox, 0.7f, 0.9f);
		drawImg(gl, mGR.mImg_gift[0], 0.55f, 0.9f);
		drawNumber(gl, mGR._player._banana, XPos(0.75f), YPos(0.9f));

		if (M.GameScreen == 10)
			drawImg(gl, mGR.mImg_TapToStart, -0.4f, 0.2f);


	}
// ****************************** GAME UPDATE LOGIC
	void OnUpdate() {
		// Advances state for the current screen after drawing. Gameplay (7 and 11) takes one of
		// three paths: UpdateWin once the level is won, gameLogic while alive, and UpdateLoss
		// after a hit. The tutorial runs unless a banner has paused it, and the shop advances its
		// slide. Every other screen, including the ready screen 10, runs only the menu slides and
		// idle animation.
		switch (M.GameScreen) {

		case 7:
		case 11:
			Counter++;
			// playerCount advances every 2nd frame, so player frames change at half the frame
			// rate.
			if (Counter % 2 == 0)
				playerCount++;
			if (mGR._player._isPlayerWin)
				mGR._player.UpdateWin();
			else if (!mGR._player._playerTouchUp
					&& !mGR._player._playerTouchDown
					&& !mGR._player._playerTouchObj)
				gameLogic();
			else
				mGR._player.UpdateLoss();
			break;

		case 16:
			if (!_tutorialPause)
				TutorialLogic();
			break;
		case 13:
			if (moveShop)
				UpdateMoveShop();
			break;
		default:
			if (moveWorld || moveHelp || moveMenu ||  moveSetting)
				UpdateMove();
			if (angle > 360)
				angle = 0;
			if (!_worldPress)
				angle += 1.0f;

			Counter += 1;
			if (Counter % 20 == 0)
				animationCount++;
			break;
		}
	}

	void UpdateMove() 
	{
		// Animates the world carousel and, further down, the menu, help and settings slides. Each
		// frame the cards move by update, which then falls by 0.005. From 0.225 the cards have
		// moved 0.225, 0.445 and so on, passing 1.5 on the 8th frame; they then snap to the target
		// layout and update is set to 0, which ends the slide. If update drops below 0 it becomes
		// 0.01, so a slide keeps crawling until it snaps.
		if (rightPress) {
			_worldX -= update;
			_worldX1 -= update;
			_worldX2 -= update;
			update -= 0.005f;
			if (update < 0)
				update = 0.01f;
			// Size passes from the outgoing card to the incoming one at 0.054 per frame, and the
			// snap sets the incoming card to exactly 1.0.
			if (_worldScale1 > 0.08f) 
			{
				_worldScale1 -= 0.054f;
				_worldScale2 += 0.054f;
			} 
			else if (_worldScale2 > 0.08f) 
			{
				_worldScale2 -= 0.054f;
				_worldScale3 += 0.054f;
			}
			// The target comes from mGR.WorldofLevels, which HandleWorld has already changed: 1
			// stops with card 1 centred, 2 with card 2 centred.
			if (_worldX < -1.5f && mGR.WorldofLevels == 1) 
			{
				_worldX = -1.5f;
				_worldX1 = 0.0f;
				_worldX2 = 1.5f;
				_worldScale2 = 1.0f;
				update = 0.0f;
			}
			if (_worldX1 < -1.5f && mGR.WorldofLevels == 2) 
			{
				_worldX = -3.0f;
				_worldX1 = -1.5f;
				_worldX2 = 0.0f;
				_worldScale3 = 1.0f;
				update = 0.0f;
			}			
			// update reaches 0 through the snap; that ends the slide and shows the arrows again.
			if (update == 0) {
				rightPress = false;
				showArrows = true;
				moveWorld = false;
			}
		} 
		else if (leftPress) 
		{
			_worldX += update;
			_worldX1 += update;
			_worldX2 += update;
			update -= 0.005f;
			if (update < 0)
				update = 0.01f;
			if (_worldScale3 > 0.08f) 
			{
				_worldScale3 -= 0.054f;
				_worldScale2 += 0.054f;
			} 
			else if (_worldScale2 > 0.08f)
			{
				_worldScale2 -= 0.054f;
				_worldScale1 += 0.054f;
			}
			if (_worldX1 > 1.5f && mGR.WorldofLevels == 0) 
			{
				_worldX = 0.0f;
				_worldX1 = 1.5f;
				_worldX2 = 3.0f;
				_worldScale1 = 1.0f;
				update = 0.0f;
			}
			if (_worldX2 > 1.5f && mGR.WorldofLevels == 1) 
			{
				_worldX = -1.5f;
				_worldX1 = 0.0f;
				_worldX2 = 1.5f;
				_worldScale2 = 1.0f;
				update = 0.0f;
			}			
			
			if (update == 0) 
			{
				leftPress = false;
				showArrows = true;
				moveWorld = false;
			}
		}
		if (_worldScale1 > 1.0f)
			_worldScale1 = 1.0f;
		if (_worldScale2 > 1.0f)
			_worldScale2 = 1.0f;
		// The clamps keep the card scales at most 1.0. The help/settings branch below is the else
		// of this _worldScale3 clamp, so it runs on frames where _worldScale3 did not need
		// clamping.
		if (_worldScale3 > 1.0f)
			_worldScale3 = 1.0f;

		else if (moveHelp || moveSetting)
		{
			// The menu backdrop slides left toward -1.7 while the help or settings backdrop, drawn
			// at MenuX + 1.7, slides in, and the two trade scale at 0.034 per frame. On arrival
			// the incoming backdrop snaps to scalImg, and the screen becomes 3 for help or 2 for
			// settings.
			MenuX -= update;
			update -= 0.005f;
			if (update < 0)
				update = 0.01f;
			
			if (_menuScal > 0.05f)
			{
				_menuScal -= 0.034f;
				if (moveHelp)
					_helpScal += 0.034f;
				else
				_settingBgScale += 0.034f;
			}
			if (MenuX <= -1.7f) {
				MenuX = -1.7f;
				update = 0.0f;
				if (moveHelp) 
				{
					_helpScal = scalImg;
					moveHelp = false;
					M.GameScreen = 3;
				} 
				else 
				{
					_settingBgScale = scalImg;
					moveSetting = false;
					M.GameScreen = 2;
				}
			}

		} 
		else if (moveMenu) 
		{
			// On the way back, MenuX rises from -1.7 and, starting from update 0.225, reaches 0 on
			// the 9th frame (it is at -0.04 after 8). The menu screen 1 then takes over.
			MenuX += update;
			update -= 0.005f;
			if (update < 0)
				update = 0.01f;
			
			if (_helpScal > 0.05f) 
			{
				_helpScal -= 0.034f;
				_menuScal += 0.034f;
			}

			else if (_settingBgScale > 0.05f) {
				_settingBgScale -= 0.034f;
				_menuScal += 0.034f;
			}

			if (MenuX + 1.7f >= 1.7f) {
				MenuX = 0.0f;
				_menuScal = scalImg;
				update = 0.0f;
				M.GameScreen = 1;

				moveMenu = false;
			}
		}

		// Backdrop scales are clamped to 1.0 whichever branch ran.
		if (_helpScal > 1.0f)
			_helpScal = 1.0f;
		if (_settingBgScale > 1.0f)
			_settingBgScale = 1.0f;
		if (_menuScal > 1.0f)
			_menuScal = 1.0f;
	}

	void UpdateMoveShop() 
	{
		// The shop pages slide like the world carousel, with their own numbers. HandleGameShop
		// starts the slide at 0.125, the step floors at 0.03, and scale moves 0.044 per frame.
		// From 0.125 the pages move 0.125, 0.245 and so on, passing 1.5 on the 19th frame, when
		// the page named by move snaps to the centre.
		if (rightPress) 
		{
			_shopX1 -= update;
			_shopX2 -= update;
			_shopX3 -= update;
			update -= 0.005f;
			if (update < 0)
				update = 0.03f;
			if (_shopScale1 > 0.05f) 
			{
				_shopScale1 -= 0.044f;
				_shopScale2 += 0.044f;
			} 
			else if (_shopScale2 > 0.05f)
			{
				_shopScale2 -= 0.044f;
				_shopScale3 += 0.044f;
			}
			if (_shopX1 < -1.5 && move == 1) 
			{
				_shopX1 = -1.5f;
				_shopX2 = 0.0f;
				_shopX3 = 1.5f;
				_shopScale2 = 1.0f;
				update = 0.0f;
			}
			if (_shopX2 < -1.5f && move == 2)
			{
				_shopX1 = -3.0f;
				_shopX2 = -1.5f;
				_shopX3 = 0.0f;
				_shopScale3 = 1.0f;
				update = 0.0f;
			}
			if (update == 0.0f) 
			{
				rightPress = false;
				showArrows = true;
				moveShop = false;
			}
		} 
		else if (leftPress) 
		{
			_shopX1 += update;
			_shopX2 += update;
			_shopX3 += update;
			update -= 0.005f;
			if (update < 0)
				update = 0.03f;
			if (_shopScale3 > 0.05f)
			{
				_shopScale3 -= 0.044f;
				_shopScale2 += 0.044f;
			} 
			else if (_shopScale2 > 0.05f)
			{
				_shopScale2 -= 0.044f;
				_shopScale1 += 0.044f;
			}
			if (_shopX2 > 1.5f && move == 0) 
			{
				_shopX1 = 0.0f;
				_shopX2 = 1.5f;
				_shopX3 = 3.0f;
				_shopScale1 = 1.0f;
				update = 0.0f;
			}
			if (_shopX3 > 1.5f && move == 1)
			{
				_shopX1 = -1.5f;
				_shopX2 = 0.0f;
				_shopX3 = 1.5f;
				_shopScale2 = 1.0f;
				update = 0.0f;
			}
			if (update == 0.0f) 
			{
				leftPress = false;
				showArrows = true;
				moveShop = false;
			}
		}
		if (_shopScale1 > 1.0f)
			_shopScale1 = 1.0f;
		if (_shopScale2 > 1.0f)
			_shopScale2 = 1.0f;
		if (_shopScale3 > 1.0f)
			_shopScale3 = 1.0f;
	}

	// ############################ GAME DRAW
	void DrawGamePlay(Graphics gl) 
	{
		// Draws a gameplay frame: far background and ground (only for levels above 0), obstacles,
		// gifts, launch pad, finish banner, player, pause button and HUD. The player image is
		// chosen in priority order: collision frame with spark on screen 7, then juice frames,
		// then cake frames, then normal frames, with the blink overlay on top.
		gameCount++;
		if (gameCount % 4 == 0)
			_obstacleAniCount++;

		if (mGR.LevelNo > 10) 
		{
			if (mGR.Bg1X < mGR.mMaxX)
				gl.drawImage(mGR.mImg_bgScroll[0], (int) mGR.Bg1X, YPos(0),
						Graphics.LEFT | Graphics.VCENTER);
			if (mGR.Bg2X < mGR.mMaxX)
				gl.drawImage(mGR.mImg_bgScroll[0], (int) mGR.Bg2X, YPos(0),
						Graphics.LEFT | Graphics.VCENTER);
		} 
		else if (mGR.LevelNo > 0) 
		{
			if (mGR.Bg1X < mGR.mMaxX)
				gl.drawImage(mGR.mImg_bgScroll[0], (int) mGR.Bg1X, YPos(0),
						Graphics.LEFT | Graphics.VCENTER);
			if (mGR.Bg2X < mGR.mMaxX)
				gl.drawImage(mGR.mImg_bgScroll[0], (int) mGR.Bg2X, YPos(0),
						Graphics.LEFT | Graphics.VCENTER);
		}

		// ******** Draw OBSTACLE
		DrawObstacles(gl);
		// ******** Draw GIFT
		DrawGift(gl);

		if ((mGR._player._launchPadX > -200)
				&& (mGR._player._launchPadX < M.ChangeMaxX + 100))
			DrawTexture(gl, mGR.mImg_Launchpad, mGR._player._launchPadX,
					mGR._player._launchPadY);

		if ((mGR.completeX > -200)
				&& (mGR.completeX < (M.ChangeMaxX + 200)))
			DrawTexture(gl, mGR.mImg_MissionComplete, mGR.completeX,
					M.ChangeMaxY / 2.0f);

		// ******************PLAYER CHARACTER DRAW
		// *******************************
		if (M.GameScreen == 7)
		{
			// The spark cycles through mImg_spark every 2nd frame, drawn half a player size up and
			// to the left of the player centre.
			if (gameCount % 2 == 0)
				mGR._player._playerDieAniCount++;
			if (mGR._player._playerTouchUp) 
			{
				DrawTexture(gl,
						mGR.mImg_player[mGR._player._playerCollisionImage],
						mGR._player._playerX, mGR._player._playerY);
				DrawTexture(
						gl,
						mGR.mImg_spark[mGR._player._playerDieAniCount
								% mGR.mImg_spark.length],
						mGR._player._playerX
								- mGR.mImg_player[0].getWidth() / 2,
						mGR._player._playerY
								- mGR.mImg_player[0].getHeight() / 2);
			} 
			else if (mGR._player._playerTouchObj) 
			{
				DrawTexture(gl,
						mGR.mImg_player[mGR._player._playerCollisionImage],
						mGR._player._playerX, mGR._player._playerY);
				DrawTexture(
						gl,
						mGR.mImg_spark[mGR._player._playerDieAniCount
								% mGR.mImg_spark.length],
						mGR._player._playerX
								- mGR.mImg_player[0].getWidth() / 2,
						mGR._player._playerY
								- mGR.mImg_player[0].getHeight() / 2);
			}
		} 
		else if (mGR._player._isJuice) // *******JUICE PALYER
		{
			// During play a juiced player uses mImg_playerTrans; the tutorial uses
			// mImg_playerMotaTrans instead.
			drawImgScale(gl, mGR.mImg_playerTrans[playerCount
					% mGR.mImg_playerTrans.length],
					mGR._player._playerScal, XCor(mGR._player._playerX),
					YCor(mGR._player._playerY));
		} 
		else if (mGR._player._isCake) // ************CAKE BOSS PLAYER IMAGE
		{
			if (mGR._player._isJuice) {
				drawImgScale(gl, mGR.mImg_playerTrans[playerCount
						% mGR.mImg_playerTrans.length],
						mGR._player._playerScal, XCor(mGR._player._playerX),
						YCor(mGR._player._playerY));
			} else
				DrawTexture(gl,
						mGR.mImg_playerMota[playerCount
								% mGR.mImg_playerMota.length],
						mGR._player._playerX, mGR._player._playerY);
		} 
		else 
			// **************NORMAL PLAYER IMAGE
			drawImgScale(gl, mGR.mImg_player[playerCount
					% mGR.mImg_player.length],
					mGR._player._playerScal, XCor(mGR._player._playerX),
					YCor(mGR._player._playerY));


		if (mGR._player._playerBlinck) 
			if (mGR._player.aniCount % 2 == 0)
				drawImgScale(gl, mGR.mImg_player[playerCount
						% mGR.mImg_player.length],
						mGR._player._playerScal, XCor(mGR._player._playerX),
						YCor(mGR._player._playerY));


		// ************************DRAW GROUND IMAGE
		if (mGR.LevelNo > 10) 
		{
			if (mGR.Bg3X < mGR.mMaxX) 
			{
				gl.drawImage(mGR.mImg_forGround1, (int) mGR.Bg3X, mGR.mMaxY
						- (mGR.mImg_forGround1.getHeight() / 4),
						Graphics.LEFT | Graphics.VCENTER);
				gl.drawImage(mGR.mImg_forGround1R, (int) mGR.Bg3X,
						mGR.mImg_forGround1.getHeight() / 4,
						Graphics.LEFT | Graphics.VCENTER);
			}
			if (mGR.Bg4X < mGR.mMaxX) 
			{
				gl.drawImage(mGR.mImg_forGround1, (int) mGR.Bg4X, mGR.mMaxY
						- (mGR.mImg_forGround1.getHeight() / 4),
						Graphics.LEFT | Graphics.VCENTER);
				gl.drawImage(mGR.mImg_forGround1R, (int) mGR.Bg4X,
						mGR.mImg_forGround1.getHeight() / 4,
						Graphics.LEFT | Graphics.VCENTER);
			}
		} 
		else if (mGR.LevelNo > 0) 
		{
			if (mGR.Bg3X < mGR.mMaxX) 
			{
				gl.drawImage(mGR.mImg_forGround1, (int) mGR.Bg3X, mGR.mMaxY
						- (mGR.mImg_forGround1.getHeight() / 4),
						Graphics.LEFT | Graphics.VCENTER);
				gl.drawImage(mGR.mImg_forGround1R, (int) mGR.Bg3X,
						mGR.mImg_forGround1.getHeight() / 4,
						Graphics.LEFT | Graphics.VCENTER);
			}
			if (mGR.Bg4X < mGR.mMaxX) 
			{
				gl.drawImage(mGR.mImg_forGround1, (int) mGR.Bg4X, mGR.mMaxY
						- (mGR.mImg_forGround1.getHeight() / 4),
						Graphics.LEFT | Graphics.VCENTER);
				gl.drawImage(mGR.mImg_forGround1R, (int) mGR.Bg4X,
						mGR.mImg_forGround1.getHeight() / 4,
						Graphics.LEFT | Graphics.VCENTER);
			}
		}

		// ###############pause button
		drawImg(gl, mGR.mImg_Pause, 0.8f, -0.85f);
		// HandleGame sets mMenuSel to 1 while the pause button is held.
		if (mGR.mMenuSel == 1)
			drawImgScale(gl, mGR.mImg_Pause, 1.2f, 0.8f, -0.85f);

		// ************************POWER PANEL
		DrawPowerPanel(gl);

		// BgSoundPlay(0) is called on every frame of active play (screen 11).
		if (M.GameScreen == 11)
			mGR.BgSoundPlay(0);
	}

	void DrawObstacles(Graphics gl) 
	{
		// ******** Draw OBSTACLE
		if (mGR.LevelNo > 10)
			world = 0;
		else
			world = 0;
		// Draws each obstacle within 200 units of the screen according to its type. Fans (0) and
		// spinning types 12 and 13 turn by _monsterRotateAngle, and type 5 turns the other way.
		// The flipped types 10 and 11 are the bar and round images turned 180 degrees. Types 6, 7
		// and 8 show frame 0 while their Y is less than half their image height, then cycle
		// through three frames.
		for (int i = 0; i < M.noObstacle; i++) 
		{
			if (mGR.mObstacles[i]._obstacleX > -200
					&& mGR.mObstacles[i]._obstacleX < (M.ChangeMaxX + 200)) 
			{
				{
					switch (mGR.mObstacles[i]._obstacleType) 
					{
					case 0:
						drawImg(gl, mGR.rotateImage(
								mGR.mImg_obstacle[world][0],
								_monsterRotateAngle),
								XCor(mGR.mObstacles[i]._obstacleX),
								YCor(mGR.mObstacles[i]._obstacleY));
												
						break;

					case 1:
						DrawTexture(gl, mGR.mImg_obstacle[world][1],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;

					case 2:
						DrawTexture(gl, mGR.mImg_obstacle[world][2],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;
						
					case 3:
						DrawTexture(gl, mGR.mImg_obstacle[world][3],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;

					case 4:
						DrawTexture(gl, mGR.mImg_obstacle[world][4],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;

					case 5:
						drawImg(gl, mGR.rotateImage(
								mGR.mImg_obstacle[world][5],
								-_monsterRotateAngle),
								XCor(mGR.mObstacles[i]._obstacleX),
								YCor(mGR.mObstacles[i]._obstacleY));
						break;

					case 6:
						DrawTexture(
								gl,
								mGR.mImg_MonsterPlant[mGR.mObstacles[i]._obstacleY < (mGR.mImg_MonsterPlant[0]
										.getHeight() / 2) ? 0
										: _obstacleAniCount % 3],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;

					case 7:
						DrawTexture(
								gl,
								mGR.mImg_Monkey[mGR.mObstacles[i]._obstacleY < (mGR.mImg_Monkey[0]
										.getHeight() / 2) ? 0
										: _obstacleAniCount % 3],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;

					case 8:
						DrawTexture(gl, mGR.mImg_Bat[mGR.mObstacles[i]._obstacleY < (mGR.mImg_Bat[0]
								.getHeight() / 2) ? 0
								: _obstacleAniCount % 3],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;

					case 9:
						DrawTexture(gl, mGR.mImg_Bug[_obstacleAniCount
								% mGR.mImg_Bug.length],
								mGR.mObstacles[i]._obstacleX,
								mGR.mObstacles[i]._obstacleY);
						break;

					case 10:

						drawImg(gl, mGR.rotateImage(
								mGR.mImg_obstacle[world][4], 180),
								XCor(mGR.mObstacles[i]._obstacleX),
								YCor(mGR.mObstacles[i]._obstacleY));
						break;

					case 11:

						drawImg(gl, mGR.rotateImage(
								mGR.mImg_obstacle[world][3], 180),
								XCor(mGR.mObstacles[i]._obstacleX),
								YCor(mGR.mObstacles[i]._obstacleY));
						break;


					case 12:

						drawImg(gl, mGR.rotateImage(
								mGR.mImg_obstacle[world][5],
								_monsterRotateAngle),
								XCor(mGR.mObstacles[i]._obstacleX),
								YCor(mGR.mObstacles[i]._obstacleY));

						break;
						

					case 13:
						
						drawImg(gl, mGR.rotateImage(
								mGR.mImg_obstacle[world][5],
								_monsterRotateAngle),
								XCor(mGR.mObstacles[i]._obstacleX),
								YCor(mGR.mObstacles[i]._obstacleY));
						break;
						
					case 15:

						// The spider hangs mHieght (rope height - 20) from its pivot, placed with
						// the same rotation formula as the fan blades at the swing _angle. At
						// _angle 0 both offsets equal mHieght; at 90 the offset is (-mHieght,
						// mHieght). The offsets stay in _spiderX and _spiderY for gameLogic's hit
						// test, which runs after this draw in the same frame.
						float mHieght = (mGR.mImg_Rope.getHeight()-20);
						_spiderX = (float) (mHieght
								* Math.cos(Math.toRadians(mGR.mObstacles[i]._angle)) - mHieght
								* Math.sin(Math.toRadians(mGR.mObstacles[i]._angle)));
						_spiderY = (float) (mHieght
								* Math.cos(Math.toRadians(mGR.mObstacles[i]._angle)) + mHieght
								* Math.sin(Math.toRadians(mGR.mObstacles[i]._angle)));


						// The rope line ends mHieght / 2 below the spider's centre point.
						gl.drawLine(XPos(XCor(mGR.mObstacles[i]._obstacleX)),
								YPos(YCor(mGR.mObstacles[i]._obstacleY)),
								XPos(XCor(mGR.mObstacles[i]._obstacleX + _spiderX)), 
								YPos(YCor((mGR.mObstacles[i]._obstacleY
										+ (mHieght) / 2 + _spiderY))));

						DrawTexture(gl, mGR.mImg_spider[_obstacleAniCount
								% mGR.mImg_spider.length],
								mGR.mObstacles[i]._obstacleX + _spiderX,
								mGR.mObstacles[i]._obstacleY + _spiderY);
						break;
					}
				}
			}
		}
		// The rotation advances 10 degrees per drawn frame, and CollsionMonstorFan reads the same
		// angle in the update that follows.
		_monsterRotateAngle += 10;
	}

	void DrawGift(Graphics gl) 
	{
		// Draws gifts between X -50 and ChangeMaxX; collected gifts parked at -100 fall outside
		// that range.
		for (int i = 0; i < M.noGifts; i++) 
		{
			if (mGR.mGift[i]._giftX > -50
					&& mGR.mGift[i]._giftX < M.ChangeMaxX)
				switch (mGR.mGift[i]._giftType) 
				{
				case 0:
					DrawTexture(gl, mGR.mImg_gift[0], mGR.mGift[i]._giftX,
							mGR.mGift[i]._giftY);
					break;
				case 1:
					DrawTexture(gl, mGR.mImg_gift[1], mGR.mGift[i]._giftX,
							mGR.mGift[i]._giftY);
					break;
				}
		}
	}

	boolean HandleGame(int event, int x, int y) 
	{

		// Touch handling during play. Event 0 marks the pause button, caps vy at 4.5 and starts
		// the rise; over the laddu button it also spends a laddu. Event 2 opens pause when
		// released over it, caps vy at -4.5, ends the rise and fires candy, cake or juice if
		// bought. Any press starts a rise, including one that lands on a button.
		float y1;

		y1 = -0.9f;
		if (event == 0) 
		{
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(0.8f), YPos(-0.85f),
					mGR.mImg_Pause.getWidth() / 2,
					mGR.mImg_Pause.getHeight() / 2, x, y, 10)) // pause
			{
				mGR.mMenuSel = 1;
			}
			if (!mGR._player._isPlayerWin) 
			{
				if (mGR._player.vy > 4.5f)
					mGR._player.vy = 4.5f;
				mGR._player._isPlayerUp = true;
				if (CirCir(XPos(-1 + 0.12f), YPos(y1),
						mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) 
				{
					if (mGR._player._laddu > 0) 
					{
						// Spending a laddu sets _isBoost and vx 5 at once, and clears
						// _isLadduPowerOn, so the shop will sell laddus again.
						mGR._player._laddu--;
						mGR._player._isBoost = true;
						mGR._isLadduPowerOn = false;
						mGR._player.vx = 5.0f;
						mGR.SoundPlay(2);

					}
				}
			}
		}

		if (event == 2) 
		{
			if (CircRectsOverlap(XPos(0.8f), YPos(-0.85f),
					mGR.mImg_Pause.getWidth() / 2,
					mGR.mImg_Pause.getHeight() / 2, x, y, 10)) 
			{
				// Releasing over pause stops sound and switches to screen 6; the rise flag below
				// is still cleared.
				M.GameScreen = 6;
				mGR.SoundStop();
			}
			if (mGR._player.vy < -4.5f)
				mGR._player.vy = -4.5f;
			mGR._player._isPlayerUp = false;

			if (CirCir(XPos(-1 + 0.37f), YPos(y1),
					mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) 
			{
				if (mGR._isCandyPowerOn) {
					mGR._player._isCandy = true;
					_tutorialPause = false;
					mGR._isCandyPowerOn = false;
					powerCount = 0;
					mGR.SoundPlay(2);

				}
			}

			if (CirCir(XPos(-1 + 0.62f), YPos(y1),
					mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) {
				if (mGR._isCakePowerOn) {
					mGR._player._isCake = true;
					mGR._isCakePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
					mGR.GAME_SPPEED=mGR.GAME_SPPEED/2.0f;
					M.BGSPEED /= 2.0f;
					mGR.SoundPlay(2);

				}
			}

			if (CirCir(XPos(-1 + 0.87f), YPos(y1),
					mGR.mImg_ButtonShop[0].getWidth() / 2, x, y, 5)) {
				if (mGR._isJuicePowerOn) {
					mGR._player._isJuice = true;
					mGR._isJuicePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
					mGR.SoundPlay(2);
				}
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	void DrawPause(Graphics gl) 
	{
		// Draws the pause dialog over a still background: shop icon, panel, and the menu, settings
		// and continue buttons. The held button (mMenuSel 1 to 3) is drawn at 1.2 with a blinking
		// marker to its left.
		couter1++;
		if (couter1 % 5 == 0)
			couter2++;

		drawImg(gl, mGR.mImg_bgScroll[0], 0, 0);
		DrawShop(gl);
		drawImg(gl, mGR.mImg_Congratulation, 0.0f, -0.03f);
		drawImg(gl, mGR.mImg_PauseScreen, 0.03f, -0.13f);
		drawImg(gl, mGR.mImg_MenuBtn, -0.37f, -0.35f);
		drawImg(gl, mGR.mImg_SettingBtn, 0.08f, -0.4f);
		drawImg(gl, mGR.mImg_Continue, .49f, -0.35f);

		switch (mGR.mMenuSel) 
		{
		case 1:
			drawImgScale(gl, mGR.mImg_MenuBtn, 1.2f, -0.37f, -0.35f);
			if (couter2 % 2 == 0)
				drawImg(gl, mGR.mImg_Sel, -0.49f, -0.35f);
			break;
		case 2:
			drawImgScale(gl, mGR.mImg_SettingBtn, 1.2f, 0.08f, -0.4f);
			if (couter2 % 2 == 0)
				drawImg(gl, mGR.mImg_Sel, -0.02f, -0.4f);
			break;
		case 3:
			drawImgScale(gl, mGR.mImg_Continue, 1.2f, 0.49f, -0.35f);
			if (couter2 % 2 == 0)
				drawImg(gl, mGR.mImg_Sel, 0.35f, -0.35f);
			break;

		}

		// The ground is drawn as a still frame, with the top strip rotated 180 degrees, and only
		// for levels above 0.
		if (mGR.LevelNo > 10) 
		{
			drawImg(gl, mGR.mImg_forGround1, 0f,
					-1 + (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
			// // DOWN
			drawImg(gl, mGR.rotateImage(mGR.mImg_forGround1, 180), 0f, 1
					- (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
		} 
		else if (mGR.LevelNo > 0) 
		{
			drawImg(gl, mGR.mImg_forGround1, 0f,
					-1 + (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
			// // DOWN
			drawImg(gl, mGR.rotateImage(mGR.mImg_forGround1, 180), 0f, 1
					- (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
		}

	}

	boolean HandlePause(int event, int x, int y) 
	{
		// Finds the button under the touch on any event; later tests override earlier ones. On
		// event 2 it acts. Menu goes to the level screen with _backFromGamePlayToMenu set.
		// Settings and shop set _gamePause so their back buttons return here. Continue returns to
		// the ready screen 10.
		mGR.mMenuSel = 0;
		if (CircRectsOverlap(XPos(-0.37f), YPos(-0.35f),
				mGR.mImg_MenuBtn.getWidth() / 2, mGR.mImg_MenuBtn.getHeight()
						/ 2, x, y, 5F)) {
			mGR.mMenuSel = 1;
		}
		if (CircRectsOverlap(XPos(0.08f), YPos(-0.4f),
				mGR.mImg_SettingBtn.getWidth() / 2,
				mGR.mImg_RepeatBtn.getHeight() / 2, x, y, 5F)) {
			mGR.mMenuSel = 2;
		}

		if (CircRectsOverlap(XPos(0.49f), YPos(-0.35f),
				mGR.mImg_Continue.getWidth() / 2,
				mGR.mImg_NextBtn.getHeight() / 2, x, y, 5F)) {
			mGR.mMenuSel = 3;
		}

		if (CircRectsOverlap(XPos(-0.8f), YPos(-0.8f),
				mGR.mImg_shopIcon.getWidth() / 2,
				mGR.mImg_shopIcon.getHeight() / 2, x, y, 5F)) {
			mGR.mMenuSel = 4;
		}
		if (event == 2) {
			switch (mGR.mMenuSel) {
			
			case 1:
				mGR._backFromGamePlayToMenu = true;
				M.GameScreen = 5;
				break;
			case 2:
				_gamePause = true;
				M.GameScreen = 2;
				break;
			case 3:

				M.GameScreen = 10;
				_lvlWin = _gameOver =  _gamePause = false;
				// Continue restarts background music only when music is enabled; otherwise it
				// stops sound.
				if (M.musicOn)
					mGR.BgSoundPlay(0);
				else
					mGR.SoundStop();
				break;
			case 4:
				_gamePause = true;
				M.GameScreen = 13;
				break;
			}
			mGR.mMenuSel = 0;
		}
		return true;
	}

	void DrawAdd(Graphics gl) 
	{
		// Draws the full-screen promotion with skip and download buttons.
		drawImg(gl, mGR.mTexAdd, 0, 0);
		drawImg(gl, mGR.mTexSkip, 0.7f, -0.85f);
		drawImg(gl, mGR.mTexDownLoad, -0.7f, -0.85f);
	}

	boolean HandleADD(int event, int x, int y) 
	{
		// On event 2, skip moves to the splash screen 18. Download passes a store address to
		// mGR.moregames and leaves the screen as it is.
		if (event == 2) {
			if (CircRectsOverlap(XPos(0.7f), YPos(-0.85f),
					mGR.mTexSkip.getWidth() / 2,
					mGR.mTexSkip.getHeight() / 2, x, y, 5F)) {
				M.GameScreen = 18;
			}
			if (CircRectsOverlap(XPos(-0.7f), YPos(-0.85f),
					mGR.mTexDownLoad.getWidth() / 2,
					mGR.mTexDownLoad.getHeight() / 2, x, y, 5F)) {
				mGR
						.moregames("http://store.example/publisher/Publisher/");
			}
		}
		return true;
	}

	void DrawMenu(Graphics gl) 
	{
		// Draws the main menu. The backdrop sits at MenuX with _menuScal, and during a help or
		// settings slide the incoming backdrop is drawn 1.7 to its right. The buttons show only
		// while neither slide runs. mMenuSel 1 to 6 enlarges the matching button and blinks its
		// marker; for 7 the cross blinks enlarged instead.
		couter1++;
		if (couter1 % 5 == 0)
			couter2++;

		drawImg(gl, mGR.mImg_Menu, 0, 0);
		drawImgScale(gl, mGR.mImg_Factory, _menuScal, MenuX, 0);

		if (moveHelp)
			drawImgScale(gl, mGR.mImg_helpScreen, _helpScal, MenuX + 1.7f, 0);
		if (moveSetting)
			drawImgScale(gl, mGR.mImg_Factory2, _settingBgScale, MenuX + 1.7f, 0);

		if (!moveHelp && !moveSetting) 
		{
			// Screens under 320 pixels high place new game slightly higher, at 0.28 rather than
			// 0.26.
			if (mGR.mMaxY < 320) 
			{
				drawImg(gl, mGR.mImg_newGame, -0.74f, 0.28f);
			} 
			else
				drawImg(gl, mGR.mImg_newGame, -0.74f, 0.26f);
			drawImg(gl, mGR.mImg_Setting, -0.74f, -0.05f);
			drawImg(gl, mGR.mImg_help, -0.74f, -0.37f);
			drawImg(gl, mGR.mImg_DemoBtn, 0.755f, 0.28f);
			drawImg(gl, mGR.mImg_about, 0.755f, -0.05f);
			drawImg(gl, mGR.mImg_Rate, 0.755f, -0.37f);
			drawImg(gl, mGR.mImg_ExitBox, 0.8f, -0.87f);
			drawImg(gl, mGR.mImg_cross, 0.8f, -0.87f);

			switch (mGR.mMenuSel) 
			{
			case 1:

				if (mGR.mMaxY < 320) 
				{
					drawImgScale(gl, mGR.mImg_newGame, 1.2f, -0.74f, 0.28f);
				} 
				else
					drawImgScale(gl, mGR.mImg_newGame, 1.2f, -0.74f, 0.26f);

				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.81f, 0.28f);
				break;

			case 2:
				drawImgScale(gl, mGR.mImg_Setting, 1.2f, -0.74f, -0.05f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.81f, -0.05f);
				break;

			case 3:

				drawImgScale(gl, mGR.mImg_help, 1.2f, -0.74f, -0.33f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.82f, -0.34f);
				break;

			case 4:
				drawImgScale(gl, mGR.mImg_DemoBtn, 1.2f, 0.755f, 0.28f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, 0.78f, 0.28f);
				break;

			case 5:
				drawImgScale(gl, mGR.mImg_about, 1.2f, 0.755f, -0.05f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, 0.78f, -0.05f);
				break;

			case 6:
				drawImgScale(gl, mGR.mImg_Rate, 1.2f, 0.755f, -0.35f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, 0.78f, -0.34f);
				break;

			case 7:
				drawImg(gl, mGR.mImg_ExitBox, 0.8f, -0.87f);
				if (couter2 % 2 == 0)
					drawImgScale(gl, mGR.mImg_cross, 1.2f, 0.8f, -0.87f);
				break;
			}
		}
	}

	void DrawSetting(Graphics gl) 
	{
		// Draws settings. When opened from pause the backdrop stays still; otherwise it uses the
		// slide positions. The music and sound buttons show only once no slide is running: update
		// at most 0 and no return slide.
		couter1++;
		if (couter1 % 5 == 0)
			couter2++;

		drawImg(gl, mGR.mImg_Menu, 0, 0);
		if (_gamePause)
			drawImg(gl, mGR.mImg_Factory2, 0, 0);
		else {
			drawImgScale(gl, mGR.mImg_Factory2, _settingBgScale, MenuX + 1.7f, 0);
			drawImgScale(gl, mGR.mImg_Factory, _menuScal, MenuX, 0);
		}
		if (update <= 0 && !moveMenu) 
		{
			switch (mGR.mMenuSel) 
			{
			case 1:
				drawImgScale(gl, mGR.mImg_music, 1.2f, -0.3f, 0.12f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.42f, 0.18f);
				break;
			case 2:
				drawImgScale(gl, mGR.mImg_Sound, 1.2f, -0.3f, -0.19f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.42f, -0.19f);
				break;
			}

			if (mGR.mMenuSel != 1)
				drawImg(gl, mGR.mImg_music, -0.3f, 0.12f);

			// The cross marks music (M.musicOn) or sound (M.soundOn) as off.
			if (!M.musicOn)
				drawImg(gl, mGR.mImg_cross, -0.3f, 0.12f);

			if (mGR.mMenuSel != 2)
				drawImg(gl, mGR.mImg_Sound, -0.3f, -0.19f);

			if (!M.soundOn)
				drawImg(gl, mGR.mImg_cross, -0.3f, -0.19f);
		}

		DrawBackBtn(gl);
	}

	boolean HandleSetting(int event, int x, int y) 
	{

		// Handles both settings and help (screens 2 and 3), whose back buttons share a position;
		// music and sound are tested only on screen 2. On event 2 music or sound toggles its flag.
		// Back returns to pause if settings came from there, and otherwise starts the 0.225 slide
		// back to the menu.
		mGR.mMenuSel = 0;

		// ################# Music BUTTON
		if (M.GameScreen == 2) 
		{
			// The music hit box is centred at 0.17 and the sound box at -0.15, a little above the
			// images drawn at 0.12 and -0.19. Both boxes use the music image size.
			if (CircRectsOverlap(XPos(-0.3f), YPos(0.17f),
					mGR.mImg_music.getWidth() / 2,
					mGR.mImg_music.getHeight() / 2, x, y, 5F)) 
			{
				_newGameScale = 1.2f;
				mGR.mMenuSel = 1;
			}
			// ################# Sound BUTTON
			if (CircRectsOverlap(XPos(-0.3f), YPos(-0.15f),
					mGR.mImg_music.getWidth() / 2,
					mGR.mImg_music.getHeight() / 2, x, y, 5F)) 
			{
				_demoscale = 1.2f;
				mGR.mMenuSel = 2;
			}

			
		}
		if (CircRectsOverlap(XPos(.8f), YPos(-.85f),
				mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 5F)
				&& showArrows) 
		{
			mGR.mMenuSel = 200;
		}

		if (event == 2) 
		{
			switch (mGR.mMenuSel) {
			case 1:
				M.musicOn = !M.musicOn;
				break;
			case 2:
				M.soundOn = !M.soundOn;
				break;
			case 200:
				if (_gamePause) 
				{
					M.GameScreen = 6;
					_gamePause = false;
				}
				
				else 
				{
					moveMenu = true;
					// 0.225 is the same starting step the world slide uses, so the return slide
					// takes 9 frames.
					update = 0.225f;
				}
				break;
			}
			_newGameScale = _demoscale = 1.0f;
			mGR.mMenuSel = 0;
		}

		return true;
	}

	void DrawHelp(Graphics gl) 
	{

		// Draws help at its slide position, with the menu backdrop beside it and the back button.
		drawImg(gl, mGR.mImg_Menu, 0, 0);
		drawImgScale(gl, mGR.mImg_helpScreen, _helpScal, MenuX + 1.7f, 0);
		drawImgScale(gl, mGR.mImg_Factory, _menuScal, MenuX, 0);

		DrawBackBtn(gl);
	}

	void DrawAbtus(Graphics gl) 
	{

		// Draws the about panel over the menu background with a back button.
		drawImg(gl, mGR.mImg_Menu, 0, 0);

		drawImg(gl, mGR.mImg_abtus, 0, 0);

		DrawBackBtn(gl);
	}

	boolean HandleAbtUs(int event, int x, int y) 
	{

		// Marks back on event 0 and returns to the menu on an event-2 touch over it. Unlike the
		// back button in HandleWorld, this one does not call initMenu.
		if (event == 0 && CircRectsOverlap(XPos(.8f), YPos(-.85f),
				mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 5F)
				&& showArrows) {
			mGR.mMenuSel = 200;
		}
		if (event == 2 && CircRectsOverlap(XPos(.8f), YPos(-.85f),
				mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 5F)
				&& showArrows) {
			M.GameScreen = 1;
		}
		return true;
	}

	// ************************************************** SELECT WORLD SCREEN
	// *********************************
	void DrawWorld(Graphics gl) 
	{
		// Draws the world carousel: each card within -1.1 to 1.1 at its slide position and scale,
		// the lock over the second card, the arrows and back.
		drawImg(gl, mGR.mImg_Menu, 0f, 0f);
		DrawShop(gl);

		if (_worldX > -1.1f && _worldX < 1.1f)
			drawImgScale(gl, mGR.mImg_WorldUnlock[0], _worldScale1, _worldX, 0f);
		if (_worldX1 > -1.1f && _worldX1 < 1.1f) 
		{
			drawImgScale(gl, mGR.mImg_WorldUnlock[1], _worldScale2, _worldX1, 0f);
			// The second world's card shows a lock until unlockLevel passes 10 or isUnlock[10] is
			// bought in the shop.
			if (mGR.unlockLevel <= 10 && mGR.isUnlock[10] == 0)
				drawImgScale(gl, mGR.mImg_WorldLock, _worldScale2 - 0.06f,
						_worldX1 + 0.1f, 0f);

		}
		if (_worldX2 > -1.1f && _worldX2 < 1.1f)
			drawImgScale(gl, mGR.mImg_WorldUnlock[2], _worldScale3, _worldX2, 0f);


		// With worldFirstLevel at 1, 11 or 21, the left arrow is hidden on the first world and the
		// right arrow on the last.
		if (worldFirstLevel > 1)
			drawImgScale(gl, mGR.mImg_Button[1], _btnScaleLeft, -0.85f, 0f);
		if (worldFirstLevel < 20)
			drawImgScale(gl, mGR.mImg_Button[0], _btnScaleRight, 0.75f, 0f);

		DrawBackBtn(gl);
	}
	boolean HandleWorld(int event, int x, int y) 
	{

		// On event 0, marks the shop icon (only while update is at most 0), a world card, an arrow
		// or back. On event 2, acts on that mark, then resets the highlights and _worldPress. Card
		// 1 is selectable only once level progress or a purchase has unlocked it.
		if (event == 0) 
		{
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(-0.8f), YPos(-0.8f),
					mGR.mImg_shopIcon.getWidth() / 2,
					mGR.mImg_shopIcon.getHeight() / 2, x, y, 5F) && update <= 0) 
			{
				mGR.mMenuSel = 1;
				_shopIconScale = 1.2f;
			}
			
			// Card hit boxes are half as wide as the image (width / 4 on either side). Like the
			// arrows, the cards take a tap only once a slide has ended (showArrows), since
			// mGR.WorldofLevels already names the world the slide goes to.
			if (CircRectsOverlap(XPos(_worldX), YPos(0f),
					mGR.mImg_WorldUnlock[0].getWidth() / 4,
					mGR.mImg_WorldUnlock[0].getHeight() / 2, x, y, 5F) && showArrows) 
			{
				mGR.mMenuSel = 2;
				_worldPress = true;
			}
			
			if (CircRectsOverlap(XPos(_worldX1), YPos(0f),
					mGR.mImg_WorldUnlock[0].getWidth() / 4,
					mGR.mImg_WorldUnlock[0].getHeight() / 2, x, y, 5F) && showArrows) 
			{
				if (mGR.unlockLevel > 10 || mGR.isUnlock[10] == 1) 
				{
					mGR.mMenuSel = 2;
					_worldPress = true;
				}
			}
			
			if (CircRectsOverlap(XPos(0.75f), YPos(0f),
					mGR.mImg_Button[0].getWidth() / 2,
					mGR.mImg_Button[0].getHeight() / 2, x, y, 0.05F)
					&& showArrows) 
					{
				mGR.mMenuSel = 3;
				_btnScaleRight = 1.2f;
			}
			
			if (CircRectsOverlap(XPos(-0.85f), YPos(0f),
					mGR.mImg_Button[0].getWidth() / 2,
					mGR.mImg_Button[0].getHeight() / 2, x, y, 5F)
					&& showArrows) 
			{
				mGR.mMenuSel = 4;
				_btnScaleLeft = 1.2f;
			}
			if (CircRectsOverlap(XPos(.8f), YPos(-.85f),
					mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 5F)
					&& showArrows) 
			{
				mGR.mMenuSel = 200;
			}
		}
		if (event == 2)
		{
			switch (mGR.mMenuSel) 
			{
			case 1:
				// initMenu resets WorldofLevels and the carousel before the shop opens. No return
				// flag is set, so the shop's back leads to the main menu.
				initMenu();
				M.GameScreen = 13;
				break;
			case 2:
				// The level screen shows the world held in mGR.WorldofLevels.
				M.GameScreen = 5;
				break;
			case 3:
				// worldFirstLevel and mGR.WorldofLevels move together. The slide starts at update
				// 0.225, and the arrows stay hidden until it ends.
				if (worldFirstLevel < 20) 
				{
					worldFirstLevel += 10;
					rightPress = true;
					update = 0.225f;
					showArrows = false;
					moveWorld = true;
					mGR.WorldofLevels++;
				}
				break;
			case 4:
				if (worldFirstLevel > 1)
				{
					worldFirstLevel -= 10;
					leftPress = true;
					update = 0.225f;
					showArrows = false;
					moveWorld = true;
					mGR.WorldofLevels--;
				}
				break;
			case 200:
				initMenu();
				M.GameScreen = 1;
				break;

			}
			_shopIconScale = _btnScaleRight = _btnScaleLeft = 1.0f;
			mGR.mMenuSel = 0;
			_worldPress = false;
		}

		return true;
	}	

	// ****************************** LEVEL COMPLETE DRAW
	void DrawLevelWin(Graphics gl) 
	{

		// Draws the level-end dialog. Screen 12 shows three banana slots, fills one for each
		// banana earned and adds menu, repeat and next buttons. The other level-end screen shows
		// the mImg_Cong panel with only menu and repeat.
		couter1++;
		if (couter1 % 5 == 0)
			couter2++;

		// One banana shrinks at a time, five frames each (5.0, 4.2, 3.4, 2.6, 1.8, 1.0), so all
		// three have landed after 15 frames. The scales are not reset here; the repeat and next
		// buttons set them back to 5.0.
		if (_bananaScal1 > 1.3f)
			_bananaScal1 -= (0.8f);
		else if (_bananaScal2 > 1.3f)
			_bananaScal2 -= (0.8f);
		else if (_bananaScal3 > 1.3f)
			_bananaScal3 -= (0.8f);

		drawImg(gl, mGR.mImg_bgScroll[0], 0f, 0f);

		if (M.GameScreen == 12) 
		{
			DrawShop(gl);
			drawImg(gl, mGR.mImg_Congratulation, 0.0f, -0.03f);
			drawImg(gl, mGR.mImg_BananaPoint[1], -0.3f, -0.08f);
			drawImg(gl, mGR.mImg_BananaPoint[1], 0.05f, -0.14f);
			drawImg(gl, mGR.mImg_BananaPoint[1], 0.4f, -0.08f);

			if (mGR._player._banana > 0)
				drawImgScale(gl, mGR.mImg_BananaPoint[0], _bananaScal1,
						-0.3f, -0.08f);
			// The 2nd and 3rd bananas appear only after the one before has shrunk to 1.3 or below.
			if (mGR._player._banana> 1 && _bananaScal1 <= 1.3)
				drawImgScale(gl, mGR.mImg_BananaPoint[0], _bananaScal2, 0.05f,
						-0.14f);
			if (mGR._player._banana> 2 && _bananaScal2 <= 1.3)
				drawImgScale(gl, mGR.mImg_BananaPoint[0], _bananaScal3, 0.4f,
						-0.08f);
			drawImg(gl, mGR.mImg_MenuBtn, -0.37f, -0.35f);
			drawImg(gl, mGR.mImg_RepeatBtn, 0.08f, -0.4f);
			drawImg(gl, mGR.mImg_NextBtn, .49f, -0.35f);

			switch (mGR.mMenuSel) 
			{
			case 1:
				drawImgScale(gl, mGR.mImg_MenuBtn, 1.2f, -0.37f, -0.35f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.49f, -0.35f);
				break;
			case 2:
				drawImgScale(gl, mGR.mImg_RepeatBtn, 1.2f, 0.08f, -0.4f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.02f, -0.4f);
				break;
			case 3:
				drawImgScale(gl, mGR.mImg_NextBtn, 1.2f, 0.49f, -0.35f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, 0.35f, -0.35f);
				break;

			}
		} 
		else 
		{
			drawImg(gl, mGR.mImg_Congratulation, 0.0f, -0.03f);
			drawImg(gl, mGR.mImg_Cong, 0.03f, -0.13f);
			drawImg(gl, mGR.mImg_MenuBtn, -0.37f, -0.35f);
			drawImg(gl, mGR.mImg_RepeatBtn, 0.08f, -0.4f);

			if (mGR.mMenuSel == 1) 
			{
				drawImgScale(gl, mGR.mImg_MenuBtn, 1.2f, -0.37f, -0.35f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.39f, -0.4f);
			}
			if (mGR.mMenuSel == 2) 
			{
				drawImgScale(gl, mGR.mImg_RepeatBtn, 1.2f, 0.08f, -0.4f);
				if (couter2 % 2 == 0)
					drawImg(gl, mGR.mImg_Sel, -0.02f, -0.4f);
			}
		}

		if (mGR.LevelNo > 10) 
		{
			drawImg(gl, mGR.mImg_forGround1, 0f,
					-1 + (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
			// // DOWN
			drawImg(gl, mGR.rotateImage(mGR.mImg_forGround1, 180), 0f, 1
					- (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
		} 
		else if (mGR.LevelNo > 0) 
		{
			drawImg(gl, mGR.mImg_forGround1, 0f,
					-1 + (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
			// // DOWN
			drawImg(gl, mGR.rotateImage(mGR.mImg_forGround1, 180), 0f, 1
					- (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
		}

	}

	// ****************************** LEVEL COMPLETE HANDLE BUTTON
	boolean HandleLevelComplete(int event, int x, int y)
	{
		// Marks the button under the touch on any event; next and shop are tested only when the
		// screen is not 9. On event 2, menu goes to the level screen and repeat reloads the level
		// through SwtichLevel. Next advances LevelNo first. Shop opens with _lvlWin, so back
		// returns to 12. Repeat and next both go to the ready screen 10 and reset the banana
		// animation.
		mGR.mMenuSel = 0;
		if (CircRectsOverlap(XPos(-0.37f), YPos(-0.35f),
				mGR.mImg_MenuBtn.getWidth() / 2, mGR.mImg_MenuBtn.getHeight()
						/ 2, x, y, 5F))
			mGR.mMenuSel = 1;

		if (CircRectsOverlap(XPos(.08f), YPos(-0.4f),
				mGR.mImg_RepeatBtn.getWidth() / 2,
				mGR.mImg_RepeatBtn.getHeight() / 2, x, y, 5F))
			mGR.mMenuSel = 2;

		if (M.GameScreen != 9) 
		{
			if (CircRectsOverlap(XPos(0.49f), YPos(-0.35f),
					mGR.mImg_NextBtn.getWidth() / 2,
					mGR.mImg_NextBtn.getHeight() / 2, x, y, 5F))
				mGR.mMenuSel = 3;

			if (CircRectsOverlap(XPos(-0.8f), YPos(-0.8f),
					mGR.mImg_shopIcon.getWidth() / 2,
					mGR.mImg_shopIcon.getHeight() / 2, x, y, 5F))
				mGR.mMenuSel = 4;
		}
		if (event == 2)
		{
			
			switch (mGR.mMenuSel) 
			{
			case 1:
				mGR._backFromGamePlayToMenu = true;
				M.GameScreen = 5;
				mGR._isPause = false;
				break;

			case 2:
				mGR.SwtichLevel();
				M.GameScreen = 10;
				_bananaScal3 = 5.0f;
				_bananaScal2 = 5.0f;
				_bananaScal1 = 5.0f;
				_lvlWin = _gameOver = _gamePause = false;
				break;

			case 3:
				mGR.LevelNo++;
				mGR.SwtichLevel();
				// The laddu count is set after SwtichLevel: 4 if laddus were bought in the shop,
				// otherwise 0.
				if (mGR._isLadduPowerOn)
					mGR._player._laddu = 4;
				else
					mGR._player._laddu = 0;
				M.GameScreen = 10;
				_bananaScal3 = 5.0f;
				_bananaScal2 = 5.0f;
				_bananaScal1 = 5.0f;
				_lvlWin = _gameOver = _gamePause = false;
				break;
			case 4:
				if (M.GameScreen == 12) 
				{
					_lvlWin = true;
					M.GameScreen = 13;
				}
				
				break;
			}

			mGR.mMenuSel = 0;
			
		}

		return true;
	}

	// ****************************** GAME OVER DRAW
	void DrawGameOver(Graphics gl) 
	{
		// Draws the failed dialog with menu and repeat; the shop icon appears only on screen 8,
		// not on the tutorial's 22.
		couter1++;
		if (couter1 % 5 == 0)
			couter2++;

		drawImg(gl, mGR.mImg_bgScroll[0], 0f, 0f);

		if (M.GameScreen == 8)
			DrawShop(gl);
		drawImg(gl, mGR.mImg_Congratulation, 0.0f, -0.03f);
		drawImg(gl, mGR.mImg_LevelFailed, 0.03f, -0.13f);
		drawImg(gl, mGR.mImg_MenuBtn, -0.37f, -0.35f);
		drawImg(gl, mGR.mImg_RepeatBtn, 0.08f, -0.4f);

		drawImg(gl, mGR.mImg_forGround1, 0f,
				-1 + (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);
		// // DOWN
		drawImg(gl, mGR.rotateImage(mGR.mImg_forGround1, 180), 0f, 1
				- (mGR.mImg_forGround1.getHeight() / 4) / mGR.TY);

		switch (mGR.mMenuSel) {
		case 1:
			drawImgScale(gl, mGR.mImg_MenuBtn, 1.2f, -0.37f, -0.35f);
			if (couter2 % 2 == 0)
				drawImg(gl, mGR.mImg_Sel, -0.49f, -0.35f);
			break;

		case 2:
			drawImgScale(gl, mGR.mImg_RepeatBtn, 1.2f, 0.08f, -0.4f);
			if (couter2 % 2 == 0)
				drawImg(gl, mGR.mImg_Sel, -0.02f, -0.4f);
			break;

		}
	}

	// ****************************** GAME OVER HANDLE BUTTON
	boolean HandleGameOver(int event, int x, int y)
	{
		// Handles both game-over screens. On 22, which the tutorial sends to, menu returns to the
		// main menu, and repeat rebuilds the tutorial course and restarts it on screen 16; both
		// clear bought powers. On 8, menu goes to the level screen, repeat reloads through
		// SwtichLevel to the ready screen 10, and the shop opens with _gameOver set, so back
		// returns here.
		_settingScale = _newGameScale = 1.0f;

		mGR.mMenuSel = 0;
		if (CircRectsOverlap(XPos(-0.37f), YPos(-0.35f),
				mGR.mImg_MenuBtn.getWidth() / 2, mGR.mImg_MenuBtn.getHeight()
						/ 2, x, y, 5F)) 
		{
			_newGameScale = 1.2f;
			mGR.mMenuSel = 1;
		}
		if (CircRectsOverlap(XPos(0.08f), YPos(-0.4f),
				mGR.mImg_MenuBtn.getWidth() / 2, mGR.mImg_MenuBtn.getHeight()
						/ 2, x, y, 5F)) 
		{
			_settingScale = 1.2f;
			mGR.mMenuSel = 2;
		}

		if (M.GameScreen == 8) 
		{
			if (CircRectsOverlap(XPos(-0.8f), YPos(-0.8f),
					mGR.mImg_shopIcon.getWidth() / 2,
					mGR.mImg_shopIcon.getHeight() / 2, x, y, 5F))
				mGR.mMenuSel = 3;
		}
		
		if (event == 2)
		{
			switch (mGR.mMenuSel) 
			{
			case 1:
				if (M.GameScreen == 22)
				{
					M.GameScreen = 1;
					initMenu();
					mGR._isCakePowerOn = mGR._isLadduPowerOn = mGR._isJuicePowerOn = mGR._isCandyPowerOn = false;
				} 
				else
					M.GameScreen = 5;
				
				break;

			case 2:
				if (M.GameScreen == 22)
				{
					setGift();
					setObstacles();
					// The player restarts one player-image width from the left, at mid height.
					mGR._player.set(mGR.mImg_player[0].getWidth(), M.ChangeMaxY / 2.0f);
					M.GameScreen = 16;
					mGR._isCakePowerOn = mGR._isLadduPowerOn = mGR._isJuicePowerOn = mGR._isCandyPowerOn = false;
				} 
				else
				{
					mGR.SwtichLevel();
					M.GameScreen = 10;
				} 
				break;

			case 3:
				_gameOver = true;
				M.GameScreen = 13;
				break;
								
			}

			_settingScale = _newGameScale = 1.0f;			
			mGR.mMenuSel = 0;
		}

		return true;
	}

	// ****************************** GAME SHOP DRAW AND HANDLE LOGIC
	void DrawGameShop(Graphics gl) 
	{
		// Draws the shop: the banana total, the three sliding item pages, the row items for page
		// move once the slide has stopped, the page arrows and back, with the alert on top on
		// screen 23.
		couter1++;
		if (couter1 % 5 == 0)couter2++;

		int totalBanana=0;
		totalBanana=mGR._noOfBanana+mGR.getbanana;
		String str = new StringBuffer().append(totalBanana).append("")
				.toString();
		// dx shifts the total left by half its drawn width so that it stays centred; 125 with a
		// 20-pixel glyph gives dx 30.
		float dx = (str.length()) * mGR.mTex_Font[0].getWidth() / 2;

		drawImg(gl, mGR.mImg_Menu, 0f, 0f);


		drawImg(gl, mGR.mImg_TotalBanana, 0f, 0.9f);
		drawNumber(gl, totalBanana, XPos(0.04f) - dx, YPos(0.76f)); 

		drawImgScale(gl, mGR.mImg_ShopItem[0], _shopScale1, _shopX1, 0.1f);
		drawImgScale(gl, mGR.mImg_ShopItem[1], _shopScale2, _shopX2, 0.1f);
		drawImgScale(gl, mGR.mImg_ShopItem[2], _shopScale3, _shopX3, 0.1f);

		// ******************************************* COIN BUY AREA
		// **********************************************
		if (update <= 0) 
		{
			// Page 0 shows laddu, candy and cake; page 1 shows juice and two lock items; page 2
			// shows the gift.
			switch (move)
			{
			case 0:
				if (mGR.mMaxY < 320)
					drawImgScale(gl, mGR.mImg_Laddu[0], _ladduScale, -0.48f, 0.37f);
				else
				drawImgScale(gl, mGR.mImg_Laddu[0], _ladduScale, -0.48f, 0.37f);
				
				drawImgScale(gl, mGR.mImg_Candy[0], _candyScale, -0.5f, 0.10f);
				
				if (mGR.mMaxY < 320) 
				{
					drawImgScale(gl, mGR.mImg_Cake[0], _cakeScale, -0.5f, -0.16f);
				} 
				else
					drawImgScale(gl, mGR.mImg_Cake[0], _cakeScale, -0.5f, -0.14f);
				break;
			case 1:
				if (mGR.mMaxY < 320)
					drawImgScale(gl, mGR.mImg_Juice[0], _ladduScale, -0.61f, 0.39f);
				else
					drawImgScale(gl, mGR.mImg_Juice[0], _ladduScale, -0.61f, 0.36f);
				
				
				drawImgScale(gl, mGR.mImg_LockOn, _candyScale, -0.61f, 0.10f);
				
				if (mGR.mMaxY < 320) 
				{
					drawImgScale(gl, mGR.mImg_LockOn, _cakeScale, -0.61f, -0.16f);
				} 
				else
					drawImgScale(gl, mGR.mImg_LockOn, _cakeScale, -0.61f, -0.14f);
				
				
				break;
			case 2:
				if (mGR.mMaxY < 320) 
				{
					drawImgScale(gl, mGR.mImg_GiftOn, _freeCoinScale, -0.59f, 0.10f);
				} 
				else
					drawImgScale(gl, mGR.mImg_GiftOn, _freeCoinScale, -0.59f, 0.10f);
				break;
				
			}

			if (M.GameScreen != 23) 
			{
				switch (mGR.mMenuSel) 
				{
				case 1:
					if (couter2 % 2 == 0)
						drawImg(gl, mGR.mImg_Sel, -0.68f, 0.352f);
					break;
				case 2:
					if (couter2 % 2 == 0)
						drawImg(gl, mGR.mImg_Sel, -0.68f, 0.10f);
					break;
				case 3:
					if (couter2 % 2 == 0)
						drawImg(gl, mGR.mImg_Sel, -0.68f, -0.16f);
					break;
				}
			}

		}

		// ***************************************** ARROWS KEY LEFT AND RIGHT
		{
			// The left arrow shows only past page 0, the right arrow only before page 2.
			if (move > 0)
				drawImgScale(gl, mGR.mImg_Button[1], _btnScaleLeft, 0.0f - 0.75f,
						-0.45f);
			if (move < 2)
				drawImgScale(gl, mGR.mImg_Button[0], _btnScaleRight, 0.75f,
						-0.45f);
		} 
		if (M.GameScreen == 23) 
		{
			ShowAlert(gl, Alertmsg);
		}

		DrawBackBtn(gl);
	}

	// ****************************** GAME SHOP HANDLE BUTTON
	boolean HandleGameShop(int event, int x, int y) 
	{
		// Every touch first resets all shop highlights, then marks the row under the touch
		// according to the page. Page 0 rows give codes 3, 4 and 5, page 1 rows give 6, 7 and 8,
		// and page 2's middle row gives 9. 100 and 101 are the arrows and 200 is back. Event 2
		// carries out the marked action, then saves bananas and unlock state.
		mGR.mMenuSel = 0;
		_btnScaleRight = _btnScaleLeft =  _freeCoinScale = _cakeScale=_candyScale=_ladduScale = 1.0f;
		

		if (CircRectsOverlap(XPos(.8f), YPos(-.85f),
				mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 5F)
				&& showArrows) {
			mGR.mMenuSel = 200;

		}

		if (CircRectsOverlap(XPos(-0.75f), YPos(-0.45f),
				mGR.mImg_Button[0].getWidth() / 2,
				mGR.mImg_Button[0].getHeight() / 2, x, y, 5F) && showArrows) 
		{
			mGR.mMenuSel = 100;
			_btnScaleLeft = 1.2f;
		}

		if (CircRectsOverlap(XPos(0.75f), YPos(-0.45f),
				mGR.mImg_Button[0].getWidth() / 2,
				mGR.mImg_Button[0].getHeight() / 2, x, y, 5F) && showArrows) 
		{
			mGR.mMenuSel = 101;
			_btnScaleRight = 1.2f;
		}

		//######################## LADDU / JUICE BUTTON
		if( CircRectsOverlap(XPos(-0.51f), YPos(0.35f),
				mGR.mImg_Button[0].getWidth() / 2,
				mGR.mImg_Button[0].getHeight() / 2, x, y, 5F) )
		{
			if(move==0)
				mGR.mMenuSel = 3;
			if(move==1)
				mGR.mMenuSel = 6;
			_ladduScale =1.2f;
			
		}

		
		//######################## CANDY BUTTON
		if( CircRectsOverlap(XPos(-0.53f), YPos(0.1f),
				mGR.mImg_Button[0].getWidth() / 2,
				mGR.mImg_Button[0].getHeight() / 2, x, y, 5F) )
		{
			
			if(move==0)
			mGR.mMenuSel = 4;
			if(move==1)
				mGR.mMenuSel = 7;
			
			if(move<2)
				_candyScale = 1.2f;
			if(move==2)
			{mGR.mMenuSel = 9;_freeCoinScale=1.2f; }
			
			
		}
		
		//######################## CAKE BUTTON
		if( CircRectsOverlap(XPos(-0.53f), YPos(-0.16f),
				mGR.mImg_Button[0].getWidth() / 2,
				mGR.mImg_Button[0].getHeight() / 2, x, y, 5F) )
		{
			
			if(move==0)
			mGR.mMenuSel = 5;
			if(move==1)
				mGR.mMenuSel = 8;
			_cakeScale =1.2f;			
		}

		if (event == 2) 
		{
			// Prices are checked against the total including mGR.getbanana, but taken from
			// mGR._noOfBanana alone. Buying something already owned shows message 0 and having too
			// few bananas shows message 1; both switch to screen 23.
			int totalBanana=0;
			totalBanana=mGR._noOfBanana+mGR.getbanana;
			switch (mGR.mMenuSel) {
			case 3:

				if(totalBanana>=10)
				{
					// A laddu purchase costs 10 and gives 4 laddus at once.
					if(!mGR._isLadduPowerOn)
					{
						mGR._noOfBanana-=10;
						mGR._isLadduPowerOn=true;
						mGR._player._laddu = 4;
					}
					else 
					{
						MsgType(0);
					}
				}
				else
				{
					MsgType(1);
				}
			
				break;

			
		            
			case 4:
				if(totalBanana>=10)
				{
					if(!mGR._isCandyPowerOn)
					{
						mGR._noOfBanana-=10;
						mGR._isCandyPowerOn=true;
					}
					else 
					{
						MsgType(0);
					}
				}
				else
				{
					MsgType(1);
				}

				break;
			case 5:
				// Cake costs 25; juice below costs 50.
				if(totalBanana>=25)
				{
					if(!mGR._isCakePowerOn)
					{
						mGR._noOfBanana-=25;
						mGR._isCakePowerOn=true;
					}
					else 
					{
						MsgType(0);
					}
				}
				else
				{
					MsgType(1);
				}
			
				break;
			
		case 6:
				
			if(totalBanana>=50)
			{
				if(!mGR._isJuicePowerOn)
				{
					mGR._noOfBanana-=50;
					mGR._isJuicePowerOn=true;
				}
				else 
				{
					MsgType(0);
				}
			}
			else
			{
				MsgType(1);
			}
		
		break;

			case 7:

				// Unlocking costs 10 and raises unlockLevel to the level after mGR.LevelNo, capped
				// at 20; with LevelNo 4 and unlockLevel 3 it becomes 5. It counts as owned when
				// unlockLevel already reaches LevelNo + 1.
				if(totalBanana>=10)
				{
					if(mGR.unlockLevel<mGR.LevelNo+1)
					{
						mGR._noOfBanana-=10;
						mGR.unlockLevel=mGR.LevelNo+1;
						if(mGR.unlockLevel>20)
							mGR.unlockLevel=20;
					}
					else 
					{
						MsgType(0);
					}
				}
				else
				{
					MsgType(1);
				}
				break;

				
				
				
			case 8:	
				// For 100 bananas, isUnlock[10] is set. That opens the second world, and because
				// DrawLevel and HandleLevel read the same index for that world's first grid tile,
				// it also opens level 11.
				if(totalBanana>=100)
				{
					if(mGR.isUnlock[10]==0)
					{
						mGR._noOfBanana-=100;
						mGR.isUnlock[10]=1;
					}
					else 
					{
						MsgType(0);
					}
				}
				else
				{
					MsgType(1);
				}

				break;
				
			case 9:	
			    {
			    	// The gift row calls mGR.moregames and credits 100 bananas, saved at once.
			    	mGR.moregames("http://store.example/publisher/Publisher/");
		    	}			    
			    mGR._noOfBanana+=100;
			    mGR.mDb.UpdateTotalBanana(mGR._noOfBanana+"");
			    break; 
				
			case 100:
				// The arrows change move before the slide so that UpdateMoveShop knows the target
				// page; the slide starts at 0.125 with the arrows hidden.
				if (move > 0)
				{
					move--;
					leftPress = true;

					update = 0.125f;
					showArrows = false;

					moveShop = true;
				}
				break;

			case 101:
				if (move < 2) 
				{
					move++;
					rightPress = true;

					update = 0.125f;
					showArrows = false;

					moveShop = true;
				}
				break;

			case 200:
				// Back returns to whatever opened the shop, checked in the order game over, level
				// win, pause; otherwise it goes to the main menu. The flags are then cleared, so a
				// later visit from elsewhere does not return there.
				if(_gameOver)
					M.GameScreen = 8;
				else if(_lvlWin)
					M.GameScreen = 12;
				else if(_gamePause)
					M.GameScreen = 6;
				else
				{
					M.GameScreen = 1;
					initMenu();
				}
				_lvlWin = _gameOver = _gamePause = false;
					
				break;

				default: break;
			}
			// The banana count is saved on every release, whether or not anything was bought, and
			// with it the levels and world that bananas buy.
			mGR.mDb.UpdateTotalBanana(mGR._noOfBanana+"");
			mGR.mDb.saveLevels(mGR.isUnlock);
			mGR.mDb.setUnlockedLevel(mGR.unlockLevel+"");
			_freeCoinScale = _cakeScale=_candyScale=_ladduScale =  _btnScaleLeft = _btnScaleRight = 1.0f;
			mGR.mMenuSel = 0;
		}

		return true;
	}	
	
	void DrawBackBtn(Graphics gl) 
	{		
		// DRAW BUTTON
		drawImg(gl, mGR.mTexBack, .8f, -.85f);
		if (mGR.mMenuSel == 200)
			drawImgScale(gl, mGR.mTexBack, 1.2f, .8f, -.85f);
	}

	
	void DrawShop(Graphics gl) 
	{
		// Shop icon at -0.78, -0.78; handlers test it at -0.8, -0.8 with the icon's half-size plus
		// 5 pixels.
		drawImg(gl, mGR.mImg_shopIcon, -0.78f, -0.78f);		
	}

	void ShowAlert(Graphics g, String str) 
	{
		// Draws the alert box in pixels from mMaxX and mMaxY: a grey upper band holding the
		// message, a lighter lower band and a white outline. On a 240 × 320 screen, dy is 320/6 -
		// 20 = 33, the box starts at y 120 and is 200 wide, and the outline is 66 high.
		int x = 20, dy = ((mGR.mMaxY / 6) - 20), dx = (mGR.mMaxX - 40);

		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL ,
				Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(128, 128, 128);
		g.fillRect(x, (mGR.mMaxY / 2 - 40), dx, dy + 5);

		g.setColor(192, 192, 192);
		int y = (mGR.mMaxY / 2 - 40) + 5 + dy;
		g.fillRect(x, y, dx, dy - 5);

		g.setColor(255, 255, 255);
		g.drawRect(x, mGR.mMaxY / 2 - 40, dx, dy * 2);

		g.drawString(str, x + 10, mGR.mMaxY / 2 - 30, 0);
		DrawButton(g);
	}

	void DrawButton(Graphics g) 
	{
		// Draws the Ok button centred in the lower band, a sixth of the screen wide and dy/2 high,
		// filled yellow while mMenuSel is 1. In the 240 × 320 example it spans x 100 to 140 and y
		// 163 to 179.
		int dy = ((mGR.mMaxY / 6) - 20);
		int y = (mGR.mMaxY / 2 - 40) + 5 + dy + 5;
		int dx = (mGR.mMaxX/ 6);

		g.setColor(221, 221, 221);
		g.fillRect(mGR.mMaxX / 2 - (dx / 2), y, dx, dy / 2);

		g.setColor(221, 211, 21);
		switch (mGR.mMenuSel) {
		case 1:
			g.fillRect(mGR.mMaxX/2 - (dx / 2), y, dx, dy / 2);
			break;

		}
		g.setColor(0, 0, 0);
		g.drawRect(mGR.mMaxX/2 - (dx / 2), y, dx, dy / 2);

		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
				Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0, 0, 0);
		g.drawString(BtnStr, mGR.mMaxX / 2 - (dx / 2) + 11, y, 0);
	}

	void MsgType(int type) 
	{
		// Switches to the alert screen 23 with message 0 (already owned) or 1 (not enough
		// bananas); any other value leaves the message empty. The button label is always Ok.
		M.GameScreen = 23;
		MsgNo = type;
		Alertmsg = "";BtnStr="";

		switch (MsgNo) 
		{
		case 0:

			Alertmsg = " You have already get this.";
			
			break;
		case 1:

			Alertmsg = " Insufficient Banana!";
			
			
			break;

		}
		BtnStr = "Ok";
	}
	
	boolean HandleAlert(int event, int x, int y) 
	{	
		// The button hit box is computed with the same integer divisions as DrawButton. For 240 ×
		// 320, Y is 125 + 33 + 9 = 167, so the box centres at 120, 170 with half-sizes 20 and
		// 8.25. With the 5-pixel touch radius it covers x 95 to 145 and y about 157 to 183, around
		// the drawn 163 to 179. Event 0 highlights the button; event 2 over it returns to the
		// shop.
		float dy = (mGR.mMaxY / 6) - 20;
		float Y = (mGR.mMaxY / 2 - 35) + dy + 9;
		float dx = (mGR.mMaxX / 6);

		if (event == 0) 
		{
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(mGR.mMaxX / 2, Y + 3, dx / 2, dy / 4, x, y,
					5f)) 
					{
				mGR.mMenuSel = 1;
			}
		}
		
		if (event == 2) 
		{			
			if (CircRectsOverlap(mGR.mMaxX / 2, Y + 3, dx / 2, dy / 4, x, y,
					5f)) 
					{
				M.GameScreen = 13;
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	void DrawLevel(Graphics gl) 
	{
		// Draws the ten levels of the world in mGR.WorldofLevels: six in a 3 × 2 grid and four in
		// a bottom row. Tile i stands for level WorldofLevels * 10 + i + 1 and is drawn open when
		// that number is at most unlockLevel; grid tiles also open when bought through isUnlock.
		// Under each tile, three empty bananas are overlaid with mLevelBanana filled ones.
		couter1++;
		if (couter1 % 5 == 0)
			couter2++;

		drawImg(gl, mGR.mImg_Menu, 0, 0);

		DrawShop(gl);

		for (int i = 0; i < 6; i++) 
		{
			// Grid tile i sits at x -0.4 + 0.4 (i % 3), y 0.4 - 0.5 (i / 3); tile 4, for example,
			// is at 0.0, -0.1.
			if (mGR.unlockLevel <= i + mGR.WorldofLevels * 10
					&& mGR.isUnlock[i + mGR.WorldofLevels * 10] != 1) 
					{
				drawImg(gl, mGR.mImg_LevelLock[1], -0.4f + (i % 3) * 0.4f,
						0.4f - (i / 3) * 0.5f);
			} 
			else 
			{
				drawImgScale(gl, mGR.mImg_LevelLock[0],
						_lvlSelected == i ? 1.2f : 1.0f,
						-0.4f + (i % 3) * 0.4f, 0.4f - (i / 3) * 0.5f);
			}

			for (int j = 0; j < 3; j++)
				drawImg(gl, mGR.mImg_BananaLevel[0],
						-0.5f + (i % 3) * 0.4f + j * 0.1f,
						0.32f - (i / 3) * 0.5f);

			for (int j = 0; j < mGR.mLevelBanana[i + mGR.WorldofLevels * 10]; j++)
				drawImg(gl, mGR.mImg_BananaLevel[1],
						-0.5f + (i % 3) * 0.4f + j * 0.1f,
						0.32f - (i / 3) * 0.5f);
		}

		// Bottom-row tile i sits at x -0.6 + 0.4 i, y -0.55.
		for (int i = 0; i < 4; i++) {
			if (mGR.unlockLevel > i + 6 + mGR.WorldofLevels * 10) 
			{
				drawImgScale(gl, mGR.mImg_LevelLock[0],
						_lvlSelected == i + 6 ? 1.2f : 1.0f, -0.6f + (i % 4)
								* 0.4f, -0.55f - (i / 4) * 0.5f);
			} 
			else
				drawImg(gl, mGR.mImg_LevelLock[1], -0.6f + (i % 4) * 0.4f,
						-0.55f - (i / 4) * 0.5f);

			for (int j = 0; j < 3; j++)
				drawImg(gl, mGR.mImg_BananaLevel[0],
						-0.7f + (i % 4) * 0.4f + j * 0.1f,
						-0.62f - (i / 4) * 0.5f);

			for (int j = 0; j < mGR.mLevelBanana[i + 6 + mGR.WorldofLevels * 10]; j++)
				drawImg(gl, mGR.mImg_BananaLevel[1],
						-0.7f + (i % 4) * 0.4f + j * 0.1f,
						-0.62f - (i / 4) * 0.5f);
		}

		// mMenuSel 1 to 6 marks the grid, 7 to 10 the bottom row; 0, no level, has no marker.
		if(mGR.mMenuSel>0 && mGR.mMenuSel<7)
		{
			if (couter2 % 2 == 0)
				drawImg(gl, mGR.mImg_Sel, -0.5f +((mGR.mMenuSel-1) % 3)* 0.4f, 0.4f - ((mGR.mMenuSel-1) / 3) * 0.5f);

		}
		else if(mGR.mMenuSel>6)
		{
			if (couter2 % 2 == 0)
				drawImg(gl, mGR.mImg_Sel, -0.7f + ((mGR.mMenuSel-7) % 4) * 0.4f, -0.55f - ((mGR.mMenuSel-7) / 4) * 0.5f);
		
		}

		DrawBackBtn(gl);
	}
	
	boolean HandleLevel(int event, int x, int y) 
	{

		// Event 0 marks the shop icon, a tile or back. Event 2 acts on where the touch is, not on
		// the mark. A released tile sets LevelNo and, if it is open, starts the level on the ready
		// screen 10; on a locked tile LevelNo still changes but the screen stays. In world 1, grid
		// tile 2 is level 13 and is bought through isUnlock[12].
		if (event == 0) 
		{
			mGR.mMenuSel = 0;
			_shopIconScale = 1.0f;
			if (CircRectsOverlap(XPos(-.8f), YPos(-0.8f),
					mGR.mImg_shopIcon.getWidth() / 2,
					mGR.mImg_shopIcon.getHeight() / 2, x, y, 5F)) 
					{
				mGR.mMenuSel = 100;
				_shopIconScale = 1.2f;
			}
			
			for (int i = 0; i < 6; i++) 
			{
				if (CircRectsOverlap(
						XPos(-0.4f + (i % 3) * 0.4f),
						YPos(0.4f - (i / 3) * 0.5f),
						mGR.mImg_LevelLock[0].getWidth() / 2,
						mGR.mImg_LevelLock[0].getHeight() / 2, x, y, 5F)) 
						{
					mGR.mMenuSel = i + 1;
					_lvlSelected = i;
				}
			}
			for (int i = 0; i < 4; i++) 
			{
				if (CircRectsOverlap(
						XPos(-0.6f + (i % 4) * 0.4f),
						YPos(-0.55f - (i / 4) * 0.5f),
						mGR.mImg_LevelLock[0].getWidth() / 2,
						mGR.mImg_LevelLock[0].getHeight() / 2, x, y, 5F)) 
						{
					mGR.mMenuSel = i + 7;
					_lvlSelected = i + 6;
				}
			}

			if (CircRectsOverlap(XPos(.85f), YPos(-.8f),
					mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 5F)
					&& showArrows) 
			{
				mGR.mMenuSel = 200;
			}

		}

		if (event == 2) 
		{
			if (CircRectsOverlap(XPos(-.8f), YPos(-0.8f),
					mGR.mImg_shopIcon.getWidth() / 2,
					mGR.mImg_shopIcon.getHeight() / 2, x, y, 5F)) 
					{
				// The shop opens with no return flag set, so its back button leads to the main
				// menu.
				M.GameScreen = 13;
			}
			for (int i = 0; i < 6; i++) 
			{
				if (CircRectsOverlap(
						XPos(-0.4f + (i % 3) * 0.4f),
						YPos(0.4f - (i / 3) * 0.5f),
						mGR.mImg_LevelLock[0].getWidth() / 2,
						mGR.mImg_LevelLock[0].getHeight() / 2, x, y, 5F)) 
						{
					mGR.LevelNo = (mGR.WorldofLevels * 10) + i + 1;
					// A grid tile is open when its level number is at most unlockLevel or when it
					// was bought. isUnlock is indexed from 0, one below LevelNo.
					if (mGR.LevelNo <= mGR.unlockLevel) 
					{
						mGR.newGame = true;
						mGR.SwtichLevel();
						M.GameScreen = 10;
					} 
					else if (mGR.isUnlock[(mGR.WorldofLevels * 10) + i] == 1)
					{						
						mGR.newGame = true;
						mGR.SwtichLevel();
						M.GameScreen = 10;
					}
				}
			}
			for (int i = 0; i < 4; i++) 
			{
				if (CircRectsOverlap(
						XPos(-0.6f + (i % 4) * 0.4f),
						YPos(-0.55f - (i / 4) * 0.5f),
						mGR.mImg_LevelLock[0].getWidth() / 2,
						mGR.mImg_LevelLock[0].getHeight() / 2, x, y, 5F)) 
						{
					mGR.LevelNo = (mGR.WorldofLevels * 10) + i + 7;
					if (mGR.LevelNo <= mGR.unlockLevel) 
					{
						mGR.SwtichLevel();
						mGR.newGame = true;
						M.GameScreen = 10;
					}
				}
			}
			if (CircRectsOverlap(XPos(.85f), YPos(-.8f),
					mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 5F)
					&& showArrows) 
			{
				M.GameScreen = 4;
			}
			mGR.mMenuSel = 0;
			_shopIconScale = 1.0f;
			_lvlSelected = 50;
		}

		return true;

	}

	boolean intersectCircleRect(int centerX, int centerY, int radius,
			int RectX, int RectY, int RectDX, int RectDY) {
		// Integer box test with the rectangle given by corner and size. It passes when the centre
		// lies within half the size plus the radius of the rectangle's middle. A 20 × 10 rectangle
		// at 0, 0 with radius 5 accepts centres from x -5 to 25 and y -5 to 15.
		if (abs(centerX - (RectX + RectDX / 2)) <= RectDX / 2 + radius
				&& abs(centerY - (RectY + RectDY / 2)) <= RectDY / 2 + radius)
			return true;
		else
			return false;
	}

	int abs(int x) {
		return (x > 0) ? x : -x;
	}

	boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2) {
		// Circle test using the integer sqrt below, which rounds the distance down. Centres 0,0
		// and 4,4 have squared distance 32, sqrt gives 5, and radii 3 and 3 overlap because 5 < 6.
		int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		if (d < r1 + r2)
			return true;
		else
			return false;
	}

	int sqrt(int x) {
		// Floor of the square root, found by counting up from 2: for 10 it checks 4 and 9, then
		// sees 16 > 10 and returns 3. Inputs below 3, including 0 and negatives, give 1.
		if (x < 3)
			return 1;
		for (int i = 2; i <= x / 2 + 1; i++) {
			if (x == i * i)
				return i;
			else if (x < i * i)
				return (i - 1);
		}

		return x;
	}

	boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY,
			float centerX, float centerY, float radius) {
		// Box test used for most hits and buttons. It passes when the point is within CRDX +
		// radius horizontally and CRDY + radius vertically of the box centre, so the box corners
		// count as well. With CRX 100, CRDX 20 and radius 5, any x from 75 to 125 passes.
		if (Math.abs(centerX - CRX) <= CRDX + radius
				&& Math.abs(centerY - CRY) <= CRDY + radius)
			return true;
		else
			return false;
	}

	// Points A and B are the segment ends, C is the circle centre
	boolean lineIntersectCircle(Point A, Point B, Point C, float r) {
		// Solves |A + u (B - A) - C|² = r² for u: a is |B - A|², b is 2 (B - A)·(A - C), and cc is
		// |A - C|² - r² written out. The result is true when a root lies in 0 to 1, that is, where
		// the circle edge crosses the segment. A segment wholly inside the circle has roots on
		// both sides and gives false. For A 0,0, B 10,0, C 5,0 and r 2, the roots are 0.7 and 0.3.
		double a = (B.x - A.x) 
				* (B.x - A.x) + (B.y - A.y)
				* (B.y - A.y);
		double b = 2 * ((B.x - A.x) * (A.x - C.x) + (B.y - A.y) * (A.y - C.y));
		double cc = C.x * C.x + C.y * C.y + A.x 
				* A.x + A.y * A.y - 2 * (C.x 
						* A.x 
						+ C.y * A.y) - r * r;
		double deter = b * b - 4 * a * cc;
		// A tangent gives a zero discriminant and false. If A equals B, then a, b and the
		// discriminant are all 0, so the method returns here before dividing by 2a.
		if (deter <= 0) {
			return false;
		} else {

			double e = Math.sqrt(deter);
			double u1 = (-b + e) / (2 * a);
			double u2 = (-b - e) / (2 * a);
			if ((u1 < 0 || u1 > 1)
					&& (u2 < 0 || u2 > 1)) {
				if ((u1 < 0 && u2 < 0)
						|| (u1 > 1 && u2 > 1))
					return false;
				else
					return false;
			} else {
				if (0 <= u2 && u2 <= 1)
					return true;
				if (0 <= u1 && u1 <= 1)
					return true;
			}

		}
		return (false);
	}

	public boolean randomBoolean() {
		// Gives true or false with even odds from a new Random: nextInt() % 2 is -1, 0 or 1, and
		// abs turns that into 0 or 1.
		Random rand = new Random();
		int r = Math.abs(rand.nextInt() % 2);
		if (r < 1)
			return false;
		else
			return true;
	}
	
	int XPos(float x) 
	{
		// Maps screen x from -1 to 1 onto pixels: -1 is 0, 0 is TX/2 and 1 is TX. With TX 480, 0.8
		// gives 432.
		return (int) ((1 + x) * mGR.TX / 2.0f);
	}

	int YPos(float y) 
	{
		// Maps screen y onto pixels with the axis flipped: 1 is the top (0) and -1 the bottom
		// (TY). With TY 320, -0.85 gives 296.
		return (int) ((1 - y) * mGR.TY / 2.0f);
	}

	float XCor(float x) 
	{
		// Maps game x from 0 to ChangeMaxX onto screen x from -1 to 1. The TX factors cancel,
		// leaving (x / ChangeMaxX - 0.5) × 2, so ChangeMaxX / 4 becomes -0.5.
		return screen2worldX(x * (mGR.TX / M.ChangeMaxX ));
	}

	float YCor(float y) 
	{
		// Maps game y onto screen y from top to bottom: 0 gives 1 and ChangeMaxY gives -1.
		return screen2worldY(y * (mGR.TY / M.ChangeMaxY ));
	}

	float screen2worldX(float a) 
	{
		float c;
		// Pixel x to screen x, the inverse of XPos.
		c = ((a / mGR.TX) - 0.5f) * 2;
		return c;
	}

	float screen2worldY(float a) 
	{
		float c;
		// Pixel y to screen y, the inverse of YPos.
		c = ((a / mGR.TY) - 0.5f) * (-2);
		return c;
	}

	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
			float bx, float by, float bdx, float bdy) {

		// Box overlap with each box given by corner and size. Every comparison is strict, so edges
		// that only touch do not count.
		if (ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay)
			return true;
		else
			return false;
	}

	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
			double r2) {
		// Circle overlap: true when the centre distance is below r1 + r2. Touch buttons treat the
		// touch as a circle of radius 5, so a 60-pixel button accepts touches less than 35 pixels
		// from its centre.
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2)
				+ (cy1 - cy2) * (cy1 - cy2));

		if (bVectMag < ((r1) + r2))
			return true;
		else
			return false;
	}
	
	void drawNumber(Graphics gl, int no, float x, float y)
	{
		int k;
		// Draws no digit by digit from the mTex_Font glyphs: the first is centred at x and each
		// next one a glyph width further right, so 305 draws glyphs 3, 0, 5. A character whose
		// code minus 48 falls outside the glyph array, such as a minus sign, is skipped.
		float dx = mGR.mTex_Font[0].getWidth();		
		String strs =new StringBuffer().append("").append(no).toString(); 

		for(int i=0;i<strs.length();i++)
		{
			k = strs.charAt(i)-48;
			if (k >=0 && k < mGR.mTex_Font.length)
				gl.drawImage( mGR.mTex_Font[k], (int) (x+(i*dx)), (int) y,
						Graphics.HCENTER | Graphics.VCENTER);
		}
	}		

	void setObstacles()
	{
		 // Lays out the fixed tutorial course in game units: a type-1 obstacle at 500, a flipped
		 // bar at 850, plants and a monkey from 2700, three spinning obstacles from 4200 to 4800,
		 // a bar at 5200, a monkey at 5700 and two type-1 obstacles at 5850 and 5900. Plants start
		 // half their height below the bottom edge and monkeys half their height above the top.
		 // Both background layers are then reset to 0 and mMaxX.
		 mGR._obstacles[0].Set(500.0f , 350.0f,mGR.mImg_obstacle[0][1].getWidth(),mGR.mImg_obstacle[0][1].getHeight(),1);
		 mGR._obstacles[1].Set(850.0f , mGR.mImg_obstacle[0][4].getHeight()/2,mGR.mImg_obstacle[0][4].getWidth(),mGR.mImg_obstacle[0][4].getHeight(),10);
		 mGR._obstacles[2].Set(2700.0f , M.ChangeMaxY + mGR.mImg_MonsterPlant[0].getHeight()/2 ,mGR.mImg_MonsterPlant[0].getWidth(),mGR.mImg_MonsterPlant[0].getHeight(),6);
		 mGR._obstacles[3].Set(2700.0f , -(mGR.mImg_Monkey[0].getHeight()/2) ,mGR.mImg_Monkey[0].getWidth(),mGR.mImg_Monkey[0].getHeight(),7);		 
		 mGR._obstacles[4].Set(3000.0f , M.ChangeMaxY + mGR.mImg_MonsterPlant[0].getHeight()/2 ,mGR.mImg_MonsterPlant[0].getWidth(),mGR.mImg_MonsterPlant[0].getHeight(),6);
		 
		 mGR._obstacles[5].Set(4200.0f , 180.0f,mGR.mImg_obstacle[0][5].getWidth(),mGR.mImg_obstacle[0][5].getHeight(),5);
		 mGR._obstacles[6].Set(4500.0f , 350.0f,mGR.mImg_obstacle[0][5].getWidth(),mGR.mImg_obstacle[0][5].getHeight(),5);
		 mGR._obstacles[7].Set(4800.0f , 190.0f,mGR.mImg_obstacle[0][5].getWidth(),mGR.mImg_obstacle[0][5].getHeight(),5);
		 mGR._obstacles[8].Set(5200.0f , M.ChangeMaxY -mGR.mImg_obstacle[0][4].getHeight()/2,mGR.mImg_obstacle[0][4].getWidth(),mGR.mImg_obstacle[0][4].getHeight(),4);
		 
		 mGR._obstacles[9].Set(5700.0f , -(mGR.mImg_Monkey[0].getHeight()/2) ,mGR.mImg_Monkey[0].getWidth(),mGR.mImg_Monkey[0].getHeight(),7);

		 mGR._obstacles[10].Set(5850.0f , 260.0f ,mGR.mImg_obstacle[0][1].getWidth(),mGR.mImg_obstacle[0][1].getHeight(),1);
		 mGR._obstacles[11].Set(5900.0f , 420.0f ,mGR.mImg_obstacle[0][1].getWidth(),mGR.mImg_obstacle[0][1].getHeight(),1);
		 
		mGR.Bg1X = 0.0f;
		mGR.Bg2X = mGR.mMaxX ;

		mGR.Bg3X = 0.0f;
		mGR.Bg4X = mGR.mMaxX ;
	      
	}
	
	void setGift()
	{
		// Places 17 tutorial gifts between X 500 and 2600; under gameLogic's pickup rules, type 0
		// gives a banana and type 1 a laddu. It then places the four banners and the finish banner
		// at 6800, all in game units.
		mGR._gift[0].Set(500.0f , 260.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		mGR._gift[1].Set(900.0f , 200.0f,mGR.mImg_gift[0].getWidth(),mGR.mImg_gift[0].getHeight(),0);
		mGR._gift[2].Set(850.0f , 260.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		mGR._gift[3].Set(1000.0f , 260.0f ,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		mGR._gift[4].Set(700.0f , 260.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		
		mGR._gift[5].Set(1200.0f , 250.0f,mGR.mImg_gift[0].getWidth(),mGR.mImg_gift[0].getHeight(),0);
		mGR._gift[6].Set(1300.0f , 250.0f,mGR.mImg_gift[0].getWidth(),mGR.mImg_gift[0].getHeight(),0);
		mGR._gift[7].Set(1350.0f , 250.0f,mGR.mImg_gift[0].getWidth(),mGR.mImg_gift[0].getHeight(),0);
		mGR._gift[8].Set(1400.0f , 250.0f,mGR.mImg_gift[0].getWidth(),mGR.mImg_gift[0].getHeight(),0);
	    mGR._gift[9].Set(1450.0f , 250.0f,mGR.mImg_gift[0].getWidth(),mGR.mImg_gift[0].getHeight(),0);
	    		
		mGR._gift[10].Set(1700.0f , 240.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
	
		mGR._gift[11].Set(1950.0f , 300.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		mGR._gift[12].Set(2000.0f , 220.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		mGR._gift[13].Set(2100.0f , 180.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		mGR._gift[14].Set(2250.0f , 240.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		mGR._gift[15].Set(2300.0f , 320.0f,mGR.mImg_gift[1].getWidth(),mGR.mImg_gift[1].getHeight(),1);
		
		mGR._gift[16].Set(2600.0f , 240.0f,mGR.mImg_gift[0].getWidth(),mGR.mImg_gift[0].getHeight(),0);
	
		 
		// Each banner reaches the stop point 300 after travelling 400, 2500, 4000 and 5500 units;
		// with SPEED 5 that takes 80, 500, 800 and 1100 frames.
		msg1X = 700.0f;
		msg2X = 2800.0f;
		msg3X = 4300.0f;
		msg4X = 5800.0f;

		mGR.completeX=6800.0f;        
	}
}
