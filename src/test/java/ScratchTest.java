import org.junit.Test;

public class ScratchTest {
	static void dump(Phone p, Sprite[] o) {
		Monkey m = p.main._player;
		System.err.println("  player y " + m._playerY + " vy " + m.vy + " up " + m._playerTouchUp + " down " + m._playerTouchDown + " obj " + m._playerTouchObj + " scal " + m._playerScal);
		for (Sprite s : o) if (Math.abs(s._obstacleX - m._playerX) < 200) System.err.println("  type " + s._obstacleType + " x " + s._obstacleX + " y " + s._obstacleY + " h " + s._obstacleHeight);
	}
	@Test
	public void fly() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		for (int level = 1; level <= 20; level++) {
			p.main.unlockLevel = 20;
			p.main.LevelNo = level;
			p.main.SwtichLevel();
			M.GameScreen = 11;
			p.fly(2000);
			dump(p, p.main.mObstacles);
			System.err.println("level " + level + " screen " + M.GameScreen + " bananas " + p.main._player._banana);
		}
		for (int i = 0; i < 3; i++) {
		M.GameScreen = 1;
		p.main.mMenuSel = 4;
		p.fire();
		p.fly(3000);
		dump(p, p.main._obstacles);
		System.err.println("demo screen " + M.GameScreen + " x " + p.main._player._playerX + " y " + p.main._player._playerY + " msg " + p.main.scene.msg4X);
		}
	}
}
