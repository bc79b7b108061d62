package com.dorrerio.kernel.parents.entities;

/**
 * A code/name classify option. toString returns the name because a picker wheel shows it; choose
 * is client-side selection.
 */
public class ClassifyListEntity {
    private String classifyCode;
    private String classifyName;
    private boolean choose;//是否选中

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public String toString() {
        return classifyName == null ? "" : classifyName;
    }
}
