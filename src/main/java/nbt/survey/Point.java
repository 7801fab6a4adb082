/*
 * Holds a mutable 3D point plus a UCSAngDrs angle, with helpers for copying, interpolation, polar
 * offsets, slope and distance. Its UCS methods move points between world XY and a local AB frame
 * by rotating through an angle in degrees; for the same origin and angle, UCSXY2AB undoes
 * UCSAB2XY. Sine and cosine go through NBTLibs.Dtor, so the first use initializes NBTLibs and
 * loads its native library.
 */
package nbt.survey;

// 基础点类，主要用来存放点信息
public class Point {
	public double x,y,z;
	/**
	 * The ...Base(Point) overloads rotate by it; constructors leave it 0, and the copy
	 * constructor, clone, cloneto and clonein don't copy it.
	 */
	public double UCSAngDrs;  //UCS方向角
	
	//需要加余弦和正弦
	private static double cosDegrees(double degrees) {
		return Math.cos(NBTLibs.Dtor(degrees));
	}
	private static double sinDegrees(double degrees) {
		return Math.sin(NBTLibs.Dtor(degrees));
	}
	
	public Point() {
		this.x = 0;
		this.y = 0;
		this.z=0;
	}
	
	public Point(double x, double y) {
		this.x = x;
		this.y = y;
		this.z=0;
	}
	public Point(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Point(Point point) {
		this.x = point.x;
		this.y = point.y;
		this.z = point.z;
	}
	/**
	 * Copies this into the argument; clonein copies the other way. Neither touches UCSAngDrs.
	 */
	public  void cloneto(Point point2p) {
		point2p.x=this.x;
		point2p.y=this.y;
		point2p.z=this.z;
	}
	
	public  void clonein(Point point) {
		this.x=point.x;
		this.y=point.y;
		this.z=point.z;
	}
	
	@Override
	public Point clone() {
		return new Point(this);
	}
	
	/**
	 * Ignores this; f is clamped to 0..1, so v0 (0,0,0), v1 (10,20,0) and f 0.25 give (2.5,5,0),
	 * and f 1.5 gives v1.
	 */
	public  Point interpolate(Point v0, Point v1, double f) {
		Point v2 = new Point();
		if (f < 0.0)
			f = 0;
		else if (f > 1.0)
			f = 1;

		double dx = v1.x - v0.x;
		double dy = v1.y - v0.y;
		double dz = v1.z - v0.z;

		v2.x = dx*f + v0.x;
		v2.y = v0.y + dy*f;
		v2.z = v0.z + f*dz;
		
		return v2;
	}
	
    /**
     * Leaves z at 0; the instance overload uses this as origin.
     */
    public static Point polar(Point p0, double dis, double angDegrees) {
        Point result=new Point();
        result.x=(p0.x+cosDegrees(angDegrees)*dis);
        result.y=(p0.y+sinDegrees(angDegrees)*dis);
        return result;
    }
    
    public  Point polar( double dis, double angDegrees) {
        Point result=new Point();
        
        result.x=(this.x+cosDegrees(angDegrees)*dis);
        result.y=(this.y+sinDegrees(angDegrees)*dis);
        return result;
    }
	
	/**
	 * Adding 1e-16 to dx avoids division by zero: dx 0 and dy 5 give 5e16, and equal points give
	 * 0.
	 */
	static public double GetLineSlope(Point P1, Point P2) {
		return ((P2.y - P1.y)) / ((P2.x - P1. x) + 1e-16);
	}
	public  double GetLineSlope(Point p2) {
			return (p2.y - this.y) / ((p2.x - this.x) + 1e-16);
	    }
	
	//P1到P2的距离
	static public double distance(Point P1, Point P2) {
	    return  Math.sqrt((P2.x - P1.x) * (P2.x - P1.x) + (P2.y - P1.y) * (P2.y - P1.y)); 
    }
	//P1到P2的距离
	public  double distance(Point P2) {
	    return  Math.sqrt((P2.x - this.x) * (P2.x - this.x) + (P2.y - this.y) * (P2.y - this.y)); 
    }
	
	//P1到P2的3D距离
	public  double distance3D( Point P2) {
	    return  Math.sqrt((P2.x - this.x) * (P2.x - this.x) + (P2.y - this.y) * (P2.y - this.y) + (P2.z - this.z) * (P2.z - this.z)); 
    }
	
	
	/**
	 * The angle is in degrees. This rotates local (A,B) and adds the origin UCSPt.
	 */
	static public Point UCSAB2XY(Point UCSPt,double UCSAngDegrees,Point Ptca){
		 Point result=new Point();
		 //X=A(h)*Cosα-B(h)*Sinα+h(x0)
		 //Y=A(h)*Sinα+B(h)*Cosα+h(y0)
		 result.x=UCSPt.x+Ptca.x*(cosDegrees(UCSAngDegrees))+Ptca.y*(-sinDegrees(UCSAngDegrees));
		 result.y=UCSPt.y+Ptca.x*(sinDegrees(UCSAngDegrees))+Ptca.y*(cosDegrees(UCSAngDegrees));
		 return result;
	}
	
	
	/**
	 * Here this is the local point and UCSPt is the origin.
	 */
	public  Point UCSAB2XY( Point UCSPt,double UCSAngDegrees){
		 Point result=new Point();
		 //X=A(h)*Cosα-B(h)*Sinα+h(x0)
		 //Y=A(h)*Sinα+B(h)*Cosα+h(y0)
		 result.x=UCSPt.x+this.x*(cosDegrees(UCSAngDegrees))+this.y*(-sinDegrees(UCSAngDegrees));
		 result.y=UCSPt.y+this.x*(sinDegrees(UCSAngDegrees))+this.y*(cosDegrees(UCSAngDegrees));
		 return result;
	}
	
	/**
	 * This point is the origin; the one-argument overload also takes its angle from UCSAngDrs.
	 */
	public  Point UCSAB2XYBase(double UCSAngDegrees,Point Ptca){
		Point result=new Point();
		 result.x= this.x +Ptca.x*(cosDegrees(UCSAngDegrees))+Ptca.y*(-sinDegrees(UCSAngDegrees));
		 result.y= this.y +Ptca.x*(sinDegrees(UCSAngDegrees))+Ptca.y*(cosDegrees(UCSAngDegrees));
		 return result;
	}
	
	
	public  Point UCSAB2XYBase(Point Ptca){
		Point result=new Point();
		 result.x= this.x +Ptca.x*(cosDegrees(this.UCSAngDrs))+Ptca.y*(-sinDegrees(this.UCSAngDrs));
		 result.y= this.y +Ptca.x*(sinDegrees(this.UCSAngDrs))+Ptca.y*(cosDegrees(this.UCSAngDrs));
		 return result;
	}
	
	//world to ucs
	static public Point UCSXY2AB(Point UCSPt,double UCSAngDegrees,  Point PtXY){
		 Point result=new Point();
		 //实际换算过程  
		 //A(h)=[x-h(x0)]Cosα+[y-h(y0)]Sinα
		 //B(h)=[x-h(x0)]*(-Sinα)+[y-h(y0)]Cosα
		 result.x  =(PtXY.x-UCSPt.x)*cosDegrees(UCSAngDegrees)+(PtXY.y-UCSPt.y)*sinDegrees(UCSAngDegrees);
		 result.y  =(PtXY.x-UCSPt.x)*(-sinDegrees(UCSAngDegrees))+(PtXY.y-UCSPt.y)*cosDegrees(UCSAngDegrees);
		 return result;
	}
	
	//to ucs, 原点为UCSPt
	public Point UCSXY2AB(  Point UCSPt,double UCSAngDegrees){
		 Point result=new Point();
		 result.x  =(this.x-UCSPt.x)*(cosDegrees(UCSAngDegrees))+(this.y-UCSPt.y)*(sinDegrees(UCSAngDegrees));
		 result.y  =(this.x-UCSPt.x)*(-sinDegrees(UCSAngDegrees))+(this.y-UCSPt.y)*(cosDegrees(UCSAngDegrees));
		 return result;
	}
	
	//to ucs  原点为本点
	public Point UCSXY2ABBase(double UCSAngDegrees,  Point UCSPt){
		 Point result=new Point();
		 result.x=(UCSPt.x-this.x)*(cosDegrees(UCSAngDegrees))+(UCSPt.y-this.y)*(sinDegrees(UCSAngDegrees));
		 result.y=(UCSPt.x-this.x)*(-sinDegrees(UCSAngDegrees))+(UCSPt.y-this.y)*(cosDegrees(UCSAngDegrees));
		 return result;
	}
	
	public Point UCSXY2ABBase(Point UCSPt){
		 Point result=new Point();
		 result.x=(UCSPt.x-this.x)*(cosDegrees(this.UCSAngDrs))+(UCSPt.y-this.y)*(sinDegrees(this.UCSAngDrs));
		 result.y=(UCSPt.x-this.x)*(-sinDegrees(this.UCSAngDrs))+(UCSPt.y-this.y)*(cosDegrees(this.UCSAngDrs));
		 return result;
	}

	//二点之间的方位角 ab
    public double GetAngle(Point p2) {
    	double l=0;

        double diff1 =p2.x-this.x;
        double diff2 =p2.y-this.y;

        if (diff2 != 0) {

        	l = 180- NBTLibs.sgn(diff2) *90 -180.0*Math.atan(diff1 /diff2)/Math.PI;
        }

        else {

        	if (!(diff1>=0)) {
				l=180;
			}
        }

        return l;
	}
	
	//交换x和y
	public void X2Y() {
		// Leaves z unchanged.
		double x = this.x;
		this.x = this.y;
		this.y = x;
	}
	
	/**
	 * Returns a new point and leaves this unchanged.
	 */
	public Point add(Point point) {
		Point result = new Point(this);
		result.x += point.x;
		result.y += point.y;
		result.z += point.z;
		return result;
	}
	
	/**
	 * Moves this point in place; z stays.
	 */
	public void offset(double dx, double dy) {
		this.x += dx;
		this.y += dy;
	}
	
	public void offset(double dx, double dy, double dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}
	
}
