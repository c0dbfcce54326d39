/**
 * An obstacle. It moves left with the level and, once drop is set, the way its type implies.
 * Positions are in world units; the size is the image's, in pixels.
 */
public class Sprite {
	Main mGR;
	/**
	 * Until Set places it, an obstacle lies left of everything that is drawn or tested.
	 */
	float _obstacleX = -200, _obstacleY, _obstacleWidth, _obstacleHeight;
	int _obstacleType;
	boolean drop;
	/**
	 * The spider's swing angle and its step per frame, which Game.gameLogic turns at 0 and 90.
	 */
	float _angle, vx = 3.0f;

	Sprite(Main m) {
		mGR = m;
	}

	void Set(float x, float y, float w, float h, int type) {
		_obstacleX = x;
		_obstacleY = y;
		_obstacleWidth = w;
		_obstacleHeight = h;
		_obstacleType = type;
		drop = false;
		_angle = 0;
		vx = 3.0f;
	}

	void Update() {
		_obstacleX -= mGR.GAME_SPPEED;
		if (!drop)
			return;
		switch (_obstacleType) {
		case 2:
			// A stone falls.
			_obstacleY += 8.0f;
			break;
		case 6:
			// A plant rises from below the bottom edge.
			if (_obstacleY > M.ChangeMaxY * 3 / 4.0f)
				_obstacleY -= 4.0f;
			break;
		case 7:
		case 8:
			// A monkey or a bat comes down from above the top edge.
			if (_obstacleY < M.ChangeMaxY / 4.0f)
				_obstacleY += 4.0f;
			break;
		case 9:
			// A bug flies at the player.
			_obstacleX -= 3.0f;
			break;
		}
	}
}
