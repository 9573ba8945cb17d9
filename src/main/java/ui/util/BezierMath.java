/*
 * Evaluates one point of a cubic Bézier curve in Bernstein form, (1-t)³P0 + 3t(1-t)²P1 +
 * 3t²(1-t)P2 + t³P3, for t from 0 to 1.
 */
package ui.util;

import android.graphics.PointF;

public class BezierMath {
    public static PointF cubicBezierPoint(float t, PointF startPoint, PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
        float u = 1 - t;

        // A new PointF is allocated on every call.
        PointF p = new PointF();
        p.x = startPoint.x * u * u * u + controlPoint1.x * 3 * t * u * u + controlPoint2.x * 3 * u * t * t + endPoint.x * t * t * t;
        p.y = startPoint.y * u * u * u + controlPoint1.y * 3 * t * u * u + controlPoint2.y * 3 * u * t * t + endPoint.y * t * t * t;

        return p;
    }
}
