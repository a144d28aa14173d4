/*
 * Declares an activity whose whole behavior comes from the social SDK's WXCallbackActivity.
 */
package camera.lexiang.rr.xxx.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
