/*
 * Adds nothing of its own, so all share callback handling is inherited unchanged from
 * WBShareCallBackActivity.
 */
package com.garvebex.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
