package com.telmeno.core.statistics.third_party;

import com.telmeno.core.sensorsdata.SensorsDataClient;

/**
 * The third-party statistics: the Sensors data client.
 */
public class ThirdPartyFactory {

    /**
     * Always the one shared client, built on first use.
     */
    public static SensorsDataClient getStatistics() {
        return SensorsDataClient.getInstance();
    }
}
