// Stand-in for the Unity Ads SDK (an ad service that no registry serves): the kinds of service error.
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {
        INVALID_ARGUMENT
    }
}
