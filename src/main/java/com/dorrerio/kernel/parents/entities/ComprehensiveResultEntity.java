package com.dorrerio.kernel.parents.entities;

/**
 * Result of evaluation/matron/comprehensiveResult: the share page of the result, which
 * ComprehensiveResultActivity shows and shares.
 */
public class ComprehensiveResultEntity {
    private ShareInfoEntity shareInfo;

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }
}
