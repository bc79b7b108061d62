/*
 * Holds one recommendation record: a server address and its code, a server type, a recommendation
 * URL and a numeric id. There is no constructor or logic, so the strings start null and the id
 * starts at 0 until set.
 */
package com.dorrerio.kernel.parents.entities;

public class RecommendationEntity {
    private String serverAddress;
    /**
     * Kept beside serverAddress as a separate field; nothing here keeps the two in step.
     */
    private String serverAddressCode;
    private String serverType;
    private String recommendationUrl;
    private long id;

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddressCode() {
        return serverAddressCode;
    }

    public void setServerAddressCode(String serverAddressCode) {
        this.serverAddressCode = serverAddressCode;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getRecommendationUrl() {
        return recommendationUrl;
    }

    public void setRecommendationUrl(String recommendationUrl) {
        this.recommendationUrl = recommendationUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
