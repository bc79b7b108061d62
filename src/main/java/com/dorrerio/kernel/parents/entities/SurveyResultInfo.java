/*
 * Builds the answer record for one question from a SurveyEntity.QuestionBean, copying its id,
 * typed text, type, content, code, info and code text. Options are filtered by type: RADIO keeps
 * the first chosen option, CHECKBOX keeps every chosen one, TEXT keeps those with non-empty text,
 * and any other type keeps none. Each kept option is copied into a slimmer OptionBean holding id,
 * text and title. The no-argument constructors leave every field unset so it can be filled through
 * setters.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SurveyResultInfo {
    private long questionnaireId;
    private String inputText;
    private String optionType;
    private String content;
    private List<OptionBean> option;
    private String code;
    private String info;
    private String codeText;

    public SurveyResultInfo(SurveyEntity.QuestionBean questionBean) {
        questionnaireId = questionBean.getQuestionId();
        // inputText is the question-level typed text, copied as is even when the options carry
        // their own text.
        inputText = questionBean.getEditContent();
        optionType = questionBean.getOptionType();
        content = questionBean.getContent();
        ArrayList<SurveyEntity.QuestionBean.OptionBean> optionBeans;
        // Example: a CHECKBOX question whose options A and C are chosen yields the option list [A,
        // C]; the same choices on a RADIO question yield [A].
        switch (CommonUtil.getNoneNullStr(questionBean.getOptionType())) {
            case "RADIO":
                optionBeans = getRadioAfterFilterOption(questionBean);
                break;
            case "CHECKBOX":
                optionBeans = getCheckAfterFilterOption(questionBean);
                break;
            case "TEXT":
                optionBeans = getTextAfterFilterOption(questionBean);
                break;
            default:
                // REGION, BIRTH and unrecognised types land here; their answer is carried only in
                // code, info and codeText.
                optionBeans = null;
                break;
        }
        // option always receives this new list, which is empty when nothing passed the filter, so
        // it is never null after this constructor.
        ArrayList<OptionBean> options = new ArrayList<>();
        if (CommonUtil.isNotEmpty(optionBeans)) {
            for (SurveyEntity.QuestionBean.OptionBean option : optionBeans) {
                // The source option's editContent becomes text; needInput, mustInput and the
                // chosen state are not copied.
                OptionBean optionBean = new OptionBean(option.getOptionId(), option.getEditContent(), option.getOptionTitle());
                options.add(optionBean);
            }
        }
        option = options;
        code = questionBean.getCode();
        info = questionBean.getInfo();
        codeText=questionBean.getCodeText();
    }

    public SurveyResultInfo() {
    }

    public long getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(long questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    /**
     * Keeps every option with non-empty text, chosen or not. When isNotEmpty rejects the option
     * list, the result is an empty list.
     */
    private ArrayList<SurveyEntity.QuestionBean.OptionBean> getTextAfterFilterOption(SurveyEntity.QuestionBean
                                                                                             questionBean) {
        ArrayList<SurveyEntity.QuestionBean.OptionBean> source = new ArrayList<>();
        if (CommonUtil.isNotEmpty(questionBean.getOption())) {
            for (SurveyEntity.QuestionBean.OptionBean info : questionBean.getOption()) {
                if (!TextUtils.isEmpty(info.getEditContent())) {
                    source.add(info);
                }
            }
        }
        return source;
    }

    /**
     * Keeps every chosen option, in list order.
     */
    private ArrayList<SurveyEntity.QuestionBean.OptionBean> getCheckAfterFilterOption(SurveyEntity.QuestionBean questionBean) {
        ArrayList<SurveyEntity.QuestionBean.OptionBean> source = new ArrayList<>();
        if (CommonUtil.isNotEmpty(questionBean.getOption())) {
            for (SurveyEntity.QuestionBean.OptionBean info : questionBean.getOption()) {
                if (info.isChoosed()) {
                    source.add(info);
                }
            }
        }
        return source;
    }

    private ArrayList<SurveyEntity.QuestionBean.OptionBean> getRadioAfterFilterOption(SurveyEntity.QuestionBean questionBean) {
        ArrayList<SurveyEntity.QuestionBean.OptionBean> source = new ArrayList<>();
        if (CommonUtil.isNotEmpty(questionBean.getOption())) {
            for (SurveyEntity.QuestionBean.OptionBean info : questionBean.getOption()) {
                if (info.isChoosed()) {
                    source.add(info);
                    // Stops at the first chosen option, so a RADIO result holds at most one option
                    // even if several are marked.
                    break;
                }
            }
        }
        return source;
    }

    /**
     * Slim copy of an option, in which text holds what was typed for it.
     */
    public static class OptionBean {
        private long optionId;
        private String text;
        private String optionTitle;

        public OptionBean(long optionId, String text, String optionTitle) {
            this.optionId = optionId;
            this.text = text;
            this.optionTitle = optionTitle;
        }

        public OptionBean() {
        }

        public long getOptionId() {
            return optionId;
        }

        public void setOptionId(long optionId) {
            this.optionId = optionId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getOptionTitle() {
            return optionTitle;
        }

        public void setOptionTitle(String optionTitle) {
            this.optionTitle = optionTitle;
        }
    }
}
