package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * The user's own rank for an ability plus the ranking list.
 */
public class NurseryRankInfoEntity {
    private String userCover;
    private String userName;
    private String rank;//排名
    private String abilityValue;
    private List<RankListBean> rankList;

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAbilityValue() {
        return abilityValue;
    }

    public void setAbilityValue(String abilityValue) {
        this.abilityValue = abilityValue;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankListBean> rankList) {
        this.rankList = rankList;
    }

    /**
     * One entry of the ranking list.
     */
    public static class RankListBean {
        private String userCover;
        private String userName;
        private String abilityValue;

        public String getUserCover() {
            return userCover;
        }

        public void setUserCover(String userCover) {
            this.userCover = userCover;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAbilityValue() {
            return abilityValue;
        }

        public void setAbilityValue(String abilityValue) {
            this.abilityValue = abilityValue;
        }
    }
}
