/*
 * Wraps a single classify code string so it can be passed around as its own type, and the setter
 * replaces it in place.
 */
package com.dorrerio.kernel.parents.entities;

public class HomepageClassifyFreshHolder {
    private String classifyCode;

    public HomepageClassifyFreshHolder(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }
}
