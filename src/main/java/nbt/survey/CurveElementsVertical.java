package nbt.survey;

//竖曲线要素
public class CurveElementsVertical {
	double startGradient;  //变坡前坡度
	double endGradient; //变坡后坡度
	double startAngle; //变坡前切线与水平线间的夹角
	double endAngle;  //变坡后切线与水平线间夹角
	double deflectionAngle; //偏角       

	public double mileage;          //变坡点里程桩号
	public double height;           //变坡点高程

	public double Radius;           //竖曲线的半径
	public CurveElementsVertical Next;            //下一条竖曲线
	public CurveElementsVertical Previous;        //上一条竖曲线


	double tangentLength;         //T   求得切线长度
	double externalDistance;             //E  外距长度
	double normalOffset;             //N 法距


	//W  偏角 
	public double getW()
	{
		// The gradients are slopes, turned into angles in radians. For example, 0.02 gives about
		// 0.02 rad.
		this.startAngle=Math.atan(this.startGradient);
		this.endAngle=Math.atan(this.endGradient);
		this.deflectionAngle=this.startAngle-this.endAngle;            

		return this.deflectionAngle ;
	}

	//T    求得切线长度 
	public double getT()
	{
		getW(); 
		this.tangentLength =this.Radius*Math.tan(this.deflectionAngle/2);          

		return this.tangentLength;
	}

	//E  外距长度
	public double getE()
	{
		getW();

		this.externalDistance = this.Radius*(1/Math.cos(this.deflectionAngle/2)-1);     
		return this.externalDistance;
	}

	//N 法距
	public double getN()
	{
		return this.normalOffset;
	}


}
