package flying.graffiti;

/**
 * One touch point of a graffiti stroke, in view pixels.
 */
public class PathPoint {
    public float x;
    public float y;

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
