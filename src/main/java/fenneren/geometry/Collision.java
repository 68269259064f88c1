/*
 * Static axis-aligned tests between Rect and Vector2 values: rectangle overlap and point
 * containment.
 */
package fenneren.geometry;

public class Collision {
	
	public static boolean intersects(Rect rect1, Rect rect2) {
		// Strict comparisons mean rectangles that share only an edge do not intersect. For
		// example, x 0 width 10 against x 10 gives 10 > 10, which is false.
		return rect1.position.x < rect2.position.x + rect2.width && 
				   rect1.position.x + rect1.width > rect2.position.x &&
				   rect1.position.y < rect2.position.y + rect2.height &&
				   rect1.position.y + rect1.height > rect2.position.y;
	}

	public static boolean contains(Rect rect, Vector2 vec) {
		// Inclusive comparisons, so a point lying on any edge counts as inside.
		return rect.position.x <= vec.x && rect.position.x + rect.width >= vec.x &&
				   rect.position.y <= vec.y && rect.position.y + rect.height >= vec.y;
	}

}
