package com.dorrerio.kernel.parents.entities;

/**
 * The matron's identity authentication: name, ID card number and the urls of the ID card's front
 * and back images.
 */
public class MatronAuthInfoEntity {
    private String name;
    private String idCard;
    private String front;//身份证正面
    private String back;//身份证反面

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }
}
