/*
 * Tests whether a longitude/latitude point lies inside a fixed closed polygon, or inside any
 * polygon given as parallel coordinate lists, and also wraps Baidu map SDK initialization.
 * isInFence hands the built-in vertex lists to isInPolygon. isInPolygon walks each edge and
 * returns true at once if the point lies on that edge. Otherwise it counts crossings of a
 * horizontal segment running right from the point to x = 180, and an odd count means inside.
 * onSegment and segmentsIntersect do the per-edge geometry, using crossProduct.
 */
package unnamed;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

public class GeoUtil {


    /**
     * Wall-clock milliseconds captured once, when the class is first initialized.
     */
    public static long startTime = System.currentTimeMillis();

    /**
     * Vertex x values, paired by index with latitudes. The first vertex is repeated at the end so
     * the last pair of points closes the ring; isInPolygon needs this because it only forms edges
     * between neighbouring entries.
     */
    private static List<Double> longitudes = new ArrayList() {

        {
            add(86.383424);
            add(72.695835);
            add(78.435792);
            add(108.165823);
            add(109.490429);
            add(107.577110);
            add(111.109391);
            add(113.317067);
            add(119.645737);
            add(135.688180);
            add(122.736483);
            add(86.383424);
        }

    };

    private static List<Double> latitudes = new ArrayList() {

        {
            add(49.373595);
            add(39.496814);
            add(30.682839);
            add(16.49002);
            add(12.620026);
            add(7.516420);
            add(2.647425);
            add(3.239355);
            add(11.751241);
            add(48.598672);
            add(54.032167);
            add(49.373595);
        }

    };

    /**
     * Gives the sign of the turn from a->b to a->c, and zero when the three points are collinear,
     * e.g. a=(0,0), b=(1,0), c=(2,0) gives 1*0 - 2*0 = 0.
     */
    private static double crossProduct(double ax, double ay, double bx, double by, double cx, double cy) {
        return (bx - ax) * (cy - ay) - (cx - ax) * (by - ay);
    }

    public static void initSdk(Context context) {
        SDKInitializer.initialize(context);
    }

   public static boolean isInFence(double x, double y) {
       return isInPolygon(x, y, longitudes, latitudes);
   }

    /**
     * Solves both segments in parametric form: ua and ub are the fractions along each segment
     * where the lines meet, so both lying in [0,1] means the segments touch. For (0,0)-(2,2) and
     * (0,2)-(2,0): denominator = -8 and ua = ub = 0.5. Parallel or collinear pairs return false
     * even when they overlap.
     */
    private static boolean segmentsIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        double denominator = (x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3);
        if (denominator == 0) {
            // 平行或共线
            return false;
        }

        double ua = ((y1 - y3) * (x4 - x3) - (x1 - x3) * (y4 - y3)) / denominator;
        double ub = ((y1 - y3) * (x2 - x1) - (x1 - x3) * (y2 - y1)) / denominator;

        return (ua >= 0 && ua <= 1) && (ub >= 0 && ub <= 1);
    }

    /**
     * 判断点是否在多边形内（点在边上也算在内）
     *
     * @param x         横坐标x
     * @param y         纵坐标y
     * @param lngpoints 横坐标集合
     * @param latpoints 纵坐标集合
     * @return 是否在多边形内
     */
    public static boolean isInPolygon(double x, double y, List<Double> lngpoints, List<Double> latpoints) {
        // 将目标点作为射线起点，以水平向右的方向作为射线延伸方向

        // 记录射线与多边形边的交点个数
        int count = 0;

        // 遍历多边形的所有边
        for (int i = 0; i < lngpoints.size() - 1; i++) {
            // Both lists must have the same length; edge i runs from vertex i to vertex i+1, so
            // the last vertex is never the start of an edge.
            double x1 = lngpoints.get(i);
            double y1 = latpoints.get(i);
            double x2 = lngpoints.get(i + 1);
            double y2 = latpoints.get(i + 1);

            // 如果目标点在边上，则直接返回true
            if (onSegment(x, y, x1, y1, x2, y2)) {
                return true;
            }

            // 忽略水平边
            if (Math.abs(y2 - y1) < 1e-9) {
                continue;
            }

            // 边跨越射线 y=y 的情况, 检查是否与扩展射线相交
            if (onSegment(x1, y1, x, y, 180.0, y)) {
                // 端点在射线上时，仅当该端点为较高端点时计数
                if (y1 > y2) {
                    // A vertex on the ray is counted only for the edge where it is the higher end,
                    // so a vertex shared by two edges is not counted twice.
                    count++;
                }
            } else if (onSegment(x2, y2, x, y, 180.0, y)) {
                // 端点在射线上时，仅当该端点为较高端点时计数
                if (y2 > y1) {
                    count++;
                }
            } else if (segmentsIntersect(x1, y1, x2, y2, x, y, 180.0, y)) {
                // 如果扩展射线与边相交，则增加交点计数
                count++;
            }
        }

        // 如果交点数为奇数，则点在多边形内
        return (count % 2 == 1);
    }

    /**
     * True when the point is collinear with the segment within 1e-9 and lies inside the segment's
     * bounding box. Each product is <= 0 only when x lies between x1 and x2, and likewise for y.
     */
    private static boolean onSegment(double x, double y, double x1, double y1, double x2, double y2) {
        return Math.abs(crossProduct(x, y, x1, y1, x2, y2)) < 1e-9 && (x - x1) * (x - x2) <= 0 && (y - y1) * (y - y2) <= 0;
    }

}
