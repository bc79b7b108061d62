/*
 * Models a questionnaire: whether it was already submitted, its questions with their options, and
 * earlier answers to display again. QuestionBean and each OptionBean act as TextWatchers, so once
 * attached to an input field every edit is saved in their own editContent.
 * QuestionBean.hasResponse then checks the current choices and typed text against the question's
 * option type. A RADIO or CHECKBOX question needs a chosen option whose required text is filled,
 * and a TEXT question needs its required option inputs or, with no options, its own text.
 * EchoDisplayBean lists option ids and texts for each question id.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dorrerio.kernel.parents.others.OnChoosedInterface;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.Iterator;
import java.util.List;

public class EntranceEntity {

    /**
     * isSubmitted : 是否答题
     * question : [{"questionId":"string","content":"string","optionType":"RADIO","option":[{"optionId":"string","optionTitle":"string","needInput":true,"mustInput":true}]}]
     * echoDisplay : [{"questionId":"string","optionContent":[{"optionId":"string","text":"string"}]}]
     */

    private boolean isSubmitted;
    private List<QuestionBean> question;
    /**
     * Earlier answers are keyed by questionId; no code here ties them to entries in the question
     * list.
     */
    private List<EchoDisplayBean> echoDisplay;

    public boolean isIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(boolean isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public List<EchoDisplayBean> getEchoDisplay() {
        return echoDisplay;
    }

    public void setEchoDisplay(List<EchoDisplayBean> echoDisplay) {
        this.echoDisplay = echoDisplay;
    }

    /**
     * One question. Its TextWatcher callbacks capture typed text into editContent, which is used
     * only when a TEXT question has no options.
     */
    public static class QuestionBean implements  TextWatcher {
        /**
         * questionId : string
         * content : string
         * optionType : RADIO(单选)/CHECKBOX(多选)/TEXT(输入框)
         * editContent:  TEXT输入框的answer
         * option : [{"optionId":"string","optionTitle":"string","needInput":true,"mustInput":true}]
         */

        private long questionId;
        private String content;
        private String optionType;
        private List<OptionBean> option;
        private String editContent;

        public String getEditContent() {
            return editContent;
        }

        public void setEditContent(String editContent) {
            this.editContent = editContent;
        }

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

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Replaces editContent with the field's full current text after every edit; the other
            // two callbacks do nothing.
            editContent = s.toString();
        }

        /**
         * Dispatches on optionType. Any value other than RADIO, CHECKBOX or TEXT, matched
         * case-sensitively, returns false. Example: a TEXT question with no options and
         * editContent "abc" returns true, but with empty editContent it returns false.
         */
        public boolean hasResponse() {
            switch (CommonUtil.getNoneNullStr(optionType)) {
                case "RADIO":
                    return hasOptionRadioResponse(option);
                case "CHECKBOX":
                    return hasOptionCheckResponse(option);
                case "TEXT":
                    // When CommonUtil.isNotEmpty(option) holds, every mustInput option must have
                    // text; otherwise the question's own editContent must be non-empty.
                    return CommonUtil.isNotEmpty(option) ? hasOptionInputResponse(option) : !TextUtils.isEmpty(getEditContent());
                default:
                    return false;
            }
        }

        /**
         * Needs at least one chosen option, and every chosen option that is both needInput and
         * mustInput must have non-empty text. Example: A is chosen and needs no input, B is chosen
         * with needInput and mustInput but empty text. Then hasChoose is true and rightChoose
         * false, so the result is false.
         */
        private boolean hasOptionCheckResponse(List<OptionBean> optionBeans) {
            boolean hasChoose = false;
            boolean rightChoose = true;
            for (OptionBean optionBean : optionBeans) {
                if (optionBean.isChoosed()) {
                    hasChoose = true;
                    // Only chosen options reset rightChoose; unchosen ones leave it true, and the
                    // first failure ends the loop.
                    rightChoose = !optionBean.isNeedInput() || !optionBean.isMustInput() || !TextUtils.isEmpty(optionBean.getEditContent());
                }
                if (!rightChoose) {
                    break;
                }
            }
            return hasChoose && rightChoose;
        }

        /**
         * Only the first chosen option decides. The result is true if that option needs no
         * required text or its text is filled, and false otherwise. Later chosen options are never
         * checked, and false is returned when none is chosen.
         */
        private boolean hasOptionRadioResponse(List<OptionBean> optionBeans) {
            Iterator<OptionBean> iterator = optionBeans.iterator();
            while (iterator.hasNext()) {
                OptionBean optionBean = iterator.next();
                if (optionBean.isChoosed()) {
                    if (!optionBean.isNeedInput() || !optionBean.isMustInput() || !TextUtils.isEmpty(optionBean.getEditContent())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }

        /**
         * Ignores choice state and returns true unless some mustInput option has empty text, so an
         * empty list returns true.
         */
        private boolean hasOptionInputResponse(List<OptionBean> optionBeans) {
            for (OptionBean optionBean : optionBeans) {
                if (optionBean.isMustInput() && TextUtils.isEmpty(optionBean.getEditContent())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * One answer option. The checks above call isChoosed(), which comes from
         * OnChoosedInterface; it is separate from the beSelected field declared here.
         */
        public static class OptionBean extends OnChoosedInterface implements TextWatcher {
            /**
             * optionId : string
             * optionTitle : string
             * needInput : true
             * mustInput :true
             */

            private long optionId;
            private String optionTitle;
            private boolean needInput;
            private boolean mustInput;
            private boolean beSelected = false;
            private int parentPosition;
            /**
             * Text typed for this option. The RADIO and CHECKBOX checks read it only when
             * needInput and mustInput are both true, and the TEXT check reads it when mustInput is
             * true.
             */
            private String editContent;

            public int getParentPosition() {
                return parentPosition;
            }

            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }

            public boolean isBeSelected() {
                return beSelected;
            }

            public void setBeSelected(boolean beSelected) {
                this.beSelected = beSelected;
            }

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
             * Gives the option title to OnChoosedInterface's getStringName.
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
                // Stores the field's whole text after each change; the check methods read it
                // through getEditContent.
                editContent = s.toString();
            }
        }
    }

    /**
     * An earlier answer to one question: the chosen option ids with any text entered for each.
     */
    public static class EchoDisplayBean {
        /**
         * questionId : string
         * optionContent : [{"optionId":"string","text":"string"}]
         */

        private long questionId;
        private List<OptionContentBean> optionContent;

        public long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public List<OptionContentBean> getOptionContent() {
            return optionContent;
        }

        public void setOptionContent(List<OptionContentBean> optionContent) {
            this.optionContent = optionContent;
        }

        public static class OptionContentBean {
            /**
             * optionId : string
             * text : string
             */

            private long optionId;
            private String text;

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
        }
    }
}
