/*
 * Stand-in for the TT (Pangle) ad SDK's TTAppDownloadListener (not served): told of the app
 * downloads an ad starts. The stand-in's ads download no apps, so it has no callbacks here.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
