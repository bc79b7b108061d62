/*
 * Holds one evaluation record and turns it into three lists of display rows for a paged result
 * view. Each row is a SelectItemEntity built with the shown value first and a fixed label second.
 * Level and type codes become display text through the alias lookups in Constants, while free-text
 * and count fields are shown as stored. Rows that depend on a yes/no field or on optional text
 * appear only when that field is set, so list sizes vary from record to record.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyEvalResultEntity {

    private long monthAge;
    private long createTime;
    private String babyName;
    private String babySex;
    private float headGirth;
    private String headGirthLevel;
    private float weight;
    private String weightLevel;
    private float height;
    private String heightLevel;
    private String upgrowthLevel;
    private String eyeLeft;
    private String eyeRight;
    private String toothNum;
    private String saprodontiaNum;
    private String cardioPulmonary;
    private String belly;
    private String hemoglobin;
    private String otherSign;
    /**
     * Gates the pneumonia, diarrhea, trauma and other-illness rows in getLastPageList; when false,
     * those fields are not read at all.
     */
    private boolean illState;
    /**
     * The counts are kept as text and parsed only when the illness rows are built.
     */
    private String pneumoniaNum;
    private String diarrheaNum;
    private String traumaNum;
    private String otherIll;
    /**
     * Gates the treatment reason and department rows; when false, those fields are never shown.
     */
    private boolean treatmentSuggest;
    private String treatmentReason;
    private String treatmentDepartment;
    private String guide;
    /**
     * Read only for a guide code that equals the name of BabyGuideType.OTHER, once for each such
     * code.
     */
    private String otherGuide;
    private long babyBirthday;

    /**
     * Always returns exactly seven rows in a fixed order, each measurement followed by its level.
     * Each measurement goes through CommonUtil.getMayOneFloat and gets a unit suffix: kg after
     * weight, cm after head girth and height.
     */
    public ArrayList<SelectItemEntity> getFirstPageList() {
        ArrayList<SelectItemEntity> results = new ArrayList<>();
        results.add(new SelectItemEntity(String.format("%scm", CommonUtil.getMayOneFloat(headGirth)), "头围："));
        results.add(new SelectItemEntity(Constants.BabyHeadGirthType.getAlias(headGirthLevel), "头围评测："));
        results.add(new SelectItemEntity(String.format("%skg", CommonUtil.getMayOneFloat(weight)), "体重："));
        results.add(new SelectItemEntity(Constants.BabyWeightType.getAlias(weightLevel), "体重评测："));
        results.add(new SelectItemEntity(String.format("%scm", CommonUtil.getMayOneFloat(height)), "身高："));
        results.add(new SelectItemEntity(Constants.BabyHeightType.getAlias(heightLevel), "身高评测："));
        results.add(new SelectItemEntity(Constants.BabyUpgrowType.getAlias(upgrowthLevel), "体格发育评价："));
        return results;
    }

    /**
     * Returns six rows, or seven when otherSign is non-empty. Eye values are shown as stored,
     * tooth counts get the 颗 suffix, and the heart/lung and belly codes go through the same
     * abnormal-type alias lookup.
     */
    public ArrayList<SelectItemEntity> getSecondPageList() {
        ArrayList<SelectItemEntity> results = new ArrayList<>();
        results.add(new SelectItemEntity(eyeLeft, "左眼视力："));
        results.add(new SelectItemEntity(eyeRight, "右眼视力："));
        results.add(new SelectItemEntity(String.format("%s颗", toothNum), "牙齿："));
        results.add(new SelectItemEntity(String.format("%s颗", saprodontiaNum), "龋齿："));
        results.add(new SelectItemEntity(Constants.BabyAbnormalType.getAlias(cardioPulmonary), "心肺："));
        results.add(new SelectItemEntity(Constants.BabyAbnormalType.getAlias(belly), "腹部："));
        if (!TextUtils.isEmpty(otherSign)) {
            results.add(new SelectItemEntity(otherSign, "其他："));
        }
        return results;
    }

    /**
     * Builds a variable-length list. First comes the illness row, then three counts and an
     * optional other-illness row, only when illState is true. Next comes the treatment row, with
     * reason and department only when treatmentSuggest is true. Last comes a guide row, only when
     * the joined guide text is longer than one character.
     */
    public ArrayList<SelectItemEntity> getLastPageList() {
        ArrayList<SelectItemEntity> results = new ArrayList<>();
        results.add(new SelectItemEntity(illState ? "有" : "无", "距上次检查间患病情况："));
        if (illState) {
            // Empty or null counts show as 0. Any other value must parse as an int, or
            // Integer.parseInt throws NumberFormatException and no list is returned. For example,
            // pneumoniaNum "2" gives the row 2次.
            results.add(new SelectItemEntity(String.format("%s次",
                    TextUtils.isEmpty(pneumoniaNum) ? 0 : Integer.parseInt(pneumoniaNum)), "肺炎："));
            results.add(new SelectItemEntity(String.format("%s次",
                    TextUtils.isEmpty(diarrheaNum) ? 0 : Integer.parseInt(diarrheaNum)), "腹泻："));
            results.add(new SelectItemEntity(String.format("%s次",
                    TextUtils.isEmpty(traumaNum) ? 0 : Integer.parseInt(traumaNum)), "外伤："));
            if (!TextUtils.isEmpty(otherIll)) {
                results.add(new SelectItemEntity(otherIll, "其他："));
            }
        }
        results.add(new SelectItemEntity(treatmentSuggest ? "有" : "无", "就诊建议："));
        if (treatmentSuggest) {
            results.add(new SelectItemEntity(treatmentReason, "就诊原因："));
            results.add(new SelectItemEntity(treatmentDepartment, "就诊科室："));
        }
        // CommonUtil.splitToImages splits the guide string into codes. A code equal to the OTHER
        // constant's name is replaced by the free text in otherGuide, and every other code is
        // mapped through getAliasValue.
        List<String> guideTexts = CommonUtil.splitToImages(guide);
        StringBuilder stringBuilder = new StringBuilder();
        for (String guideText : guideTexts) {
            if (TextUtils.equals(guideText, Constants.BabyGuideType.OTHER.name())) {
                // Every entry, including the last, is followed by the 、 separator, which is
                // trimmed after the loop.
                stringBuilder.append(otherGuide).append("、");
            } else {
                stringBuilder.append(Constants.BabyGuideType.getAliasValue(guideText)).append("、");
            }
        }
        // Trims the trailing separator. For example, codes A and OTHER with otherGuide "X" build
        // "textA、X、", and the row shows "textA、X". An empty builder adds no guide row. Neither
        // does a builder holding only a lone separator, which happens when a single code maps to
        // empty text.
        if (stringBuilder.length() > 1) {
            results.add(new SelectItemEntity(stringBuilder.substring(0, stringBuilder.length() - 1), "指导："));
        }
        return results;
    }

    public long getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(long monthAge) {
        this.monthAge = monthAge;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public float getHeadGirth() {
        return headGirth;
    }

    public void setHeadGirth(float headGirth) {
        this.headGirth = headGirth;
    }

    public String getHeadGirthLevel() {
        return headGirthLevel;
    }

    public void setHeadGirthLevel(String headGirthLevel) {
        this.headGirthLevel = headGirthLevel;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getWeightLevel() {
        return weightLevel;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getHeightLevel() {
        return heightLevel;
    }

    public void setHeightLevel(String heightLevel) {
        this.heightLevel = heightLevel;
    }

    public String getUpgrowthLevel() {
        return upgrowthLevel;
    }

    public void setUpgrowthLevel(String upgrowthLevel) {
        this.upgrowthLevel = upgrowthLevel;
    }

    public String getEyeLeft() {
        return eyeLeft;
    }

    public void setEyeLeft(String eyeLeft) {
        this.eyeLeft = eyeLeft;
    }

    public String getEyeRight() {
        return eyeRight;
    }

    public void setEyeRight(String eyeRight) {
        this.eyeRight = eyeRight;
    }

    public String getToothNum() {
        return toothNum;
    }

    public void setToothNum(String toothNum) {
        this.toothNum = toothNum;
    }

    public String getSaprodontiaNum() {
        return saprodontiaNum;
    }

    public void setSaprodontiaNum(String saprodontiaNum) {
        this.saprodontiaNum = saprodontiaNum;
    }

    public String getCardioPulmonary() {
        return cardioPulmonary;
    }

    public void setCardioPulmonary(String cardioPulmonary) {
        this.cardioPulmonary = cardioPulmonary;
    }

    public String getBelly() {
        return belly;
    }

    public void setBelly(String belly) {
        this.belly = belly;
    }

    public String getHemoglobin() {
        return hemoglobin;
    }

    public void setHemoglobin(String hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public String getOtherSign() {
        return otherSign;
    }

    public void setOtherSign(String otherSign) {
        this.otherSign = otherSign;
    }

    public boolean isIllState() {
        return illState;
    }

    public void setIllState(boolean illState) {
        this.illState = illState;
    }

    public String getPneumoniaNum() {
        return pneumoniaNum;
    }

    public void setPneumoniaNum(String pneumoniaNum) {
        this.pneumoniaNum = pneumoniaNum;
    }

    public String getDiarrheaNum() {
        return diarrheaNum;
    }

    public void setDiarrheaNum(String diarrheaNum) {
        this.diarrheaNum = diarrheaNum;
    }

    public String getTraumaNum() {
        return traumaNum;
    }

    public void setTraumaNum(String traumaNum) {
        this.traumaNum = traumaNum;
    }

    public String getOtherIll() {
        return otherIll;
    }

    public void setOtherIll(String otherIll) {
        this.otherIll = otherIll;
    }

    public boolean isTreatmentSuggest() {
        return treatmentSuggest;
    }

    public void setTreatmentSuggest(boolean treatmentSuggest) {
        this.treatmentSuggest = treatmentSuggest;
    }

    public String getTreatmentReason() {
        return treatmentReason;
    }

    public void setTreatmentReason(String treatmentReason) {
        this.treatmentReason = treatmentReason;
    }

    public String getTreatmentDepartment() {
        return treatmentDepartment;
    }

    public void setTreatmentDepartment(String treatmentDepartment) {
        this.treatmentDepartment = treatmentDepartment;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getOtherGuide() {
        return otherGuide;
    }

    public void setOtherGuide(String otherGuide) {
        this.otherGuide = otherGuide;
    }

    public long getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(long babyBirthday) {
        this.babyBirthday = babyBirthday;
    }
}
