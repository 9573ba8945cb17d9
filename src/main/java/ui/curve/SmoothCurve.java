/*
 * Turns a row of points into a smooth wrap-around curve and reads it back as evenly spaced
 * heights. setPoints, computeCurve and sampleCurve must run in that order, because each one reads
 * the arrays the one before it filled. All arrays are allocated once in the constructor and reused
 * on every call.
 */
package ui.curve;

import android.graphics.Path;
import android.graphics.PointF;

import ui.util.BezierMath;

public class SmoothCurve {

    private int segmentCount = 0;

    private PointF[] points;
    private float[] samples;
    private PointF[] midPoints;
    private PointF[] controlPoints;
    private PointF[] segmentControls;
    private Path path = new Path();
    
    private PointF leftControl = new PointF();
    private PointF rightControl = new PointF();
    
    private int sampleCount = 120;

    public SmoothCurve(int curveSegmentCount) {
        this.segmentCount = curveSegmentCount;
        samples = new float[sampleCount];

        points = new PointF[segmentCount + 3];
        midPoints = new PointF[segmentCount + 2];
        controlPoints = new PointF[segmentCount + 2];

        segmentControls = new PointF[2 * segmentCount + 4];

        for (int n = 0, k = 0; n < midPoints.length; n++, k += 2) {
            points[n] = new PointF();
            midPoints[n] = new PointF();
            controlPoints[n] = new PointF();
            segmentControls[k] = new PointF();
            segmentControls[k + 1] = new PointF();
        }

        points[midPoints.length] = new PointF();
    }

    /**
     * inputPoints must hold segmentCount points, at least two, and they are stored by reference,
     * not copied. The padding knots take their y values from the opposite end so the curve wraps:
     * the knot before the start uses the last y, and the two after the end use the first and
     * second.
     */
    public void setPoints(PointF[] inputPoints, float pointSpacing) {
    
        points[0].x = (int) -pointSpacing;
        points[0].y = inputPoints[inputPoints.length - 1].y;
        points[points.length - 2].x = (int) (inputPoints[inputPoints.length - 1].x + pointSpacing);
        points[points.length - 2].y = inputPoints[0].y;
        points[points.length - 1].x = (int) (inputPoints[inputPoints.length - 1].x + pointSpacing + pointSpacing);
        points[points.length - 1].y = inputPoints[1].y;

        for (int n = 0; n < inputPoints.length; n++) {
            points[n + 1] = inputPoints[n];
        }
    }

    public float[] getSamples() {
        return samples;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void computeCurve(double controlFactor) {

        for (int i = 0; i < midPoints.length; i++) {
            setPoint(midPoints[i], (points[i].x + points[i + 1].x) / 2.0f, (points[i].y + points[i + 1].y) / 2.0f);
        }

        // Each control point splits the chord between neighbouring midpoints by the ratio of the
        // adjacent chord lengths, so A = 10 and B = 30 put it a quarter of the way from
        // midPoints[i]. If three knots coincide, the ratio is NaN, and the int casts in
        // interpolate turn that into (0, 0).
        for (int i = 0; i < segmentCount + 1; i++) {
            double A = distance(points[i], points[i + 1]);
            double B = distance(points[i + 1], points[i + 2]);
            double mB = A / (A + B);

            interpolate(midPoints[i + 1], midPoints[i], mB, controlPoints[i]);
        }

        for (int i = 0, k = 0; i < segmentCount + 1; i++) {
            PointF controlPrevious = controlPoints[i];
            PointF controlNext = points[i + 1];

            // Shifting both midpoints by this offset lands the split point on knot points[i+1], so
            // the curve passes through that knot without a corner.
            float controlDx = controlPrevious.x - controlNext.x;
            float controlDy = controlPrevious.y - controlNext.y;

            setPoint(leftControl, midPoints[i].x - controlDx, midPoints[i].y - controlDy);
            setPoint(rightControl, midPoints[i + 1].x - controlDx, midPoints[i + 1].y - controlDy);

            // Entry 2i enters knot points[i+1] and entry 2i+1 leaves it. A controlFactor of 1
            // keeps the full distance, while 0 collapses both onto the knot.
            interpolate(leftControl, points[i + 1], controlFactor, segmentControls[k++]);
            interpolate(rightControl, points[i + 1], controlFactor, segmentControls[k++]);
        }
    }

    public void sampleCurve() {
        // samples are taken at evenly spaced x positions across the whole curve
        float step = (points[points.length - 2].x) / (float) sampleCount;
        float l = 0;
        int s = 0;

        for (int n = 1; n < segmentCount + 1; n++) {
            PointF g = points[n];
            PointF h = points[n + 1];
            PointF c = segmentControls[n * 2 - 1];
            PointF d = segmentControls[n * 2];

            // This gives about one evaluation per pixel along the longer axis, and identical knots
            // give zero steps.
            int lc = (int) Math.max(Math.abs(g.x - h.x), Math.abs(g.y - h.y));

            for (int i = 0; i < lc; i++) {
                float t = i / (float) lc;

                PointF p = BezierMath.cubicBezierPoint(t, g, c, d, h);

                // At most one sample is taken per evaluated point, and entries not reached keep
                // the previous call's values.
                if (p.x >= l && s < samples.length) {
                    samples[s++] = p.y;
                    l += step;
                }
            }
        }
    }

    public void setPoint(PointF point, float x, float y) {
        point.x = x;
        point.y = y;
    }

    public double distance(PointF a, PointF b) {
        return Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
    }

    /**
     * Returns b + (a - b)·t, so t = 0 gives b and t = 1 gives a, with both coordinates truncated
     * toward zero.
     */
    public void interpolate(PointF a, PointF b, double t, PointF out) {
        out.x = (int) ((a.x - b.x) * t + b.x);
        out.y = (int) ((a.y - b.y) * t + b.y);
    }
}
