package DORNEVEX.B4ALib.TalkSDK;

import anywheresoftware.b4a.BA;

import com.tendcloud.tenddata.TCAgent;

/**
 * Talking数据统计SDK v1.02 <br>
 */

@BA.Author("NBTOOLS")
@BA.ShortName("NBTTalkingDataSDK")
@BA.Version(1.02f)

@BA.ActivityObject





public class NBTTalkSDK {
	private BA ba;//var for BA instance to be used by all subs
	/**
	 * 实例化
	 * @param _ba BA指针
         * @param TD_APP_ID Talking应用ID
	 * @param TD_CHANNEL_ID Talking渠道ID
         */
	public void Initialize(BA _ba , String TD_APP_ID,String TD_CHANNEL_ID)
	{
		// onResume, onPause and onEvent all read this field, so calling any of them before
		// Initialize throws a NullPointerException.
		ba=_ba;
		TCAgent.init(ba.context, TD_APP_ID, TD_CHANNEL_ID);
	}
	/**
	 * Activity恢复时调用
	 */
	public void onResume()
	{
		// this uses the activity, while init and onEvent use the context.
		TCAgent.onResume(ba.activity);
	}
	/**
	 * Activity暂停时调用
	 */
	public void onPause()
	{
		TCAgent.onPause(ba.activity);
	}
	/**
	 * 自定义事件
	 * @param EVENT_ID 事件ID
	 * @param EVENT_LABEL 事件标记字串
	 */
	public void onEvent(String EVENT_ID,String EVENT_LABEL)
	{
		TCAgent.onEvent(ba.context, EVENT_ID, EVENT_LABEL);
	}
}
