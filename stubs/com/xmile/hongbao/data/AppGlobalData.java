/*
 * Stand-in for the host game's global data (com.xmile.hongbao, the host app): the host sets them.
 */
package com.xmile.hongbao.data;

public class AppGlobalData {
    public static String signatureD;
    public static String channelCode;
    public static boolean isNewPlayer;
}
