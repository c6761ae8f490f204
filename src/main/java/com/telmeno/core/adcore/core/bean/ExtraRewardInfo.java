package com.telmeno.core.adcore.core.bean;

/**
 * The extra reward a reward video grants beyond its own.
 */
public class ExtraRewardInfo {
}
