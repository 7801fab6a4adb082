/*
 * Holds one curve segment's start point, start mileage, start tangent, start and end radius,
 * length and a -1/0/+1 deviation, which the native methods read to return a CurvePT or
 * CurveKOffset.
 */
package nbt.survey;

// 导线平面和高程元素
public class CurveElements {
    public Point Pt0 = new Point();  // 曲线起点
    public double StartK;   // 起点里程
    public double F0angDrs;   // 起点切线
    public double R0;       // 起点半径
    public double RN;       // 终点半径
    public double len;      // 曲线长度
    public int Deviation;    // -1 0 +1
    static {
        // Runs once at class initialization; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("CurveElements");
    }
    public CurveElements() {
        Pt0 = new Point();
        StartK = 0;
        F0angDrs = 0;
        R0 = 0;
        RN = 0;
        len = 0;
        Deviation = 0;
    }
     @Override
     protected void finalize() throws Throwable {
         Pt0 = null;
        super.finalize();
    }

    // 根据曲线要素进行高斯积分，求高程点坐标
    public native CurvePT GaussLegendre5XY(double dblN,
         double angDegrees, double D);
    //根据曲线要素进行高斯积分，求高程点坐标
    public native CurveKOffset GaussLegendre5KD(Point Pt);
    public native String Test();
}
