package com.telmeno.core.gdtcore;

import unnamed.AdSlotConfig;

/**
 * The Tencent (GDT) ad source: its app id at the network is the one its bid requests carry.
 */
public class GDTSource extends AdSlotConfig {
}
