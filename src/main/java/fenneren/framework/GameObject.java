package fenneren.framework;

import fenneren.geometry.Rect;
import fenneren.geometry.Vector2;

/**
 * Something in the world with a centre position and a bounding rectangle around it.
 */
public class GameObject {
    public Vector2 position;
    public Rect bounds;
    /**
     * The y of the upper edge, kept in step with position and height.
     */
    public float top;

    public GameObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        // Bounds start half a size below and left of the centre; 10 wide at x 50 starts at x 45.
        this.bounds = new Rect(x - width / 2, y - height / 2, width, height);
        this.top = y + height / 2;
    }

    /**
     * Moves bounds and top to follow position; call after changing position.
     */
    public void updateBounds() {
        bounds.position.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
        top = position.y + bounds.height / 2;
    }

    /**
     * Changes the size around the current position; bounds.position follows on updateBounds.
     */
    public void setSize(float width, float height) {
        bounds.width = width;
        bounds.height = height;
        top = position.y + height / 2;
    }
}
