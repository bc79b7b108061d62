/*
 * Picks a CamcorderProfile for a camera: with caller-given qualities it returns the first one the
 * camera supports, otherwise it tries 480p, then 720p, then the high-quality profile. select
 * records the camera first, and the int-based firstNotNull reads that recorded camera, so it must
 * be called after select.
 */
package com.webank.mbank.wecamera.video.config;

import android.media.CamcorderProfile;

import com.webank.mbank.wecamera.config.FeatureSelector;
import com.webank.mbank.wecamera.hardware.CameraV;

import java.util.List;

public class WeCamcorderConfigSelector implements FeatureSelector<CamcorderProfile> {

    private CameraV mCameraV;
    /**
     * Empty rather than null when the constructor gets no arguments, which sends select to the
     * default order.
     */
    private int[] qualityList;

    public WeCamcorderConfigSelector(int... qualityList) {
        this.qualityList = qualityList;
    }

    @Override
    public CamcorderProfile select(List<CamcorderProfile> input, CameraV cameraV) {
        mCameraV = cameraV;
        if (qualityList != null && qualityList.length > 0) {
            return firstNotNull(qualityList);
        }

        // Java evaluates every argument before the call, so the last CamcorderProfile.get runs
        // even when an earlier entry is found.
        return firstNotNull(
                profile(cameraV, CamcorderProfile.QUALITY_480P),
                profile(cameraV, CamcorderProfile.QUALITY_720P),
                profile(cameraV, CamcorderProfile.QUALITY_HIGH),
                //last choice
                CamcorderProfile.get(cameraV.cameraId(), CamcorderProfile.QUALITY_HIGH)
        );
    }

    /**
     * Returns null in place of a profile when hasProfile reports the quality missing for this
     * camera.
     */
    private CamcorderProfile profile(CameraV cameraV, int quality) {
        return CamcorderProfile.hasProfile(cameraV.cameraId(), quality)
                ? CamcorderProfile.get(cameraV.cameraId(), quality)
                : null;
    }

    public CamcorderProfile firstNotNull(int... qualityList) {
        if (qualityList == null || qualityList.length == 0) {
            return null;
        }

        for (int i = 0; i < qualityList.length; i++) {
            CamcorderProfile profile = profile(mCameraV, qualityList[i]);
            if (profile != null) {
                return profile;
            }
        }

        // When none of the given qualities exists, falls back to the camera's high-quality profile
        // instead of returning null.
        return CamcorderProfile.get(mCameraV.cameraId(), CamcorderProfile.QUALITY_HIGH);
    }

    public CamcorderProfile firstNotNull(CamcorderProfile... profiles) {
        if (profiles == null || profiles.length == 0) {
            return null;
        }

        for (int i = 0; i < profiles.length; i++) {
            if (profiles[i] != null) {
                return profiles[i];
            }
        }

        return null;
    }
}
