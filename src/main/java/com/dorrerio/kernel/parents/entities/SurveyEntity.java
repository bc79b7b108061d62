/*
 * Models a questionnaire as a submitted flag, a list of questions to answer, and a list of earlier
 * answers for display. Each question and each of its options is a TextWatcher, so an EditText
 * bound to one copies its whole text into that object's editContent after every change.
 * hasResponse then decides whether a question's answer is complete, switching on optionType to
 * check the options or the code and editContent fields. Options extend OnChoosedInterface, inherit
 * isChoosed from it, and return their title from getStringName.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dorrerio.kernel.parents.others.OnChoosedInterface;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.Iterator;
import java.util.List;

public class SurveyEntity {

    private boolean isSubmitted;
    private List<QuestionBean> question;
    /**
     * Holds SurveyResultInfo records, the same type that SurveyResultInfo builds from a
     * QuestionBean.
     */
    private List<SurveyResultInfo> echoDisplay;

    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public List<SurveyResultInfo> getEchoDisplay() {
        return echoDisplay;
    }

    public void setEchoDisplay(List<SurveyResultInfo> echoDisplay) {
        this.echoDisplay = echoDisplay;
    }

    /**
     * One question that also acts as its own text listener, so text typed for it lands directly in
     * editContent.
     */
    public static class QuestionBean implements TextWatcher {

        private long questionId;
        private String content;
        /**
         * hasResponse recognises only the exact strings CHECKBOX, RADIO, REGION, BIRTH and TEXT;
         * any other value counts as unanswered.
         */
        private String optionType;
        private boolean mustInput;
        /**
         * REGION and BIRTH questions count as answered only when code is non-empty; their
         * editContent is ignored.
         */
        private String code;
        private String codeText;
        /**
         * Set by afterTextChanged and read by hasResponse only for TEXT questions that have no
         * options.
         */
        private String editContent;
        private List<OptionBean> option;
        private String info;


        public long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOptionType() {
            return optionType;
        }

        public void setOptionType(String optionType) {
            this.optionType = optionType;
        }

        public String getEditContent() {
            return editContent;
        }

        public void setEditContent(String editContent) {
            this.editContent = editContent;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }

        public boolean isMustInput() {
            return mustInput;
        }

        public void setMustInput(boolean mustInput) {
            this.mustInput = mustInput;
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
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the whole current text, not only the changed span. The two earlier callbacks
            // are empty, so only this final state is kept.
            editContent = s.toString();
        }


        // Whether the question has a valid answer for its option type
        public boolean hasResponse() {
            // Example: a TEXT question with no options, mustInput true and empty editContent
            // returns false. The same question with mustInput false returns true even when nothing
            // was typed.
            switch (CommonUtil.getNoneNullStr(optionType)) {
                case "CHECKBOX":
                    return hasOptionCheckResponse(option);
                case "RADIO":
                    return hasOptionRadioResponse(option);
                case "REGION":
                    return !TextUtils.isEmpty(code);
                case "BIRTH":
                    return !TextUtils.isEmpty(code);
                case "TEXT":
                    // When options exist, this question's own editContent and mustInput are not
                    // consulted, and each option's must-input rule decides instead.
                    if (CommonUtil.isNotEmpty(option)) {
                        return hasOptionInputResponse(option);
                    } else
                        return !(TextUtils.isEmpty(getEditContent()) && mustInput);
                default:
                    return false;
            }
        }

        /**
         * Needs at least one chosen option and stops at the first chosen option that both needs
         * and must have input but has empty text. Example: A chosen with text and B chosen,
         * needing required input, with empty text gives false; a list with no chosen option also
         * gives false. The list is iterated directly, so it must not be null.
         */
        private boolean hasOptionCheckResponse(List<OptionBean> source) {
            boolean hasChoose = false, responseValid = true;
            for (OptionBean info : source) {
                if (info.isChoosed()) {
                    hasChoose = true;
                    responseValid = !((info.isNeedInput() && info.isMustInput()) && TextUtils.isEmpty(info.getEditContent()));
                    if (!responseValid)
                        break;
                }
            }
            return hasChoose && responseValid;
        }

        /**
         * Only the first chosen option in list order is examined, and any later chosen options are
         * ignored. That option fails only if it needs and must have input and its text is empty; a
         * list with no chosen option returns false.
         */
        private boolean hasOptionRadioResponse(List<OptionBean> source) {
            for (OptionBean info : source) {
                if (info.isChoosed())
                    return !((info.isNeedInput() && info.isMustInput()) && TextUtils.isEmpty(info.getEditContent()));
            }
            return false;
        }

        /**
         * Every option with mustInput must have non-empty text, whether or not it is chosen or
         * needs input. An empty list returns true.
         */
        private boolean hasOptionInputResponse(List<OptionBean> source) {
            for (OptionBean info : source) {
                if (info.isMustInput()&&TextUtils.isEmpty(info.getEditContent()))
                    return false;
            }
            return true;
        }

        /**
         * An option listens to its own input box in the same way the question does.
         */
        public static class OptionBean extends OnChoosedInterface implements TextWatcher {
            private String editContent;
            private long optionId;
            private boolean needInput;
            private boolean mustInput;
            private String optionTitle;

            public long getOptionId() {
                return optionId;
            }

            public void setOptionId(long optionId) {
                this.optionId = optionId;
            }

            public String getOptionTitle() {
                return optionTitle;
            }

            public void setOptionTitle(String optionTitle) {
                this.optionTitle = optionTitle;
            }

            public boolean isNeedInput() {
                return needInput;
            }

            public void setNeedInput(boolean needInput) {
                this.needInput = needInput;
            }

            public boolean isMustInput() {
                return mustInput;
            }

            public void setMustInput(boolean mustInput) {
                this.mustInput = mustInput;
            }

            public String getEditContent() {
                return editContent;
            }

            public void setEditContent(String editContent) {
                this.editContent = editContent;
            }

            /**
             * Supplies the title as the display string that OnChoosedInterface asks for.
             */
            @Override
            public String getStringName() {
                return optionTitle;
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces editContent with the full text on every edit, so clearing the box
                // leaves an empty string rather than null.
                editContent = s.toString();
            }
        }
    }
}
