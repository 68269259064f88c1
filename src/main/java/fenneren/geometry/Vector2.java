/*
 * Mutable 2D float vector whose setters and arithmetic change this instance in place and return
 * it, so calls can be chained without allocating.
 */
package fenneren.geometry;

public class Vector2 {
    public float x;
    public float y;

    /**
     * Conversion factors: multiply degrees by DEG_TO_RAD to get radians, and radians by RAD_TO_DEG
     * to get degrees.
     */
    public static float DEG_TO_RAD = 0.017453294f;
    public static float RAD_TO_DEG = 57.295776f;


    /**
     * Starts at (0, 0), the default float field values.
     */
    public Vector2(){}

    public Vector2(float x, float y){
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 other) {
        // Copies the components, so later changes to other do not reach this vector.
        this.x = other.x;
        this.y = other.y;
        return this;
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector2 add(Vector2 other) {
        this.x += other.x;
        this.y += other.y;
        return this;
    }

    public Vector2 sub(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }
}
