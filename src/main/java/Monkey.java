/**
 * The player: its flight, its contact with the ground strips, the crash and the win, which saves
 * the level's progress. Positions are in world units (M.ChangeMaxX × M.ChangeMaxY, y downward).
 */
public class Monkey {
	/**
	 * Change of vy per frame, upward while thrust is held and downward otherwise, and its limit.
	 */
	static final float GRAVITY = 0.5f, MAX_VY = 9.0f;
	Main mGR;
	float _playerX, _playerY, vx, vy;
	/**
	 * Draw scale, 0.5 while the candy shrinks the player; Width is the drawn width in pixels, for
	 * the collision tests in pixel space, and _width half of it in world units, for the gifts.
	 */
	float _playerScal = 1.0f, Width, _width;
	/**
	 * Bananas collected in this run, and laddu boosts held.
	 */
	int _banana, _laddu;
	float _launchPadX, _launchPadY, _smokeX, _smokeY;
	int _playerDieAniCount, _playerCollisionImage, aniCount;
	boolean _isPlayerUp, _isBoost, _isCandy, _isCake, _isJuice, _playerBlinck, _isPlayerWin,
			_playerTouchUp, _playerTouchDown, _playerTouchObj, _playerTouchCornerOfObj;
	/**
	 * Where the run started; after a laddu boost the player drifts back to it.
	 */
	float startX;

	Monkey(Main m) {
		mGR = m;
	}

	/**
	 * A fresh run at (x, y) on the launch pad, at the level's speed, which the cake halves. The
	 * laddus held stay: the shop and the level complete screen set them.
	 */
	void set(float x, float y) {
		mGR.GAME_SPPEED = mGR.SPEED;
		M.BGSPEED = -mGR.SPEED;
		_playerX = startX = x;
		_playerY = y;
		vx = vy = 0;
		_playerScal = 1.0f;
		_banana = aniCount = _playerDieAniCount = _playerCollisionImage = 0;
		_isPlayerUp = _isBoost = _isCandy = _isCake = _isJuice = _playerBlinck = _isPlayerWin = false;
		_playerTouchUp = _playerTouchDown = _playerTouchObj = _playerTouchCornerOfObj = false;
		_launchPadX = x;
		_launchPadY = y + (mGR.mImg_player[0].getHeight() + mGR.mImg_Launchpad.getHeight()) / 2
				* M.ChangeMaxY / mGR.TY;
	}

	/**
	 * One frame of flight. Touching the ground strip at the top or bottom edge ends the run as
	 * an obstacle does: screen 7 in play, 22 in the demo.
	 */
	void update() {
		aniCount++;
		_playerScal = _isCandy ? 0.5f : 1.0f;
		Width = mGR.mImg_player[0].getWidth() * _playerScal;
		_width = Width / 2.0f * M.ChangeMaxX / mGR.TX;

		vy += _isPlayerUp ? -GRAVITY : GRAVITY;
		if (vy > MAX_VY)
			vy = MAX_VY;
		if (vy < -MAX_VY)
			vy = -MAX_VY;
		_playerY += vy;

		// The laddu boost carries the player forward until vx runs out.
		if (_isBoost) {
			_playerX += vx;
			vx -= 0.1f;
			if (vx <= 0) {
				vx = 0;
				_isBoost = false;
			}
		} else if (_playerX > startX)
			_playerX -= 1.0f;
		_launchPadX -= mGR.GAME_SPPEED;

		// The strips show 3/4 of their height; the test is in pixels, as they are drawn.
		float ground = mGR.mImg_forGround1.getHeight() * 3 / 4.0f;
		float halfHeight = mGR.mImg_player[0].getHeight() * _playerScal / 2.0f;
		float y = _playerY * mGR.TY / M.ChangeMaxY;
		_playerTouchUp = y - halfHeight < ground;
		_playerTouchDown = y + halfHeight > mGR.TY - ground;
		if (_playerTouchUp || _playerTouchDown) {
			_isCandy = _isCake = _isBoost = _isJuice = false;
			_playerCollisionImage = 0;
			M.GameScreen = M.GameScreen == 16 ? 22 : 7;
		}
	}

	/**
	 * A frame of screen 7: once the sparks (advanced by the draw) have played twice, game over.
	 */
	void UpdateLoss() {
		if (_playerDieAniCount > 2 * mGR.mImg_spark.length)
			M.GameScreen = 8;
	}

	/**
	 * A frame after reaching the mission-complete marker: the player flies off to the right, then
	 * the level counts as won and the progress is saved.
	 */
	void UpdateWin() {
		_playerX += vx;
		if (_playerX < M.ChangeMaxX + _width)
			return;
		int stars = Math.min(_banana, 3);
		if (mGR.mLevelBanana[mGR.LevelNo - 1] < stars)
			mGR.mLevelBanana[mGR.LevelNo - 1] = stars;
		if (mGR.unlockLevel < mGR.LevelNo + 1)
			mGR.unlockLevel = Math.min(mGR.LevelNo + 1, 20);
		mGR._noOfBanana += _banana;
		mGR.mDb.saveLevels(mGR.isUnlock);
		mGR.mDb.saveBananaCounts(mGR.mLevelBanana);
		mGR.mDb.setUnlockedLevel(mGR.unlockLevel + "");
		mGR.mDb.UpdateTotalBanana(mGR._noOfBanana + "");
		mGR.SoundPlay(1);
		// Level 20 ends the game: screen 9 has no Next.
		M.GameScreen = mGR.LevelNo < 20 ? 12 : 9;
	}
}
