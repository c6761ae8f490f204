/*
 * Stand-in for the host app's main screen (com.xmile.hongbao.AppActivity), which is not part of this
 * SDK: the activity the SDK's notification opens; once created it is the game's screen (instance),
 * which the game-host glue shows its ads over. A plain Activity.
 */
package com.xmile.hongbao;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
