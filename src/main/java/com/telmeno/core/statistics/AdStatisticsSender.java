package com.telmeno.core.statistics;

import android.content.Context;

/**
 * The ad statistics' sender: the statistics sender.
 */
public class AdStatisticsSender extends StatisticsSender {

    /**
     * The superclass keeps only the application context.
     */
    public AdStatisticsSender(Context context) {
        super(context);
    }
}
