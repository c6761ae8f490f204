package com.telmeno.core.adcore.global;

/** The kind of ad a loader serves. */
public enum AdSourceType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() and
     * compareTo results.
     */
    FEED, INTERACTION, FULL_VIDEO, REWARD_VIDEO, SPLASH
}
