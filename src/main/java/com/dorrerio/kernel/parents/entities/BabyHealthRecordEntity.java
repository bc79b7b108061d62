/*
 * Holds one baby health-check form as strings plus two boolean flags, and reports whether each of
 * its three form pages has the entries it needs. The three page checks each read only their own
 * fields, and beFinishedAll joins them. A field counts as filled when TextUtils.isEmpty is false,
 * so null and "" are both missing while a string of spaces passes. headGirthLevel, weightLevel,
 * heightLevel, hemoglobin, otherSign and otherIll are never checked by any of these methods.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.utils.CommonUtil;

public class BabyHealthRecordEntity {
    private String headGirth;
    private String headGirthLevel;
    private String weight;
    private String weightLevel;
    private String height;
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
     * When true, the last page also needs pneumoniaNum, diarrheaNum and traumaNum. When false,
     * those three are ignored even if they hold values.
     */
    private boolean illState;
    private String pneumoniaNum;
    private String diarrheaNum;
    private String traumaNum;
    private String otherIll;
    /**
     * When true, the last page also needs treatmentReason and treatmentDepartment.
     */
    private boolean treatmentSuggest;
    private String treatmentReason;
    private String treatmentDepartment;
    /**
     * Always required by the last page, whatever the two flags say. Its split contents decide
     * whether otherGuide is needed.
     */
    private String guide;
    private String otherGuide;

    /**
     * True only if headGirth, weight, height and upgrowthLevel are all non-empty. The matching
     * level fields are not required.
     */
    public boolean beFinishedFirstPage() {
        boolean nextState = false;
        if (!TextUtils.isEmpty(headGirth) && !TextUtils.isEmpty(weight) && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(upgrowthLevel)) {
            nextState = true;
        }
        return nextState;
    }

    /**
     * True only if all six fields, from eyeLeft through belly, are non-empty.
     */
    public boolean beFinishedSecondPage() {
        boolean nextState = false;
        if (!TextUtils.isEmpty(eyeLeft) && !TextUtils.isEmpty(eyeRight) && !TextUtils.isEmpty(toothNum)
                && !TextUtils.isEmpty(saprodontiaNum) && !TextUtils.isEmpty(cardioPulmonary) && !TextUtils.isEmpty(belly)) {
            nextState = true;
        }
        return nextState;
    }

    /**
     * Checks three sections and keeps a separate result for each, then ANDs them. Example:
     * illState true with diarrheaNum null makes illStateNext false and the whole page false, even
     * when guide is complete. With both flags false, only the guide section can fail.
     */
    public boolean beFinishedLastPage() {
        boolean nextState = true, illStateNext, treatmentSuggestNext, guideNext;
        if (illState) {
            if (TextUtils.isEmpty(pneumoniaNum) || TextUtils.isEmpty(diarrheaNum) || TextUtils.isEmpty(traumaNum)) {
                nextState = false;
            }
        }
        illStateNext = nextState;
        // nextState still carries the illness result here, so treatmentSuggestNext is also false
        // whenever the illness section failed. The final AND hides this.
        if (treatmentSuggest) {
            if (TextUtils.isEmpty(treatmentReason) || TextUtils.isEmpty(treatmentDepartment)) {
                nextState = false;
            }
        }
        treatmentSuggestNext = nextState;
        // Overwrites nextState in both branches, so the guide result does not depend on the two
        // sections before it. Their failures survive only in illStateNext and
        // treatmentSuggestNext.
        if (!TextUtils.isEmpty(guide)) {
            nextState = true;
        } else {
            nextState = false;
        }
        // the guide types are only split when a guide is present
        if ((nextState && CommonUtil.splitToImages(guide).contains(Constants.BabyGuideType.OTHER.name())) && TextUtils.isEmpty(otherGuide)) {
            nextState = false;
        }
        guideNext = nextState;
        return illStateNext && treatmentSuggestNext && guideNext;
    }

    /**
     * The && short-circuits, so a failing first page skips the later checks. The result is the
     * same either way, because no page check changes state.
     */
    public boolean beFinishedAll() {
        return beFinishedFirstPage() && beFinishedSecondPage() && beFinishedLastPage();
    }

    public String getHeadGirth() {
        return headGirth;
    }

    public void setHeadGirth(String headGirth) {
        this.headGirth = headGirth;
    }

    public String getHeadGirthLevel() {
        return headGirthLevel;
    }

    public void setHeadGirthLevel(String headGirthLevel) {
        this.headGirthLevel = headGirthLevel;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightLevel() {
        return weightLevel;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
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
}
