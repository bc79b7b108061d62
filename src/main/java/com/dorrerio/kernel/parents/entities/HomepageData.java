/*
 * Groups a list of banners and a list of classify entries into one homepage payload.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class HomepageData {
    private List<BannerEntity> banners;
    private List<HomepageClassifyEntity> classifyDatas;

    /**
     * Stores the two list references as given, not copies, so later changes the caller makes to
     * those lists show up here, and neither argument is checked for null.
     */
    public HomepageData(List<BannerEntity> banners, List<HomepageClassifyEntity> classifyDatas) {
        this.banners = banners;
        this.classifyDatas = classifyDatas;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public List<HomepageClassifyEntity> getClassifyDatas() {
        return classifyDatas;
    }

    public void setClassifyDatas(List<HomepageClassifyEntity> classifyDatas) {
        this.classifyDatas = classifyDatas;
    }
}
