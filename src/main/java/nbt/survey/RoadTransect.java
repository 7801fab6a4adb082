/*
 * Models a road cross-section as an ordered chain of RoadTransectElements, starting at elevation
 * Height0 and offset 0. Each element adds a signed rise and a width. Every query walks the chain
 * from the start, keeping a running elevation and a running offset (each width times
 * offsetDirection), and converts elevation to offset or back. The result is either the exact point
 * inside the matching element or that element's starting vertex. Call setOffsetDirection before
 * any distance query, because offsetDirection starts at 0 and would zero every offset.
 */
package nbt.survey;

import java.util.ArrayList;

/**
 * 横断面の管理を行う。
 * Height0 起点の標高値
 */
public class RoadTransect {
	public double Height0;
	/**
	 * Either 1 or -1 once setOffsetDirection has run; it multiplies every width, so offsets grow
	 * toward one side or the other.
	 */
	private int offsetDirection;
	ArrayList elements=new ArrayList();
	
	public  RoadTransect(){
		
	}


	public void Add(int i,RoadTransectElements RoadTransectElements){
		
			elements.add(i, RoadTransectElements);
	}
	public void Add(RoadTransectElements RoadTransectElements) {
		elements.add(RoadTransectElements);
	}


	public double GetAllDist(){
		/// <summary>
		/// 全長 離れ
		/// </summary>
		
		double h;

		h = 0;

		for (int i = 0; i < elements.size(); i++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i);
			h = h+e.GetW()* offsetDirection;
		}
		return h;

	};
	public double GetAllHeight(){
		/// <summary>
		/// 全長 高さ
		/// </summary>
		

		double h;

		h = 0;

		for (int i = 0; i < elements.size(); i++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i);
			h = h + e.GetH();
		};

		return h + Height0;
	};
	/**
	 * Offset at a given elevation. Example: Height0 10, a flat element of width 3, then one rising
	 * 2 with P 1.5, direction 1. For 11, the flat element is passed (+3) and the second holds 11,
	 * adding GetW(1)=1.5, which gives 4.5.
	 */
	public double GetDist(double height){
		/// <summary>
		/// 高さ変換 平面
		/// </summary>
	

		double h,h0;

		// Elevations outside the lowest and highest reached by the chain return 0 instead of an
		// offset.
		if ((height < GetMinHeight() ) | (height > GetMaxHeight())) {
			return 0;
		};

		h0 = Height0;
		h = 0;
		for (int i1 = 0; i1 < elements.size(); i1++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i1);
			// A falling element spans downward from h0, so its containment test is mirrored. A
			// flat element matches only its own elevation and, because GetW ignores the height
			// when P is 0, it yields its full width.
			if (e.GetH() >= 0) {
				if (height >= h0 && height <= h0 + e.GetH()) {
					h = h + e.GetW(height - h0)* offsetDirection;
					break;
				} else {
					h = h + e.GetW()* offsetDirection;
				};
			} else {
				if (height <= h0 && height >= h0 + e.GetH()) {
					h = h + e.GetW(height - h0)* offsetDirection;
					break;
				} else {
					h = h + e.GetW()* offsetDirection;
				}
			};
			h0 = h0 + e.GetH();
		};
		return h;
	}
	/**
	 * Builds one point per vertex, the start included, so the array has one more entry than there
	 * are elements; x holds the elevation and y the offset.
	 */
	public Point[] GetHDMPMLine(){
		/// <summary>
		/// 横断面を2次元座標値に変換
		/// </summary>
		

		Point[] p;
		
		p = new Point[elements.size()+1];
		

		double h, h0;
		int cnt;

		cnt = 0;
		h0 = Height0;
		h = 0;

		p[cnt] = new Point();
		p[cnt].x = h0;

		for (int i = 0; i < elements.size(); i++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i);
			h = h + e.GetW()*offsetDirection;
			h0 = h0 + e.GetH();
			cnt = cnt + 1;
			p[cnt] = new Point();
			p[cnt].x = h0;
			p[cnt].y = h;
		};
		return p;
	}
	/**
	 * Inverse of GetDist. With the chain above, 4.5 falls in the second element's span [3,6), so
	 * GetH(1.5)=1 is added to the flat element's 0, returning 11. Offsets outside the range return
	 * Height0.
	 */
	public double GetHeight(double Dist){
		/// <summary>
		/// 距離変換 高さ
		/// </summary>
		

		double h, h0, Fb;
		

		Fb = GetAllDist();
		if ((Dist < GetMinDist() ) | (Dist > GetMaxDist())) {
			return Height0;
		};

		h0 = 0;
		h = 0;
		for (int i1 = 0; i1 < elements.size(); i1++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i1);
			// The sign of the total offset decides whether spans run toward positive or negative
			// offsets. The far edge is exclusive, so a Dist on a vertex belongs to the next
			// element.
			if (Fb >= 0) {
				if (Dist >= h0 && Dist < h0 + e.GetW()*offsetDirection) {
					h = h + e.GetH(Dist - h0);
					break;
				} else {
					h = h + e.GetH();
				};
			} else {
				if (Dist <= h0 && Dist > h0 + e.GetW()*offsetDirection) {
					h = h + e.GetH(Dist - h0);
					break;
				} else {
					h = h + e.GetH();
				}
			};
			h0 = h0 +  e.GetW()* offsetDirection;
		};
		return h + Height0;
	}
	public double GetMaxDist(){
		/// <summary>
		/// 最大離れ
		/// </summary>
	
		double w, w0;

		w = 0;
		// Both the running value and the extreme start at 0, so the start offset stays inside the
		// range even if every width runs the other way.
		w0 = 0;
		for (int i = 0; i < elements.size(); i++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i);
			w0 = w0 + e.GetW() * offsetDirection;
			if (w0 > w) {
				w = w0;
			}
		};
		return w;
	}
	public double GetMaxHeight(){
		/// <summary>
		/// 最大標高
		/// </summary>
		

		double h,h0;

		// Starting the extreme at 0 keeps Height0 itself inside the returned range.
		h0 = 0;
		h = 0;
		for (int i = 0; i < elements.size(); i++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i);
			h0 = h0 + e.GetH();
			if (h0 > h) {
				h = h0;
			}
		};
		return h + Height0;
	}
	public double GetMinDist(){
		/// <summary>
		/// 最小離れ
		/// </summary>
	
		double w0, w;

		w0 = 0;
		w = 0;
		for (int i = 0; i < elements.size(); i++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i);
			w0 = w0 + e.GetW()* offsetDirection;
			if (w0 < w) {
				w = w0;
			}
		};
		return w;
	}
	public double GetMinHeight(){
		/// <summary>
		/// 最小標高
		/// </summary>
	

		double h,h0;

		h0 = 0;
		h = 0;
		for (int i = 0; i < elements.size(); i++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i);
			h0 = h0 + e.GetH();
			if (h0 < h) {
				h = h0;
			}
		};
		return h + Height0;
	}
	/**
	 * Unlike GetDist, stops at the element containing the elevation without adding a partial
	 * width, giving the offset of that element's starting vertex.
	 */
	public double GetNearestPinTaiDist(double height){
		/// <summary>
		/// 平面評定 高さ →　離れ
		/// </summary>
		

	
		double h, h0;

		if ((height < GetMinHeight() ) | (height > GetMaxHeight())) {
			return 0;
		};

		h0 = Height0;
		h = 0;
		for (int i1 = 0; i1 < elements.size(); i1++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i1);
			if (e.GetH() >= 0) {
				if (height >= h0 && height < h0 + e.GetH()) {
					break;
				} else {
					h = h + e.GetW()* offsetDirection;
				};
			} else {
				if (height <= h0 && height > h0 + e.GetH()) {
					break;
				} else {
					h = h + e.GetW()* offsetDirection;
				}
			};
			h0 = h0 + e.GetH();
		};
		return h;
	}
	/**
	 * Returns the elevation at the starting vertex of the element containing Dist, with no partial
	 * rise added.
	 */
	public double GetNearestPinTaiHeight(double Dist){
		/// <summary>
		/// 平面評定点 離れ → 高さ
		/// </summary>
		

		double h, h0, Fb;

		Fb = GetAllDist();

		if ((Dist < GetMinDist() ) | (Dist > GetMaxDist())) {
			return Height0;
		};

		h0 = 0;
		h = 0;

		for (int i1 = 0; i1 < elements.size(); i1++) {
			RoadTransectElements e = (RoadTransectElements) elements.get(i1);
			if (Fb >= 0) {
				if (Dist >= h0 && Dist < h0 + e.GetW()*offsetDirection) {
					break;
				} else {
					h = h + e.GetH();
				};
			} else {
				if (Dist <= h0 && Dist > h0 + e.GetW()*offsetDirection) {
					break;
				} else {
					h = h + e.GetH();
				}
			};
			h0 = h0 + e.GetW()*offsetDirection;
		};
		return h + Height0;
	}
	public void Move(int i){
		elements.remove(i);
	}
	public void Move(RoadTransectElements e){
		elements.remove(e);
		
	}
	public int getHDMnum(){
		return	elements.size();
	}

	public int getOffsetDirection(){
		/// <summary>
		/// H/D配置位置
		/// </summary>
		
		
		return offsetDirection;
	}
	public Boolean remove(RoadTransectElements Item) {
		 return elements.remove(Item);
		
	}
	public RoadTransectElements remove(int itemindex){
		
	
		return (RoadTransectElements) elements.remove(itemindex);
		
	}
	public void removeall() {
		for(int i=elements.size()-1;i>=0;i--){
			this.elements.remove(i);
		}
	}

	/**
	 * Zero counts as the positive side.
	 */
	public void setOffsetDirection(int IntVal){
		/// <summary>
		/// H/D配置位置
		/// </summary>
		
		if ((IntVal >= 0)) {
			offsetDirection = 1;
		} else {
			offsetDirection = -1;
		};

	}
}
