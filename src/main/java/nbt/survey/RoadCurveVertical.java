/*
 * Holds only a raw, untyped list, empty at construction.
 */
package nbt.survey;

import java.util.ArrayList;

// 竖曲线
public class RoadCurveVertical {

	    ArrayList curveElements = new ArrayList();
}
