/**
 * A gift: type 0 a banana, 1 a laddu. It moves left with the level. Until Set places it, it lies
 * outside the draw range, as a collected one does.
 */
public class Effect {
	Main mGR;
	float _giftX = -100, _giftY = -100, _giftWidth, _giftHeight;
	int _giftType;

	Effect(Main m) {
		mGR = m;
	}

	void Set(float x, float y, float w, float h, int type) {
		_giftX = x;
		_giftY = y;
		_giftWidth = w;
		_giftHeight = h;
		_giftType = type;
	}

	void Update() {
		_giftX -= mGR.GAME_SPPEED;
	}
}
