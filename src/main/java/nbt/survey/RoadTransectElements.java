/*
 * Holds one cross-section segment. With P zero it is flat with width H. Otherwise H is the rise,
 * signed by P, and the width is H times |P|; a |P| of 9999 or more is treated as vertical with
 * zero width. Example: H 2, P 1.5 gives a rise of 2 and a width of 3.
 */
package nbt.survey;

public class RoadTransectElements {

	public double H,P;
	/**
	 *  計画線横断面の要素を保持する構造体
	 *  H 長さ
	 *  P 勾配
	 */
	public RoadTransectElements() {
		
	};
	
	public double GetH(){
		// 高さ変換
		
		double h;

		if (P != 0) {
			if (P < 0) {
				h = -H;
			} else {
				h = H;
			}
		} else {
			h = 0;
		}
		return h;
	}
	 public double GetH(double Distance){
		 // 高さ変換
		
			double h;
			if ((P != 0)) {
				if ((P >= 9999.0)) {
					h = H;
				} else if ((P <= -9999)) {
					h = -H;
				} else {
					double d = Math.abs(Distance);
					h = d / P;
				}
			} else {
				h = 0;
			};
			return h;
		}
	 public double GetW(){
		 // 離れ変換
			
			double w;
			w = 0;
			if (P == 0) {
				w = H;
			} else {
				if ((Math.abs(P) >= 9999)) {
					w = 0;
				} else {
					w = Math.abs(H * P);
				}
			};
			return w;
		}
	  public double GetW(double Height){
		  // 離れ変換
			
			double w;
			w = 0;
			if (P == 0) {
				w = H;
			} else {
				if ((Math.abs(P) >= 9999)) {
					w = 0;
				} else {
					w = Math.abs(P * Height);
				}
			};
			return w;
		}
}
