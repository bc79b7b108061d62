/*
 * Builds fixed default lists for course categories, baby tabs and hour and minute pickers, and
 * fills survey question beans in place with previously submitted answers. convertSurveyDeal drives
 * the survey path: for each question it looks up the matching result with getDisplayData, then
 * picks a convert helper by option type, and each helper pairs options by id through
 * getDisplayOption. It also moves a calendar view's selection to an epoch time and copies an
 * object's own non-null fields into a string map by reflection. The class keeps no state beyond
 * the one shared instance that getInstance creates lazily.
 */
package com.dorrerio.kernel.parents.utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyTabEntity;
import com.dorrerio.kernel.parents.entities.CourseClassifyEntity;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.entities.SurveyResultInfo;
import com.dorrerio.kernel.parents.uis.widgets.calender.NormalCalendarView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormatUtils {
    private static FormatUtils formatUtils;

    private FormatUtils() {
    }

    /**
     * Creates the single instance on the first call; later calls return that same object.
     */
    public static FormatUtils getInstance() {
        if (formatUtils == null) {
            formatUtils = new FormatUtils();
        }
        return formatUtils;
    }

    /**
     *  营养辅食   LIFE_NURTURING
     *  亲子关系   PARENT_CHILD
     *  品格习惯   CHARACTER
     *  亲子游戏   ABILITY
     *  育婴技能   SKILLS
     * @return
     */
    public List<CourseClassifyEntity> getDefaultCourseClassifies(){
        // A new list is built on every call, so a caller that edits it does not change what later
        // calls return.
        List<CourseClassifyEntity> classifyEntities = new ArrayList<>();
        classifyEntities.add(new CourseClassifyEntity("营养辅食","LIFE_NURTURING"));
        classifyEntities.add(new CourseClassifyEntity("亲子关系","PARENT_CHILD"));
        classifyEntities.add(new CourseClassifyEntity("品格习惯","CHARACTER"));
        classifyEntities.add(new CourseClassifyEntity("亲子游戏","ABILITY"));
        classifyEntities.add(new CourseClassifyEntity("育婴技能","SKILLS"));
        return classifyEntities;
    }

    /**
     * Each entry pairs a label, an integer passed straight to BabyTabEntity, and an icon resource;
     * the returned order is the order of the adds, not the order of the integers.
     */
    public List<BabyTabEntity> getDefaultBabyTabs(){
        List<BabyTabEntity> babyTabEntities = new ArrayList<>();
        babyTabEntities.add(new BabyTabEntity( "宝宝测评",6, R.drawable.ic_baby_tab_health));
        babyTabEntities.add(new BabyTabEntity( "宝宝监控",9, R.drawable.ic_baby_tab_monitoring));
        babyTabEntities.add(new BabyTabEntity( "兴趣课程",5, R.drawable.ic_baby_tab_interest));
        babyTabEntities.add(new BabyTabEntity( "每日食谱",8, R.drawable.ic_baby_tab_recipes));
        babyTabEntities.add(new BabyTabEntity( "请假申请",4, R.drawable.ic_baby_tab_leave));
        babyTabEntities.add(new BabyTabEntity("宝宝疫苗",7, R.drawable.ic_baba_vaccine));
        babyTabEntities.add(new BabyTabEntity( "学校日常",3, R.drawable.ic_baby_tab_school));
        return babyTabEntities;
    }

    public void setCalendarSelectTime(long time, NormalCalendarView normalCalendarView) {
        String yyyyMMdd = com.leo.afbaselibrary.utils.TimeUtil.getYMdTime(time);
        // Relies on the formatted string having the year at indexes 0 to 3, the month at 5 to 6
        // and the day at 8 to 9. A shorter string throws StringIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        String yyyy = yyyyMMdd.substring(0, 4);
        String MM = yyyyMMdd.substring(5, 7);
        String dd = yyyyMMdd.substring(8, 10);
        normalCalendarView.setSelectedTime(Integer.parseInt(yyyy), Integer.parseInt(MM), Integer.parseInt(dd));
    }

    /**
     * 检测七牛云链接是否是视频
     */
    public boolean isQiNiuUrlBeVideo(String qiNiuUrl) {
        return MediaFile.isVideoFileType(qiNiuUrl);
    }

    public List<String> getDefaultHours() {
        List<String> hours = new ArrayList<>(24);
        // Adds one entry for each hour from 0 to 23, each formatted by CommonUtil.getTwoDigits.
        for (int i = 0; i < 24; i++) {
            hours.add(CommonUtil.getTwoDigits(i));
        }
        return hours;
    }

    public List<String > getDefaultMinutes() {
        List<String> minutes = new ArrayList<>(24);
        // Adds sixty entries, one for each minute from 0 to 59.
        for (int i = 0; i < 60; i++) {
            minutes.add(CommonUtil.getTwoDigits(i));
        }
        return minutes;
    }

    public void convertSurveyDeal(List<SurveyEntity.QuestionBean> data, List<SurveyResultInfo> displayInfos) {
        // Questions are changed in place; nothing is returned.
        for (SurveyEntity.QuestionBean questionEntity : data) {
            SurveyResultInfo displayData = getDisplayData(questionEntity.getQuestionId(), displayInfos);
            // A question with no stored result is left as it was.
            if (displayData == null) {
                continue;
            }
            // An option type outside these five cases leaves the question unchanged.
            switch (CommonUtil.getNoneNullStr(questionEntity.getOptionType())) {
                case "RADIO":
                    convertRadioQuestions(questionEntity, displayData);
                    break;
                case "CHECKBOX":
                    convertCheckQuestions(questionEntity, displayData);
                    break;
                case "TEXT":
                    // A TEXT question with options gets text on each option, while one without
                    // options takes the result's single input text.
                    if (CommonUtil.isNotEmpty(questionEntity.getOption())) {
                        convertOptionInputQuestions(questionEntity, displayData);
                    } else {
                        questionEntity.setEditContent(displayData.getInputText());
                    }
                    break;
                // REGION and BIRTH answers are both stored as code, codeText and info, so they
                // share one copy helper.
                case "REGION":
                    convertOtherOnlyQuestion(questionEntity, displayData);
                    break;
                case "BIRTH":
                    convertOtherOnlyQuestion(questionEntity, displayData);
                    break;
            }
        }
    }

    private void convertOtherOnlyQuestion(SurveyEntity.QuestionBean questionEntity, SurveyResultInfo displayData) {
        // All three fields are overwritten with the result's values, including null ones.
        questionEntity.setCode(displayData.getCode());
        questionEntity.setCodeText(displayData.getCodeText());
        questionEntity.setInfo(displayData.getInfo());
    }

    private void convertOptionInputQuestions(SurveyEntity.QuestionBean questionEntity, SurveyResultInfo displayData) {
        List<SurveyEntity.QuestionBean.OptionBean> option = questionEntity.getOption();
        List<SurveyResultInfo.OptionBean> optionBeans = displayData.getOption();
        // Options with no matching result keep their previous state; they are not reset.
        for (SurveyEntity.QuestionBean.OptionBean optionBean : option) {
            SurveyResultInfo.OptionBean displayOption = getDisplayOption(optionBean.getOptionId(), optionBeans);
            if (displayOption != null) {
                optionBean.setEditContent(displayOption.getText());
            }
        }
    }

    private void convertCheckQuestions(SurveyEntity.QuestionBean questionEntity, SurveyResultInfo displayData) {
        List<SurveyEntity.QuestionBean.OptionBean> option = questionEntity.getOption();
        List<SurveyResultInfo.OptionBean> optionBeans = displayData.getOption();
        for (SurveyEntity.QuestionBean.OptionBean optionBean : option) {
            SurveyResultInfo.OptionBean displayOption = getDisplayOption(optionBean.getOptionId(), optionBeans);
            if (displayOption != null) {
                // Every matching option is marked, so several can end up chosen.
                optionBean.setChoosed(true);
                optionBean.setEditContent(displayOption.getText());
            }
        }
    }

    private void convertRadioQuestions(SurveyEntity.QuestionBean questionEntity, SurveyResultInfo displayData) {
        List<SurveyEntity.QuestionBean.OptionBean> option = questionEntity.getOption();
        List<SurveyResultInfo.OptionBean> optionBeans = displayData.getOption();
        for (SurveyEntity.QuestionBean.OptionBean optionBean : option) {
            SurveyResultInfo.OptionBean displayOption = getDisplayOption(optionBean.getOptionId(), optionBeans);
            if (displayOption != null) {
                optionBean.setChoosed(true);
                optionBean.setEditContent(displayOption.getText());
                // Stopping at the first match means at most one option is marked chosen, even if
                // the result lists several ids.
                break;
            }
        }
    }

    private SurveyResultInfo.OptionBean getDisplayOption(long optionId, List<SurveyResultInfo.OptionBean> optionBeans) {
        if (CommonUtil.isEmpty(optionBeans)) {
            return null;
        }
        // A linear scan; when ids repeat, the first match wins.
        for (SurveyResultInfo.OptionBean optionBean : optionBeans) {
            if (optionBean.getOptionId() == optionId) {
                return optionBean;
            }
        }
        return null;
    }

    private SurveyResultInfo getDisplayData(long questionId, List<SurveyResultInfo> displayInfos) {
        if (CommonUtil.isEmpty(displayInfos)) {
            return null;
        }
        for (SurveyResultInfo displayinfo : displayInfos) {
            // The question's id is compared with each result's getQuestionnaireId, and the first
            // equal entry is returned.
            if (displayinfo.getQuestionnaireId() == questionId) {
                return displayinfo;
            }
        }
        return null;
    }

    public HashMap<String, String> objectToHashMap(Object object) {
        // Null input gives null rather than an empty map, so callers must check for it.
        if (object == null) {
            return null;
        }
        // Only fields declared on the runtime class itself are read. Inherited fields are left
        // out, and static fields are included.
        Field[] declaredFields = object.getClass().getDeclaredFields();
        HashMap<String, String> map = new HashMap<>();
        for (Field declaredField : declaredFields) {
            declaredField.setAccessible(true);
            try {
                Object o = declaredField.get(object);
                // Fields holding null are omitted, and other values go through String.valueOf, so
                // an Integer field holding 5 is stored as "5".
                if (o != null) {
                    map.put(declaredField.getName(), String.valueOf(o));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
