// Stand-in for the Unity Ads SDK (an ad service that no registry serves): service errors.
package com.unity3d.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
