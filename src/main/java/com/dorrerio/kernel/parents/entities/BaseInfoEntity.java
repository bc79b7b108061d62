/*
 * Bundles a ResumeBaseInfoEntity with two ClassifyListEntity lists, so the three can be passed
 * around as one object. It holds no logic beyond storing and returning the references.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class BaseInfoEntity {

    private ResumeBaseInfoEntity resumeBaseInfoEntity;
    private List<ClassifyListEntity> typeList1;
    private List<ClassifyListEntity> typeList2;

    /**
     * Stores the given references as they are, with no copying and no null checks. Later changes a
     * caller makes to the lists show through the getters. This is the only constructor, so every
     * instance starts with all three values supplied.
     */
    public BaseInfoEntity(ResumeBaseInfoEntity resumeBaseInfoEntity, List<ClassifyListEntity> typeList1,
                          List<ClassifyListEntity> typeList2) {
        this.resumeBaseInfoEntity = resumeBaseInfoEntity;
        this.typeList1 = typeList1;
        this.typeList2 = typeList2;
    }

    public ResumeBaseInfoEntity getResumeBaseInfoEntity() {
        return resumeBaseInfoEntity;
    }

    public void setResumeBaseInfoEntity(ResumeBaseInfoEntity resumeBaseInfoEntity) {
        this.resumeBaseInfoEntity = resumeBaseInfoEntity;
    }

    public List<ClassifyListEntity> getTypeList1() {
        return typeList1;
    }

    public void setTypeList1(List<ClassifyListEntity> typeList1) {
        this.typeList1 = typeList1;
    }

    public List<ClassifyListEntity> getTypeList2() {
        return typeList2;
    }

    public void setTypeList2(List<ClassifyListEntity> typeList2) {
        this.typeList2 = typeList2;
    }
}
