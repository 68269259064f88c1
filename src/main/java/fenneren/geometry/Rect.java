/*
 * Axis-aligned rectangle whose corner is a mutable Vector2 held in a final field.
 */
package fenneren.geometry;

public class Rect {
    public final Vector2 position;
    public float width;
    public float height;

    public Rect(float x, float y, float width, float height){
        // Each Rect gets its own Vector2, so moving one rect never moves another.
        this.position = new Vector2(x, y);
        this.width = width;
        this.height = height;
    }
}
