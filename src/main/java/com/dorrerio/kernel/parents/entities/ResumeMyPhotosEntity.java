package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * The matron's resume photos in three groups: licenses, work photos and life photos. Each list may
 * be null.
 */
public class ResumeMyPhotosEntity {
    private List<LicenseListBean> licenseList;
    private List<WorkListBean> workList;
    private List<LifeListBean> lifeList;

    public List<LicenseListBean> getLicenseList() {
        return licenseList;
    }

    public void setLicenseList(List<LicenseListBean> licenseList) {
        this.licenseList = licenseList;
    }

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public void setWorkList(List<WorkListBean> workList) {
        this.workList = workList;
    }

    public List<LifeListBean> getLifeList() {
        return lifeList;
    }

    public void setLifeList(List<LifeListBean> lifeList) {
        this.lifeList = lifeList;
    }

    /**
     * One license photo. toString returns the photo url, so an adapter showing strings and these beans
     * alike can use it.
     */
    public static class LicenseListBean {
        private long photoId;
        private String photoUrl;

        public long getPhotoId() {
            return photoId;
        }

        public void setPhotoId(long photoId) {
            this.photoId = photoId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        @Override
        public String toString() {
            return photoUrl == null ? "" : photoUrl;
        }
    }

    /**
     * One work photo, shaped as a license photo.
     */
    public static class WorkListBean extends LicenseListBean {
    }

    /**
     * One life photo, shaped as a license photo.
     */
    public static class LifeListBean extends LicenseListBean {
    }
}
