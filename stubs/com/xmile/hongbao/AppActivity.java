/*
 * Stand-in for the host app's main screen (com.xmile.hongbao.AppActivity), which is not part of this
 * SDK: the activity the SDK's notification opens. A plain Activity.
 */
package com.xmile.hongbao;

import android.app.Activity;

public class AppActivity extends Activity {
}
