package com.telmeno.core.base.common.ad;

/**
 * One ad request of a scene: the scene's ad id (the ad product id) and its path.
 */
public class SceneAdRequest extends SceneAdPath {
    private final String sceneAdId;

    public SceneAdRequest(String sceneAdId) {
        // No path is known here, so entrance and source are always null.
        super(null, null);
        this.sceneAdId = sceneAdId;
    }

    public String getAdProductId() {
        return sceneAdId;
    }

    /** The scene's ad id, as its digits; the statistics parse it as a number. */
    public String getSceneAdIdInt() {
        return sceneAdId;
    }
}
