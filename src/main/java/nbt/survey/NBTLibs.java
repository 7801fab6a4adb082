/*
 * Collects sign, angle and geometry helpers, native calls into NBTsurvey loaded when the class
 * initializes, and device-id reads. The angle methods move between decimal degrees, a packed
 * D.MMSS number and a degree-minute-second string through whole hundredths of a second;
 * angDecDMS2Dec unpacks D.MMSS and hands the parts to angDMS2DEC. The constructor takes the B4A
 * application context that getIMEI2 needs.
 */
package nbt.survey;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class NBTLibs {
	static {
		System.loadLibrary("NBTsurvey");
	}
	
	public static int sgn(double number) {
		if (number < 0.0)
			return -1;
		if (number == 0.0)
			return 0;
		return 1;
	}
	
	/**
	 * With NO0 false, zero counts as positive and gives 1; a null NO0 throws NullPointerException
	 * on unboxing.
	 */
	public static int sgn(double number, Boolean NO0) {
		if (number < 0.0)
			return -1;
		if (number == 0.0){
			if (NO0 )
				return 0;
			else
				return 1;
		}
		else
			return 1;
	}
	
	public native static String About();
	public native String getStringFromJNI();
	public native static double Dtor(double angDegrees);
	public native static double rtoD(double angRad);
	public native static Point GetPTbyP2Lpedal(Point F0, Point F1, Point F2);
	public native static double GetDistbyP2L(Point F0, Point F1, Point F2);
	public native static Point GetPTbyL2L(Point A0, Point A1, Point B0, Point B1) ;
	public native static double GetArea4SJX(double cSide, double aSide, double bSide) ;
	
	/**
	 * Takes the angle before the distance, the reverse of Point.polar.
	 */
	public Point polar(Point p0, double angDegrees, double dis) {
        Point result=new Point();
        result.x=(p0.x+Math.cos(Dtor(angDegrees))*dis);
        result.y=(p0.y+Math.sin(Dtor(angDegrees))*dis);
        return result;
    }
	//获取角度
	public double ATan2(double a, double b) {

    	// a is the x difference and b the y difference, as GetPtangle passes them; b of 0 returns
    	// 0 for a of 0 or more and 180 otherwise.
    	if (b != 0)
    		return   180-sgn(b) *90   -   rtoD(Math.atan(a/b));

    	else {
    		if (a>=0)  
    			return   0; 
    		else 
    			return  180; 
    	}
    }
	
	//获取角度
	public double GetPtangle(Point pt1,Point pt2) {
		double diff1=pt2.x-pt1.x;
		double diff2 =pt2.y-pt1.y;

        return ATan2( diff1, diff2);
    }
	
	//度分秒转换  23.50 转 23度30分00
	public String angDEC2DMS(double val) {//十进制角转度分秒
		// The parts come from whole hundredths of a second, the precision printed, so no part reaches
		// 60; integer division truncates toward zero. For example, 23.5 gives 23 degrees, 30 minutes
		// and 0 seconds.
		long cSec = Math.round(val * 360000.0);
		int deg = (int) (cSec / 360000);
		int minut = (int) (cSec % 360000 / 6000);
		double dSec = cSec % 6000 / 100.0;
		String tmpmin = String.valueOf(minut);
		// Seconds are zero-padded to width 5 with two decimals, so 5.5 prints as 05.50.
		String perSec = String.format("%05.2f", (float) dSec);

		return String.valueOf(deg)+"度"+tmpmin+"分"+perSec;
	}
	
	/**
	 * Packs the angle as D.MMSS, for example 23.5 to 23.30. The parts come from whole hundredths of a
	 * second; Math.floorDiv rounds negative input down.
	 */
	public double angDec2DecDMS(double value){
        long cSec = Math.round(value * 360000.0);
        double mdblDeg = Math.floorDiv(cSec, 360000);

        //提取小数点以后的数 
        double mdblMin= Math.floorMod(cSec, 360000) / 6000;
              
        double mdblSec= Math.floorMod(cSec, 6000) / 100.0;
        
        // Floor division makes -0.5 give degrees -1 plus 30 minutes, so -0.7.
        return mdblDeg+mdblMin/100+mdblSec/10000;

    }
	
	//二度分部处成角度
	public double angDecDMS2Dec(double value){
        // whole hundredths of a second of DD.MMSSss
        long cSec = Math.round(value * 1000000.0);
        double mdblDeg = Math.floorDiv(cSec, 1000000);

        //提取小数点以后的数 
        double mdblMin= Math.floorMod(cSec, 1000000) / 10000;
              
        double mdblSec= Math.floorMod(cSec, 10000) / 100.0;
        
        // For example 23.3 gives 23 degrees, 30 minutes and 0 seconds, so 23.5.
        return angDMS2DEC(mdblDeg,mdblMin,mdblSec);

    }
    
    public double angDMS2DEC(double deg, double minute, double sec) {
        // Only deg sets the sign, so signs on minute and second are dropped, and a deg of 0 counts
        // as positive.
        double mDegree = Math.abs( deg) + Math.abs(minute) / 60.0F + Math.abs( sec) / 3600.0F;
      
        return mDegree * sgn( deg , false);
    }
    
    //利用安全函数 判断
    public boolean equal(double val1,double val2,double precise0){
        // Strictly less than: a difference equal to precise0 is not equal.
        if (Math.abs(val1 -val2) < precise0)
            return true;
        else
            return false; 
    }

	public  String getIMEI2() {
		// Needs the READ_PHONE_STATE permission or getDeviceId throws SecurityException; a null id
		// becomes an empty string.
		TelephonyManager tm = (TelephonyManager) mConText.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null)
			imei = "";

		return imei;
	}
	public native String GetIMEI0();
	public native String getIMEI();
	public native String GetMAC();
	
	public Application mConText;
	
	public NBTLibs() {
		mConText = BA.applicationContext;
	}


}
