/*
 * Pairs a list of BannerEntity with a list of MatronHomepageBanner in one holder; the constructor
 * sets both, and the getters and setters read or replace the stored list references.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class MatronHomepageData {
    private List<BannerEntity> banners;
    private List<MatronHomepageBanner> matronHomepageBanners;

    /**
     * Keeps the passed lists themselves, not copies, so later changes to those lists show through
     * the getters.
     */
    public MatronHomepageData(List<BannerEntity> banners, List<MatronHomepageBanner> matronHomepageBanners) {
        this.banners = banners;
        this.matronHomepageBanners = matronHomepageBanners;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public List<MatronHomepageBanner> getMatronHomepageBanners() {
        return matronHomepageBanners;
    }

    public void setMatronHomepageBanners(List<MatronHomepageBanner> matronHomepageBanners) {
        this.matronHomepageBanners = matronHomepageBanners;
    }
}
