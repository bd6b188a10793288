package com.renvefen.zxing;

import com.google.zxing.common.detector.MathUtils;

/**
 * 抽象的接口，用于表示条形码的可识别特征点。不同的2d条形码格式会包含不同的特征点，
 * 例如QR code就有3个锚点作为条形码的特征点。
 * 这类点侧重于代表具体的位置，而不是具体的索引值。
 */
public class ResultPoint {

  /**
   * Both coordinates are final and the accessors are final, so a point never changes after
   * construction.
   */
  private final float x;
  private final float y;

  public ResultPoint(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public final float getX() {
    return x;
  }

  public final float getY() {
    return y;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof ResultPoint) {
      ResultPoint otherPoint = (ResultPoint) other;
      // Exact float comparison: a point with a NaN coordinate is not equal even to itself.
      return this.x == otherPoint.x && this.y == otherPoint.y;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
  }

  @Override
  public final String toString() {
    return "(" + x + "," + y + ")";
  }

  /**
   * 重新排序，以最合理的顺序显示3点。比如：保证线段pattern0 - pattern1的趋势是向右的。
   * 该方法会通过计算三个点组成三角形,最长的边来决定哪个是边缘点中在中间的那个，然后决定其他两个点谁更靠近那个点，通过
   * 三点的位置决定还是起点还是终点的，然后通过计算三点构成的三角形是顺时针还是逆时针来决定哪个点是第二点，哪个点是第三点。
   * @param patterns 输入的3个点
   */
  public static void orderBestPatterns(ResultPoint[] patterns) {

    // Find distances between pattern centers
    float zeroOneDistance = distance(patterns[0], patterns[1]);
    // patterns needs at least three non-null entries; only the first three are read, and they are
    // reordered in place.
    float oneTwoDistance = distance(patterns[1], patterns[2]);
    float zeroTwoDistance = distance(patterns[0], patterns[2]);

    // B is the point opposite the longest side, and on a tie the earlier branch wins. For
    // (0,0),(10,0),(0,10), side 1-2 is longest, so B=(0,0), A=(10,0), C=(0,10).
    ResultPoint pointA, pointB, pointC;
    // Assume one closest to other two is B; A and C will just be guesses at first
    if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
      pointB = patterns[0];
      pointA = patterns[1];
      pointC = patterns[2];
    } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
      pointB = patterns[1];
      pointA = patterns[0];
      pointC = patterns[2];
    } else {
      pointB = patterns[2];
      pointA = patterns[0];
      pointC = patterns[1];
    }

    // Use cross product to figure out whether A and C are correct or flipped.
    // This asks whether BC x BA has a positive z component, which is the arrangement
    // we want for A, B, C. If it's negative, then we've got it flipped around and
    // should swap A and C.
    if (crossProductZ(pointA, pointB, pointC) < 0.0f) {
      // For that example Z = 0*0 - 10*10 = -100, so A and C swap, giving (0,10),(0,0),(10,0).
      // Collinear points give 0 and keep the first guess.
      ResultPoint temp = pointA;
      pointA = pointC;
      pointC = temp;
    }

    patterns[0] = pointA;
    patterns[1] = pointB;
    patterns[2] = pointC;
  }

  /**
   * 计算两点之间的距离
   */
  public static float distance(ResultPoint pattern1, ResultPoint pattern2) {
    return MathUtils.distance(pattern1.x, pattern1.y, pattern2.x, pattern2.y);
  }

  /**
   * 返回(pointC-pointB) x (pointA-pointB)的Z值
   */
  private static float crossProductZ(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC) {
    float bX = pointB.x;
    float bY = pointB.y;
    return ((pointC.x - bX) * (pointA.y - bY)) - ((pointC.y - bY) * (pointA.x - bX));
  }
}
