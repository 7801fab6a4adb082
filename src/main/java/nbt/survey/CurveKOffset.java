package nbt.survey;

//高斯积分SY 
public class CurveKOffset {
    public Point PTZ = new Point();  // 曲线上点坐标Zu.   Point
    public double PTK;   // 里程.  double
    public double PTOffset;  // 偏距.  double
    public double FangDrs;   // 方向角.  double

    public CurveKOffset() {
        PTZ = new Point();
        PTK = 0;
        PTOffset = 0;
        FangDrs = 0;
    }



    /**
     * Only clears the PTZ reference; nothing native is released here.
     */
    @Override
    protected void finalize() throws Throwable {
        PTZ = null;
        super.finalize();
    }
}
