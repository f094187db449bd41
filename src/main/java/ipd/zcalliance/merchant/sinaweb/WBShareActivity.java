/*
 * Adds nothing of its own; all its behaviour comes from the Umeng WBShareCallBackActivity it
 * extends.
 */
package ipd.zcalliance.merchant.sinaweb;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends  WBShareCallBackActivity
{
}
