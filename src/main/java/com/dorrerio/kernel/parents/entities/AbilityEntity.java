/*
 * Models a month's salary together with its list of ability items, and both levels implement
 * AbilityValueInterface so one adapter can show them the same way. The outer entity shows the
 * salary as currency text under a fixed label, while each AbilityInfoBean shows its name, code and
 * weight.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.dorrerio.kernel.parents.uis.adapters.AbilityValueInterface;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.List;

/**
 * 能力值页面
 */
public class AbilityEntity implements AbilityValueInterface {
    /**
     * Formatted for display by CommonUtil.getOneDigitsMoney in getValueText.
     */
    private long salary;//工资
    private List<AbilityInfoBean> abilityInfo;//能力值列表

    public long getSalary() {
        return salary;
    }

    public void setSalary(long salary) {
        this.salary = salary;
    }

    public List<AbilityInfoBean> getAbilityInfo() {
        return abilityInfo;
    }

    public void setAbilityInfo(List<AbilityInfoBean> abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    @Override
    public CharSequence getValueText() {
        // The prefix is the fullwidth currency sign U+FFE5. The span covering index 0 to 1 shrinks
        // only that sign to 11 dip (the true flag means device-independent pixels), so the amount
        // keeps the view's own size.
        SpannableString spannableString = new SpannableString(String.format("\uffe5%s", CommonUtil.getOneDigitsMoney(salary)));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public String getCodeText() {
        // The salary entry has no code, so this returns null and callers must accept a null code.
        return null;
    }

    @Override
    public CharSequence getNameText() {
        return "本月薪资";
    }

    public static class AbilityInfoBean implements AbilityValueInterface {
        /**
         * abilityCode : 能力项编码
         * kpiWeight : 权重
         * abilityName : 能力项名称
         */

        private String abilityCode;
        private String abilityName;
        private float kpiWeight;

        /**
         * Not listed in the field notes above and never read within this class. It is reached only
         * through its getter and setter.
         */
        private float percent;

        public String getAbilityCode() {
            return abilityCode;
        }

        public void setAbilityCode(String abilityCode) {
            this.abilityCode = abilityCode;
        }

        public float getKpiWeight() {
            return kpiWeight;
        }

        public void setKpiWeight(float kpiWeight) {
            this.kpiWeight = kpiWeight;
        }

        public String getAbilityName() {
            return abilityName;
        }

        public void setAbilityName(String abilityName) {
            this.abilityName = abilityName;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        @Override
        public CharSequence getNameText() {
            return CommonUtil.getNoneNullStr(abilityName);
        }

        @Override
        public CharSequence getValueText() {
            // Displays the weight, not percent, as the value column for an ability row.
            return CommonUtil.getOneDigits(kpiWeight);
        }

        @Override
        public String getCodeText() {
            return CommonUtil.getNoneNullStr(abilityCode);
        }
    }
}
