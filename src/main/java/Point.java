/**
 * A point in world units.
 */
public class Point {
	float x, y;

	Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
