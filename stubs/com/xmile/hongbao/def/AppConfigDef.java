/*
 * Stand-in for the host game's build settings (com.xmile.hongbao, the host app): the host sets them.
 */
package com.xmile.hongbao.def;

public class AppConfigDef {
    public static boolean debug;
    public static String gameId;
}
