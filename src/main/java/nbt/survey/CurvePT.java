/*
 * Result holder for a native curve calculation: point, tangent direction and offset point.
 */
package nbt.survey;

// 高斯积分后 求到的点Pt
public class CurvePT {
    public Point PT = new Point(); // 点坐标
    public double FangDrs;  // 切线方向角
    public Point PTF = new Point(); //点偏移坐标

    public CurvePT() {
        FangDrs = 0;
        PT = new Point();
    }

    @Override
    protected void finalize() throws Throwable {
        PT = null;
        PTF = null;
        super.finalize();
    }
}
