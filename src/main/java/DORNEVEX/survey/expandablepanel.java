/*
 * Wraps a header panel in a container that animates between a collapsed and an expanded height,
 * with a toggle button strip beneath it. _initialize builds the BA context, moves the header into
 * the container and places the button. setOffsets then fixes both heights and builds the
 * animations, so it has to run before any toggle. Button clicks go through toggle, which compares
 * the container height with expandedHeight to choose expand or collapse. Both paths run
 * animateToHeight, which moves the button and content panel, starts the animations and raises the
 * caller's _Resize event; container clicks reach the caller as its _Click event.
 */
package DORNEVEX.survey;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class expandablepanel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Static sub table shared by all instances; innerInitialize fills it once from reflection on
     * the first instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper container = null;
    public String eventPrefix = "";
    public Object eventModule = null;
    public AnimationWrapper[] collapseAnims = null;
    public AnimationWrapper[] expandAnims = null;
    
    public PanelWrapper hostPanel = null;
    public long timestamp = 0L;
    public int spareInt = 0;
    /**
     * Target height of the most recent animateToHeight call, read later by the animation-end
     * handler.
     */
    public int collapse = 0;
    /**
     * Set to -1 when the last animation shrank the container and 1 when it grew it.
     */
    public int direction = 0;
    public int expandedHeight = 0;
    public int collapsedHeight = 0;
    public ButtonWrapper toggleButton = null;
    public int gap = 0;
    
    public PanelWrapper headerPanel = null;
    public PanelWrapper contentPanel = null;
    
    /**
     * Original geometry of the header panel, recorded in _initialize and reused for the container
     * and button.
     */
    public int panelTop = 0;
    public int panelLeft = 0;
    public int panelWidth = 0;
    public int panelHeight = 0;
    public main _main = null;
    public calcarea _calcarea = null;
    public zbzfs _zbzfs = null;
    public ngc _ngc = null;
    public fundraw _fundraw = null;
    public cogo _cogo = null;
    public cogo2 _cogo2 = null;
    public road1 _road1 = null;
    public gc_bp _gc_bp = null;
    public road1bp _road1bp = null;
    public cogoarea _cogoarea = null;
    public fun _fun = null;
    public zbhs _zbhs = null;
    public config _config = null;
    public gc_jindi _gc_jindi = null;
    
    
    /**
     * @return container
     * @throws Exception
     */
    public PanelWrapper getContainer() throws Exception{
    	return container;
    }
    
    
    /**
     * 初始化全局变量
     * @throws Exception
     */
	public String _class_globals() throws Exception{ 
		// Runs from innerInitialize on every initialization, so each field set here replaces
		// whatever an earlier _initialize stored.
		this.container = new anywheresoftware.b4a.objects.PanelWrapper();
		eventPrefix = "";
		eventModule = new Object();
		collapseAnims = new AnimationWrapper[4];
		for (int i = 0; i < collapseAnims.length; i++) {
			collapseAnims[i] = new AnimationWrapper();
		}
		expandAnims = new AnimationWrapper[4];
		for (int i = 0; i < expandAnims.length; i++) {
			expandAnims[i] = new AnimationWrapper();
		}
		hostPanel = new PanelWrapper();
		timestamp = 0L;		
		spareInt = 0;
		collapse = 0;
		direction = 0;
		expandedHeight = 0;//展开面板真实高度+gap
		collapsedHeight = 0;//收缩面板真实高度+gap
		toggleButton = new ButtonWrapper();
		gap = 0;
		// The button strip is 15 dip tall, so on a 2x density screen gap is 30 pixels and every
		// stored height carries those 30 pixels.
		gap= anywheresoftware.b4a.keywords.Common.DipToCurrent(15);
		headerPanel = new PanelWrapper();
		contentPanel = new PanelWrapper();
		panelTop = 0;
		panelLeft = 0;
		panelWidth = 0;
		panelHeight = 0;

		return "";
	}	
    

    /**
     * 关闭
     * @throws Exception
     */
    public String collapse() throws Exception{
        this.animateToHeight(this.collapsedHeight);
        this.toggleButton.setText("▼");	
		return "";
    }
    /**
     * 展开
     * @throws Exception
     */
    public String expand() throws Exception{
        this.animateToHeight(this.expandedHeight);
        this.toggleButton.setText("▲");
		return "";
    }
    
    /**
     * 动画结束时触发
     * @throws Exception
     */
    public String _collapseani_animationend() throws Exception{
		anywheresoftware.b4a.keywords.Common.Log("AnimationEnd回调");
		// The container keeps its old height through a collapse and only shrinks here, once the
		// animation has finished; the header loses gap pixels so the button strip fits below it.
		container.setHeight(collapse);
		headerPanel.setHeight(collapse - gap);
		return "";
    }

	public String _expandablepanel123_click() throws Exception{
		// The container was initialized with the event name Expandablepanel123, so its clicks
		// arrive here and are passed on to the caller's <prefix>_Click sub with this instance as
		// argument.
		anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, eventModule, eventPrefix + "_Click",this);	
		return "";
	}
	public String _expandablepanelbtn_click() throws Exception{	
		// The toggle button was initialized with the event name Expandablepanelbtn, so its clicks
		// arrive here.
		this.toggle();   //点击三角时触发
		return "";
	}
	
    
    /**
     * 初始化
     * @param mBA
     * @param ParentPanel
     * @param callbackModule
     * @param eventPrefix
     * @param HeaderPanel
     * @param ContentPanel
     * @throws Exception
     */
    public String _initialize(BA mBA,
            PanelWrapper ParentPanel, 
            Object callbackModule,
            String eventPrefix, 
            PanelWrapper HeaderPanel, 
            PanelWrapper ContentPanel) throws Exception{
        // Has to run before the assignments below, because it runs _class_globals, which resets
        // eventModule, hostPanel and the panels to fresh objects.
        innerInitialize(mBA);//必须要有，用于创建BA并初始化全局变量
        this.eventModule = callbackModule;
        this.eventPrefix = eventPrefix;       
        this.hostPanel = ParentPanel;
        this.headerPanel = HeaderPanel;
        this.contentPanel = ContentPanel;
		
        this.container.Initialize(this.ba, "Expandablepanel123");
        this.toggleButton.Initialize(this.ba, "Expandablepanelbtn");
		this.toggleButton.setTextSize((float) (3));
		this.toggleButton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
		this.toggleButton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
		this.toggleButton.setText("▼");

        //记录HeaderPanel的位置和大小//////////////////////////////////////////////////////////////////
        this.panelTop = HeaderPanel.getTop();
        this.panelLeft = HeaderPanel.getLeft();
        this.panelWidth = HeaderPanel.getWidth();
        this.panelHeight = HeaderPanel.getHeight();
        
        //将背景面板container添加到ParentPanel上////////////////////////////////////////////////////////////////
        //高度加上gap，为下方的toggleButton留出位置
        ParentPanel.AddView((View)this.container.getObject(),this.panelLeft,this.panelTop,this.panelWidth,(this.panelHeight + this.gap)); 
        
        //将headerPanel和toggleButton加载至背景面板container上///////////////////////////////////
        HeaderPanel.RemoveView();//从当前面板上移除HeaderPanel
        // The header is detached first because a view can only have one parent; it then sits at
        // the container's top-left at its original size.
        this.container.AddView((View)HeaderPanel.getObject(),0,0,this.panelWidth,this.panelHeight);
        // Example: a 100 px header with a 30 px gap gives a 130 px container, with the button in
        // rows 100 to 129.
        this.container.AddView((View)this.toggleButton.getObject(),0,this.panelHeight,this.panelWidth,this.gap);
		return "";
	}
    /**
     * 是否展开
     * @throws Exception
     */
    public boolean isExpanded() throws Exception{
        // Exact comparison: while a collapse animation runs, the container still has
        // expandedHeight and counts as expanded. Before setOffsets, expandedHeight is 0, so the
        // result is false.
        return this.container.getHeight() == this.expandedHeight;
        
    }
    
    /**
     * 动画，参数newHeight为收缩/展开的高度值
     * @param newHeight
     * @throws Exception
     */
    public String animateToHeight(int newHeight) throws Exception{

    	this.collapse = newHeight;
        // An equal height falls into the expand branch.
        if(this.container.getHeight() > newHeight){
            //Collapse
            anywheresoftware.b4a.keywords.Common.Log("收");
            this.direction = -1;
        	//收缩，操作按钮上移
            this.toggleButton.setTop(this.collapse - this.gap);
            // Example: a container at top 40 collapsing to 80 puts the content top at 40 + 80 + 10
            // dip.
            this.contentPanel.setTop(this.container.getTop() + this.collapse + anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
            // Only slots 1 to 3 are started here; slot 1 carries the CollapseAni event name, so
            // its end triggers _collapseani_animationend.
            this.collapseAnims[1].Start((View)this.headerPanel.getObject());
            this.collapseAnims[2].Start((View)this.toggleButton.getObject());
            this.collapseAnims[3].Start((View)this.contentPanel.getObject());
        }else{
            //Expand
            anywheresoftware.b4a.keywords.Common.Log("放");
            this.direction = 1;
            // The header loses the gap so the button strip fits under it inside the new height.
            this.headerPanel.setHeight(this.collapse - this.gap);
            this.toggleButton.setTop(this.headerPanel.getHeight());
            this.contentPanel.setTop(this.container.getTop() + this.collapse + anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
            this.expandAnims[1].Start((View)this.headerPanel.getObject());
            this.expandAnims[2].Start((View)this.toggleButton.getObject());
            this.expandAnims[3].Start((View)this.contentPanel.getObject());
        	
            // For an expand, the container grows right away so the animating views are not
            // clipped.
            this.container.setHeight(newHeight);
        }
        // Fires after either branch, letting the caller re-layout neighbours around the new
        // height.
        anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, eventModule, eventPrefix + "_Resize",this);
        return "";
    }
    
    /**
     * 定义动画
     * @throws Exception
     */
    public String initAnimations() throws Exception{
        int i;
        // Arguments are fromX, fromY, toX, toY. Example: expanded 230 and collapsed 80 give a
        // collapsing header scale in slot 1 from 1 down to about 0.348.
        this.collapseAnims[0].InitializeScale(this.ba, "CollapseAni",1,(float)((double)this.expandedHeight/this.collapsedHeight),1,1);
        this.expandAnims[0].InitializeScale(this.ba, "ExpandAni",1,(float)((double)this.collapsedHeight/this.expandedHeight),1,1);
        this.collapseAnims[1].InitializeScale(this.ba, "CollapseAni",1,1,1,(float)((double)this.collapsedHeight/this.expandedHeight));
        this.expandAnims[1].InitializeScale(this.ba, "ExpandAni",1,(float)((double)this.collapsedHeight/this.expandedHeight),1,1);
        // Starts the button 150 px (230 − 80) below its new top and slides it to 0 offset; the
        // expand version starts 150 px above.
        this.collapseAnims[2].InitializeTranslate(this.ba, "", (float)0,(this.expandedHeight - this.collapsedHeight),0,0);
        this.expandAnims[2].InitializeTranslate(this.ba, "", (float)0,(this.collapsedHeight - this.expandedHeight),0,0);
        this.collapseAnims[3].InitializeTranslate(this.ba, "", (float)0,(this.expandedHeight - this.collapsedHeight),0,0);
        this.expandAnims[3].InitializeTranslate(this.ba, "", (float)0,(this.collapsedHeight - this.expandedHeight),0,0);
        // Each of the eight animations runs for half a second.
        for(i=0;i<=3;i++){
            this.collapseAnims[i].setDuration(500L);
            this.expandAnims[i].setDuration(500L);
        }
		return "";
    }

    public String onTimer(long messageBoxID, int timerID) throws Exception{
		return "";
    }
    
    /**
     * 设置展开和收缩时的高度（不含gap），并重新定义动画
     * @param newExpanded
     * @param newCollapsed
     * @throws Exception
     */
    public String setOffsets(int newExpanded, int newCollapsed) throws Exception{

        // Callers pass heights without the strip; gap is added here, so setOffsets(200, 50) with a
        // 30 px gap stores 230 and 80.
        this.expandedHeight = this.gap + newExpanded;
        this.collapsedHeight = this.gap + newCollapsed;
        this.initAnimations();
        return "";
    }
    /**
     * 切换按钮
     * @throws Exception
     */
    public String toggle() throws Exception{
        if(this.isExpanded()){
            this.collapse();
        }
        else{
            this.expand();
        }
		return "";
    }
    
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once; a later call skips this block but still reruns
        // class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "DORNEVEX.survey.expandablepanel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }           
            if (BA.isShellModeRuntimeCheck(ba)) {
                // In shell mode only the CREATE event is raised and the globals reset is skipped.
                ba.raiseEvent2(null, true, "CREATE", true, "DORNEVEX.survey.expandablepanel",  ba);
                return;
            }
        }
          ba.raiseEvent2(null, true, "class_globals", false);
    }

 

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so the running handler can read it, and returns SubNotFound for every
        // sub name.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

}
