/*
 * Maps the string codes the app exchanges for roles, orders, courses, payments, reviews, baby
 * growth and other states to Chinese display labels, and holds a few app-wide flags and numbers.
 * Most enums pair each constant with an alias fixed at construction and offer static lookups that
 * take a raw string, compare it with the constant's name(), and return the constant or its alias.
 * The lookups differ in two ways a caller must know. Some upper-case the input first, so matching
 * ignores case, while others compare exactly. On a miss, some return null or an empty string and
 * others hand back the input unchanged. Enums with setAlias let callers change a label on the
 * single shared constant, and every later lookup then sees the new label.
 */
package com.dorrerio.kernel.parents.constants;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.utils.CommonUtil;

/**
 * 常量
 */
public interface Constants {

    enum LoginType {
        PASSWORD, WECHAT, CODE
    }

    enum LogRegisterOrForgetType {
        FORGET, REGISTER
    }

    interface PayType {
        String ALI_PAY = "ALI_PAY";
        String WECHAT_PAY = "WECHAT_PAY";
    }

    enum OrderStateType {
        ALL, WAIT_PAY, WAIT_SEND, WAIT_RECEIVE, COMPLETED;

        /**
         * Upper-cases the value, so "wait_pay" and "WAIT_PAY" both give 待支付. The value must be
         * non-null because toUpperCase is called on it directly. Anything that matches none of the
         * first four names falls through to 完成, including "COMPLETED" and unknown strings such as
         * "REFUND".
         */
        public static String getOrderStateNameByValue(String value) {
            String upperCase = value.toUpperCase();
            if (TextUtils.equals(upperCase, ALL.name())) {
                return "全部";
            } else if (TextUtils.equals(upperCase, WAIT_PAY.name())) {
                return "待支付";
            } else if (TextUtils.equals(upperCase, WAIT_SEND.name())) {
                return "待发货";
            } else if (TextUtils.equals(upperCase, WAIT_RECEIVE.name())) {
                return "待收货";
            } else {
                return "完成";
            }
        }
    }

    enum RoleCodeType {
        PARENT, GUEST, MATRON;

        /**
         * Matches ignoring case. A null value gives false because equalsIgnoreCase returns false
         * for null.
         */
        public static boolean beMatron(String value) {
            return MATRON.name().equalsIgnoreCase(value);
        }

        /**
         * GUEST counts as a parent here, so both "parent" and "Guest" give true. MATRON, null and
         * unknown codes give false.
         */
        public static boolean beParents(String value) {
            return (PARENT.name().equalsIgnoreCase(value) || GUEST.name().equalsIgnoreCase(value));
        }

        /**
         * Matches ignoring case and returns an empty string, not null, for null or unknown codes.
         */
        public static String getRoleAlias(String value) {
            if (PARENT.name().equalsIgnoreCase(value)) {
                return "家长";
            } else if (GUEST.name().equalsIgnoreCase(value)) {
                return "游客";
            } else if (MATRON.name().equalsIgnoreCase(value)) {
                return "育婴师";
            }
            return "";
        }
    }

    enum SignUpApplyClassify {
        /**
         * ALL's alias joins the other two aliases. The alias is what display code gets from
         * toString, while name() stays the code.
         */
        FULLTIME("全日制"), INTEREST("兴趣班"), ALL("全日制、兴趣班");
        private String alias;

        SignUpApplyClassify(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Upper-cases the input before comparing, so "interest" finds INTEREST. Null or an unknown
         * code gives null rather than throwing.
         */
        public static SignUpApplyClassify getEnumByValue(String value) {
            if (value != null) {
                for (SignUpApplyClassify applyClassify : values()) {
                    if (TextUtils.equals(value.toUpperCase(), applyClassify.name())) {
                        return applyClassify;
                    }
                }
            }
            return null;
        }

        /**
         * Returns an empty string when getEnumByValue finds nothing, so callers can display the
         * result without a null check.
         */
        public static String getAliasByValue(String value) {
            SignUpApplyClassify applyClassify = getEnumByValue(value);
            return applyClassify != null ? applyClassify.alias : "";
        }

        /**
         * Because toString returns the alias, string concatenation and anything else that calls
         * toString shows the Chinese label. valueOf and name() still use the constant name, so
         * parsing has to go through getEnumByValue or valueOf, not the alias.
         */
        @Override
        public String toString() {
            return alias;
        }
    }

    enum BabyCourseClassify {
        /**
         * ALL and FULL_INTEREST carry the same alias, so an alias cannot be mapped back to one
         * constant; only name() tells them apart.
         */
        FULLTIME("全日制"), INTEREST("兴趣班"), ALL("全日制、兴趣班"), FULL_INTEREST("全日制、兴趣班");
        private String alias;

        BabyCourseClassify(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Same case-insensitive lookup as SignUpApplyClassify: null or no match yields null.
         */
        public static BabyCourseClassify getEnumByValue(String value) {
            if (value != null) {
                for (BabyCourseClassify applyClassify : values()) {
                    if (TextUtils.equals(value.toUpperCase(), applyClassify.name())) {
                        return applyClassify;
                    }
                }
            }
            return null;
        }

        public static String getAliasByValue(String value) {
            BabyCourseClassify applyClassify = getEnumByValue(value);
            return applyClassify != null ? applyClassify.alias : "";
        }

        /**
         * As in SignUpApplyClassify, toString yields the alias, so ALL and FULL_INTEREST print
         * identically.
         */
        @Override
        public String toString() {
            return alias;
        }
    }

    enum BabyCourseWay {
        ONLIVE("直播上课"), OFFLINE("线下授课");
        private String alias;

        BabyCourseWay(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Upper-cases the input, so "offline" finds OFFLINE. Null or an unknown code gives null.
         */
        public static BabyCourseWay getEnumByValue(String value) {
            if (value != null) {
                for (BabyCourseWay courseWay : values()) {
                    if (TextUtils.equals(value.toUpperCase(), courseWay.name())) {
                        return courseWay;
                    }
                }
            }
            return null;
        }

        /**
         * Returns an empty string on a miss, like the other getAliasByValue helpers.
         */
        public static String getAliasByValue(String value) {
            BabyCourseWay applyClassify = getEnumByValue(value);
            return applyClassify != null ? applyClassify.alias : "";
        }
    }

    enum QuestionType {
        RADIO, CHECKBOX, TEXT, REGION
    }

    enum EntranceType {
        QUESTION, ENTRANCE
    }

    interface MainTab {
        String Homepage = "首页";
        String Dynamic = "校区";
        String MrBaby = "宝宝";
        String Baby = "动态";
        String Campus = "消息";
        String Mine = "我的";
    }

    enum PictureType {
        LETTER("推荐信"), PHOTO("照片");
        private String alias;

        PictureType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Ignores case like the other getEnumByValue helpers. This enum has no alias-by-value
         * helper, so callers read getAlias from the returned constant and must handle null.
         */
        public static PictureType getEnumByValue(String value) {
            if (value != null) {
                for (PictureType sex : values()) {
                    if (TextUtils.equals(value.toUpperCase(), sex.name())) {
                        return sex;
                    }
                }
            }
            return null;
        }
    }

    enum serveType {
        MATRON("育婴师"), NANNY("月嫂"), HUSBANDRY("家政"), FAMILY("家教"), OTHER("其他");
        private String alias;

        serveType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Ignores case by upper-casing the input. Null or an unknown code yields null.
         */
        public static serveType getEnumByValue(String value) {
            if (value != null) {
                for (serveType sex : values()) {
                    if (TextUtils.equals(value.toUpperCase(), sex.name())) {
                        return sex;
                    }
                }
            }
            return null;
        }

        /**
         * Unlike getEnumByValue, this compares exactly and returns the input itself on a miss.
         * "NANNY" gives 月嫂, "nanny" gives "nanny", and null gives null.
         */
        public static String getAlias(String value) {
            String alias = value;
            for (serveType sex : values()) {
                if (TextUtils.equals(sex.name(), value)) {
                    alias = sex.alias;
                    break;
                }
            }
            return alias;
        }
    }

    enum ReviewState {
        MOTION("大运动"), ACTION("精细动作"), LANGUAGE("语言"), SOCIOLOGY("社会行为"), ADAPT("适应能力"), COGNITION("认知能力"), SELF_HELP("自我帮助");

        private String alias;

        ReviewState(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Changes the label on the one shared constant, so every later getAlias call in the
         * process sees the new text until it is set again.
         */
        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Exact, case-sensitive match. On a miss the raw value comes back, so an unknown dimension
         * code is shown as-is rather than blank.
         */
        public static String getAlias(String value) {
            String alias = value;
            for (ReviewState state : values()) {
                if (TextUtils.equals(state.name(), value)) {
                    alias = state.alias;
                    break;
                }
            }
            return alias;
        }
    }

    enum ReviewType {
        /**
         * Each type has two labels: alias names the assessment and titleName the report heading.
         * For ABILITY and COMPREHENSIVE both labels are the same text.
         */
        DIMENSION("多维综合能力发展测评", "多维能力测评报告"),
        CORE("核心能力测评", "核心能力月龄测评报告"),
        CHILD("儿保测评", "儿保测评报告"),
        ABILITY("能力测评", "能力测评"),
        COMPREHENSIVE("综合发展", "综合发展");

        private String alias;
        private String titleName;

        public String getTitleName() {
            return titleName;
        }

        /**
         * Like setAlias, this mutates the shared constant, so a new title affects all later
         * getTitleName lookups.
         */
        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        ReviewType(String alias, String titleName) {
            this.alias = alias;
            this.titleName = titleName;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Exact match on name(): "CORE" gives 核心能力测评, while "core" or an unknown code is returned
         * unchanged.
         */
        public static String getAlias(String value) {
            String alias = value;
            for (ReviewType type : values()) {
                if (TextUtils.equals(type.name(), value)) {
                    alias = type.alias;
                    break;
                }
            }
            return alias;
        }

        /**
         * Same lookup as getAlias but reads titleName, so "CORE" gives 核心能力月龄测评报告. A miss returns
         * the input unchanged.
         */
        public static String getTitleName(String value) {
            String titleName = value;
            for (ReviewType type : values()) {
                if (TextUtils.equals(type.name(), value)) {
                    titleName = type.titleName;
                    break;
                }
            }
            return titleName;
        }
    }

    enum LeaveStateEnum {
        AUDITING, PASS, REVOKE, REJECT
    }

    enum BabyGuideType {
        BALANCED_DIET("合理膳食"), GROWTH_DEVELOP("生长发育"), DISEASE_PREVENTION("疾病预防"), ACCIDENTAL_INJURY("预防意外伤害"), ORAL_HEALTH("口腔保健"), OTHER("其它");

        private String alias;

        BabyGuideType(String alias) {
            this.alias = alias;
        }

        /**
         * The instance getter and the static lookup share the name getAliasValue; the one-argument
         * form is the string lookup.
         */
        public String getAliasValue() {
            return alias;
        }

        /**
         * Exact match. An unmatched name, including null, is returned as passed in.
         */
        public static String getAliasValue(String name) {
            String value = name;
            for (BabyGuideType guideType : values()) {
                if (TextUtils.equals(name, guideType.name())) {
                    value = guideType.getAliasValue();
                    break;
                }
            }
            return value;
        }
    }

    enum BabyAbnormalType {
        NORMAL("未见异常"), ABNORMAL("异常");

        private String alias;

        /**
         * The parameter named alias is the code compared with name(). "ABNORMAL" gives 异常, and any
         * other string comes back unchanged.
         */
        public static String getAlias(String alias) {
            String alias1 = alias;
            for (BabyAbnormalType abnormalType : values()) {
                if (TextUtils.equals(alias, abnormalType.name())) {
                    alias1 = abnormalType.getAlias();
                    break;
                }
            }
            return alias1;
        }

        BabyAbnormalType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    enum BabyUpgrowType {
        NORMAL("正常"), UNDERWEIGHT("低体重"), THIN("消瘦"), IUGR("发育迟缓");

        private String alias;

        /**
         * Same pattern: "THIN" gives 消瘦, and lower-case or unknown codes are returned unchanged.
         */
        public static String getAlias(String alias) {
            String alias1 = alias;
            for (BabyUpgrowType abnormalType : values()) {
                if (TextUtils.equals(alias, abnormalType.name())) {
                    alias1 = abnormalType.getAlias();
                    break;
                }
            }
            return alias1;
        }

        BabyUpgrowType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    enum BabyHeadGirthType {
        /**
         * BabyHeadGirthType, BabyWeightType and BabyHeightType share constant names and labels but
         * are separate types, so a constant of one cannot be passed where another is expected.
         */
        HIGHER("上"), MIDDLE("中"), LOWER("下");

        private String alias;

        /**
         * Exact match on name(): "MIDDLE" gives 中, and anything else is echoed back.
         */
        public static String getAlias(String alias) {
            String alias1 = alias;
            for (BabyHeadGirthType abnormalType : values()) {
                if (TextUtils.equals(alias, abnormalType.name())) {
                    alias1 = abnormalType.getAlias();
                    break;
                }
            }
            return alias1;
        }

        BabyHeadGirthType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    enum BabyWeightType {
        HIGHER("上"), MIDDLE("中"), LOWER("下");

        private String alias;

        /**
         * Same exact-match lookup as BabyHeadGirthType.getAlias, with the same echo-back on a
         * miss.
         */
        public static String getAlias(String alias) {
            String alias1 = alias;
            for (BabyWeightType abnormalType : values()) {
                if (TextUtils.equals(alias, abnormalType.name())) {
                    alias1 = abnormalType.getAlias();
                    break;
                }
            }
            return alias1;
        }

        BabyWeightType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    enum BabyHeightType {
        HIGHER("上"), MIDDLE("中"), LOWER("下");

        private String alias;

        /**
         * Same exact-match lookup; "LOWER" gives 下, and null stays null.
         */
        public static String getAlias(String alias) {
            String alias1 = alias;
            for (BabyHeightType abnormalType : values()) {
                if (TextUtils.equals(alias, abnormalType.name())) {
                    alias1 = abnormalType.getAlias();
                    break;
                }
            }
            return alias1;
        }

        BabyHeightType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    enum AddressBook {
        /**
         * Each state carries a label and an int color value, both fixed at construction.
         */
        AUDIT("待验证", 0xFF46B456), REJECT("已拒绝", 0xFFFA6400), PASS("已通过", 0xFFAAAAAA);

        private String alias;
        public String getAlias() {
            return alias;
        }

        private int color;
        public int getColor() {
            return color;
        }

        AddressBook(String alias, int color) {
            this.alias = alias;
            this.color = color;
        }

        /**
         * Exact match. A miss returns the input, so null stays null.
         */
        public static String getAlias(String value) {
            String value1 = value;
            for (AddressBook addressBook : values()) {
                if (TextUtils.equals(value, addressBook.name())) {
                    value1 = addressBook.alias;
                    break;
                }
            }

            return value1;
        }

        /**
         * Exact match. Null or an unknown state falls back to the same color value AUDIT uses, so
         * such an entry is colored like one awaiting verification.
         */
        public static int getColor(String value) {
            for (AddressBook addressBook : values()) {
                if (TextUtils.equals(value, addressBook.name())) {
                    return addressBook.color;
                }
            }
            return 0xFF46B456;
        }
    }

    enum ComplaintType {
        COMPLAINT("投诉"), FEEDBACK("建议");
        private String alias;

        ComplaintType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Exact match: "FEEDBACK" gives 建议, and unknown input is returned unchanged.
         */
        public static String getAlias(String value) {
            String alias = value;
            for (ComplaintType type : values()) {
                if (TextUtils.equals(value, type.name())) {
                    alias = type.alias;
                    break;
                }
            }
            return alias;
        }
    }

    enum DynamicType {
        EAT("吃饭"), STUDY("上学"), PLAY("玩耍"), EARLY("早教"), SLEEP("睡觉"), DAILY("日常");
        private String alias;

        DynamicType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Mutates the shared constant's label for the rest of the process.
         */
        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Upper-cases before matching, so "eat" gives 吃饭. The null guard keeps null away from
         * toUpperCase. On a miss the method returns CommonUtil.getNoneNullStr(name), computed up
         * front, rather than an empty string.
         */
        public static String getAliasByName(String name) {
            String aliasByName = CommonUtil.getNoneNullStr(name);
            if (name != null) {
                for (DynamicType gender : values()) {
                    if (TextUtils.equals(name.toUpperCase(), gender.name())) {
                        return gender.getAlias();
                    }
                }
            }
            return aliasByName;
        }
    }

    enum BabyGender {
        F("女"), M("男"), S("保密");
        private String alias;

        BabyGender(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Matches ignoring case, so "m" gives 男. Null or an unknown letter gives an empty string.
         */
        public static String getAliasByName(String name) {
            String aliasByName = "";
            if (name != null) {
                for (BabyGender gender : values()) {
                    if (TextUtils.equals(name.toUpperCase(), gender.name())) {
                        return gender.getAlias();
                    }
                }
            }
            return aliasByName;
        }
    }

    enum LookType {
        ALL("所有人"), ONLYME("自己"), RELATIVES("亲友"), TEACHER("仅老师"), INTIMATE("亲密亲友");

        private String alias;

        LookType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * No static lookup is defined for this enum. setAlias changes the label on the shared
         * constant for all later readers.
         */
        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * The trailing note pairs 0 and 1 with these states, which equals their ordinal() values in
     * this declaration order.
     */
    enum ReservationType {//0 已上课 1 未上课
        ATTENDCLASS("已上课"), NOTINCLASS("未上课");

        private String alias;

        ReservationType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    enum LeaveApplyType {
        AFFAIRS("事假"), ILL("病假");
        private String alias;

        LeaveApplyType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Exact match: "ILL" gives 病假, and other strings, including null, are echoed back.
         */
        public static String getAlias(String value) {
            String alias = value;
            for (LeaveApplyType type : values()) {
                if (TextUtils.equals(type.name(), value)) {
                    alias = type.getAlias();
                    break;
                }
            }
            return alias;
        }
    }

    /**
     * As with ReservationType, the note's 0 and 1 equal the ordinals of COURSE and CONTRACT in
     * this order.
     */
    enum CourseType {//0 课时 1 续约
        COURSE("课时"), CONTRACT("续约");

        private String alias;

        CourseType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * The note's 0 and 1 equal the ordinals of INTIMATE and GENERAL in this order.
     */
    enum FriendEnum {//0 亲密关系 1 一般关系
        INTIMATE("亲密关系"), GENERAL("一般关系");

        private String alias;

        FriendEnum(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Matches ignoring case. Null or a miss gives an empty string.
         */
        public static String getAliasByName(String name) {
            String aliasByName = "";
            if (name != null) {
                for (FriendEnum friendEnum : values()) {
                    if (TextUtils.equals(name.toUpperCase(), friendEnum.name())) {
                        return friendEnum.getAlias();
                    }
                }
            }
            return aliasByName;
        }
    }

    enum ReplyType {
        COMMENT, REPLY, PRAISE;

        /**
         * Exact and case-sensitive: only "COMMENT" gives true. REPLY, PRAISE, null and "comment"
         * give false.
         */
        public static boolean beComment(String name) {
            return TextUtils.equals(COMMENT.name(), name);
        }
    }

    enum AgreementType {
        /**
         * Each constant's value string equals its own name(), and the display text sits in a field
         * called name. So getName() returns the Chinese title, while name() returns the code.
         */
        AGREEMENT("用户协议", "AGREEMENT"), PRIVACY("隐私政策","PRIVACY"), ABOUT("关于我们","ABOUT"),VIPSERVICE("会员服务协议","VIPSERVICE");

        private String name;

        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        AgreementType(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Upper-cases value1 and compares it with the value field, so "privacy" gives 隐私政策. Null
         * or no match gives an empty string.
         */
        public static String getAgreementNameByValue(String value1) {
            String aliasByName = "";
            if (value1 != null) {
                for (AgreementType agreementType : values()) {
                    if (TextUtils.equals(value1.toUpperCase(), agreementType.getValue())) {
                        return agreementType.getName();
                    }
                }
            }
            return aliasByName;
        }
    }

    enum CourseState {
        WAIT,
        BEGIN,
        OBSERVING,
        END,
        WORK,
        COMPLETE;

        /**
         * Exact, case-sensitive match, unlike most lookups here, so "begin" yields null.
         */
        public static CourseState getEnumByValue(String value) {
            if (value != null) {
                for (CourseState courseState : values()) {
                    if (TextUtils.equals(value, courseState.name())) {
                        return courseState;
                    }
                }
            }
            return null;
        }

        /**
         * Maps WAIT to 未开始, BEGIN, OBSERVING and END to 进行中, and WORK and COMPLETE to 已完成. Null or
         * unknown names give an empty string. These groups match beWait, beUnderWay and beOver, so
         * a change to one grouping must be mirrored in the others to keep label and checks in
         * step.
         */
        public static String getItemStateName(String name) {
            String aliasByName = "";
            CourseState courseState = getEnumByValue(name);
            if (courseState != null) {
                switch (courseState) {
                    case WAIT:
                        aliasByName = "未开始";
                        break;
                    case BEGIN:
                    case OBSERVING:
                        aliasByName = "进行中";
                        break;
                    case END:
                        aliasByName = "进行中";
                        break;
                    case WORK:
                    case COMPLETE:
                        aliasByName = "已完成";
                        break;
                }
            }

            return aliasByName;
        }

        /**
         * equals is called on the constant, so a null from getEnumByValue simply gives false.
         */
        public static boolean beWait(String name) {
            CourseState courseState = getEnumByValue(name);
            return WAIT.equals(courseState);
        }

        /**
         * True only for WORK or COMPLETE, the two states labelled 已完成.
         */
        public static boolean beOver(String name) {
            CourseState courseState = getEnumByValue(name);
            return WORK.equals(courseState) || COMPLETE.equals(courseState);
        }

        /**
         * True for the three states labelled 进行中, including END.
         */
        public static boolean beUnderWay(String name) {
            CourseState courseState = getEnumByValue(name);
            return BEGIN.equals(courseState) || OBSERVING.equals(courseState) || END.equals(courseState);
        }
    }

    enum PayWay {
        ALIPAY("支付宝"), WECHAT("微信"),APPLE("苹果支付");

        private String alias;

        PayWay(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Matches ignoring case, so "apple" gives 苹果支付. Null or an unknown code gives an empty
         * string.
         */
        public static String getAliasByName(String name) {
            String aliasByName = "";
            if (name != null) {
                for (PayWay payWay : values()) {
                    if (TextUtils.equals(name.toUpperCase(), payWay.name())) {
                        return payWay.getAlias();
                    }
                }
            }
            return aliasByName;
        }
    }

    enum SortType {
        DEFAULT, SALES, PRICE_UP, PRICE_DOWN
    }

    enum AlbumType {
        FREE("免费"), PARENT_FREE("家长免费"), PAY("付费");

        private String alias;

        AlbumType(String alias) {
            this.alias = alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Matches ignoring case. Null or an unknown code gives null.
         */
        public static AlbumType getEnumByValue(String value) {
            if (value != null) {
                for (AlbumType albumType : values()) {
                    if (TextUtils.equals(value.toUpperCase(), albumType.name())) {
                        return albumType;
                    }
                }
            }
            return null;
        }

        /**
         * Returns an empty string when no constant matches.
         */
        public static String getAliasByValue(String value) {
            AlbumType albumType = getEnumByValue(value);
            return albumType != null ? albumType.alias : "";
        }

        /**
         * Empty or null albumType gives false. If role is exactly "PARENT" (case-sensitive), any
         * type except PAY counts as free; for any other role, only FREE does. For example,
         * "parent_free" with "PARENT" gives true, while "parent_free" with "GUEST" gives false.
         */
        public static boolean beAlbumFree(String albumType, String role) {
            return !TextUtils.isEmpty(albumType) ? RoleCodeType.PARENT.name().equals(role) ? !TextUtils.equals(PAY.name(), albumType.toUpperCase()) : TextUtils.equals(FREE.name(), albumType.toUpperCase()) : false;
        }

        /**
         * Produces only two tags, so PARENT_FREE has no tag of its own; true always gives 免费.
         */
        public static String albumFreeTag(boolean beFree) {
            return beFree ? "免费" : "付费";
        }
    }

    /**
     * Int codes for an upload state: WAIT is 0, UPLOADED 1 and UNDERWAY 2. The note lists the
     * states in that numeric order.
     */
    interface ReportOnlineTimeState {
        //待上传、已上传、上传中
        int UNDERWAY = 2;
        int UPLOADED = 1;
        int WAIT = 0;
    }

    /**
     * Holds the same three numbers as ReportOnlineTimeState but is a separate set of constants.
     */
    interface PlayTimeUploadState {
        //待上传、已上传、上传中
        int UNDERWAY = 2;
        int UPLOADED = 1;
        int WAIT = 0;
    }

    enum PlayType {
        VIDEO, AUDIO
    }

    enum WithDrawStateType {
        APPLY("申请"), PASS("通过"), REJECT("驳回"), SUCCESS("到账"),FAIL("失败");
        private String alias;

        WithDrawStateType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Matches ignoring case, so "success" finds SUCCESS. Null or an unknown code yields null.
         */
        public static WithDrawStateType getEnumByValue(String value) {
            if (value != null) {
                for (WithDrawStateType withDrawStateType : values()) {
                    if (TextUtils.equals(value.toUpperCase(), withDrawStateType.name())) {
                        return withDrawStateType;
                    }
                }
            }
            return null;
        }

        /**
         * Returns an empty string on a miss, so the result can be displayed directly.
         */
        public static String getAliasByValue(String value) {
            WithDrawStateType withDrawStateType = getEnumByValue(value);
            return withDrawStateType != null ? withDrawStateType.alias : "";
        }

    }

    enum MyAblumType {
        RECORD, COLLECT
    }

    /**
     * Which online test the matron opens from the homepage; the name() is sent to the server.
     */
    enum OnlineTestType {
        EXAM, STUDY
    }

    String MONITOR_APPKEY = "YOUR_MONITOR_APPKEY";
    int MATRON_HOMEPAGE_GROWTH_NUM = 4;

    int TIM_APPID = 0;
    boolean OPEN_TIM = true;
    boolean OssAuth_LOG_PRINT = true;

    boolean hide = false;
    long StsSignExpireReserved = 600000;
    long StsSignTryInterval = 240000;

    int KickOfByOtherReLogin = 6208;
    int KickOfByOtherReLoginTimes = 2;
}
