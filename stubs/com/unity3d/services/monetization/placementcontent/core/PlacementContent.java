// Stand-in for the Unity Ads SDK (an ad service that no registry serves): what a placement holds.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
    protected final String placementId;
    private final String type;

    protected PlacementContent(String placementId, String type) {
        this.placementId = placementId;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
