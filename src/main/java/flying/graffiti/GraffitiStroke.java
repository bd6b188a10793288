/*
 * Holds one drawn stroke: a point list, created empty, plus a Paint and a Path that stay null
 * until assigned.
 */
package flying.graffiti;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class GraffitiStroke {
    public List<PathPoint> points;
    public Paint paint;
    public Path path;
    public GraffitiStroke() {
        points = new ArrayList<>();
    }
}
