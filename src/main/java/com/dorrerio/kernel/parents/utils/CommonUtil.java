package com.dorrerio.kernel.parents.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.DynamicItemEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

/**
 * Small static helpers shared by the whole app: null-safe strings and lists, text of input
 * fields, number parsing, and display formats. Money is always held in fen (cents), so 1230 is
 * shown as "12.30".
 */
public final class CommonUtil {

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /**
     * First day of the sign that starts in each month (January = index 0). Before that day the
     * previous sign applies, e.g. January 19 is 摩羯座 and January 20 is 水瓶座.
     */
    private static final int[] CONSTELLATION_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Zodiac animals, indexed by (year - 4) % 12, so 2020 is 鼠.
     */
    private static final String[] ZODIAC_ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    private CommonUtil() {
    }

    /* ---------------------------------------- strings ---------------------------------------- */

    /**
     * null becomes "", anything else is returned unchanged.
     */
    public static String getNoneNullStr(String s) {
        return s == null ? "" : s;
    }

    /**
     * Text for display: null, empty or blank becomes "", anything else is returned unchanged.
     */
    public static String getNotEmptyStr(String s) {
        return TextUtils.isEmpty(s) || s.trim().length() == 0 ? "" : s;
    }

    /**
     * An empty (or null) s gives def.
     */
    public static String getNoneEmptyDefault(String s, String def) {
        return TextUtils.isEmpty(s) ? def : s;
    }

    /**
     * Text of an input field, trimmed; never null.
     */
    public static String getEditText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean editTextIsEmpty(TextView textView) {
        return TextUtils.isEmpty(getEditText(textView));
    }

    /**
     * Focuses the field and shows the soft keyboard for it. The request is posted, so it also
     * works from onResume before the window has focus.
     */
    public static void openKeyBoard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /**
     * Disposes the subscription if it is still running; null is ignored.
     */
    public static void closeDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /* ----------------------------------------- lists ----------------------------------------- */

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * null becomes a new empty list.
     */
    public static <T> List<T> getNoneNullList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The item at index, or null when the list is null or the index is out of range.
     */
    public static <T> T getNoneNullListItem(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Joins the items with ",", skipping null items; null or empty gives "". For example [1, 2]
     * gives "1,2".
     */
    public static String joinListToString(List<?> list) {
        if (isEmpty(list)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : list) {
            if (item == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * Splits a comma separated string (image urls, codes) into its non-empty trimmed parts; null
     * or empty gives an empty list.
     */
    public static List<String> splitToImages(String images) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(images)) {
            return result;
        }
        for (String item : images.split(",")) {
            String trimmed = item.trim();
            if (!trimmed.isEmpty()) {
                result.add(trimmed);
            }
        }
        return result;
    }

    /**
     * The first non-empty part of a comma separated string, or "".
     */
    public static String splitToImagesFirst(String images) {
        List<String> list = splitToImages(images);
        return list.isEmpty() ? "" : list.get(0);
    }

    /* ---------------------------------------- numbers ---------------------------------------- */

    /**
     * 0 for null, blank or non-numeric text; never throws.
     */
    public static int parseInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float parseFloat(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0f;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Zero-padded to two digits: 9 gives "09", 12 gives "12".
     */
    public static String getTwoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Fen to yuan with always two decimals: 1230 gives "12.30", 5 gives "0.05".
     */
    public static String getTwoMoney(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * Fen to yuan with at most two decimals: 1230 gives "12.3", 9900 gives "99".
     */
    public static String getMayTwoMoney(long cents) {
        return stripZeros(BigDecimal.valueOf(cents, 2));
    }

    /**
     * Fen to a price text with the yuan sign and two decimals: 1230 gives "¥12.30".
     */
    public static String getFormatTwoMoney(long cents) {
        return String.format("¥%s", getTwoMoney(cents));
    }

    /**
     * Fen to yuan with one decimal: 1250 gives "12.5", 1234 gives "12.3".
     */
    public static String getOneDigitsMoney(long cents) {
        return BigDecimal.valueOf(cents, 2).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * One decimal, always shown: 3 gives "3.0", 2.46 gives "2.5".
     */
    public static String getOneDigits(float value) {
        return toDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most one decimal: 36.0 gives "36", 36.55 gives "36.6".
     */
    public static String getMayOneFloat(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        return stripZeros(new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP));
    }

    /**
     * At most two decimals: 12.345 gives "12.35", 12.0 gives "12".
     */
    public static String getMayTwoFloat(float value) {
        return stripZeros(toDecimal(value).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * At most six decimals: 1920/1080 gives "1.777778", 1 gives "1".
     */
    public static String getMaySixFloat(float value) {
        return stripZeros(toDecimal(value).setScale(6, RoundingMode.HALF_UP));
    }

    /**
     * A ratio clamped to 0..1 and shown as a percentage with at most two decimals: 0.456 gives
     * "45.6%", 1.3 gives "100%".
     */
    public static String getPercentStrWithLimit(float ratio) {
        float limited = getPercentageWithLimit(ratio);
        return String.format("%s%%", stripZeros(toDecimal(limited).multiply(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP)));
    }

    /**
     * A ratio clamped to 0..1; NaN gives 0.
     */
    public static float getPercentageWithLimit(float ratio) {
        if (Float.isNaN(ratio) || ratio < 0f) {
            return 0f;
        }
        return Math.min(ratio, 1f);
    }

    /**
     * Sold count: below ten thousand as is, above in 万 with one decimal, e.g. 12345 gives
     * "1.2万".
     */
    public static String getSellNumberFormat(long number) {
        return getTenThousandFormat(number);
    }

    /**
     * Like count, in the same style as getSellNumberFormat.
     */
    public static String getFabulousNum(long number) {
        return getTenThousandFormat(number);
    }

    /**
     * Names of the likers joined with "、". When more people liked than are listed, "等N人" is
     * added, e.g. "张三、李四等5人". No likers give "".
     */
    public static String getFabulousStr(List<DynamicItemEntity.FabulousBean> fabulous, long fabulousNum) {
        if (isEmpty(fabulous)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (DynamicItemEntity.FabulousBean bean : fabulous) {
            if (bean == null || TextUtils.isEmpty(bean.getName())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(bean.getName());
            count++;
        }
        if (fabulousNum > count && count > 0) {
            builder.append(String.format("等%s人", getTenThousandFormat(fabulousNum)));
        }
        return builder.toString();
    }

    /* --------------------------------------- people ------------------------------------------ */

    /**
     * Sex code to label: "M" gives "男", "F" gives "女", "S" gives "保密"; anything else "".
     */
    public static String getGenderValue(String sexCode) {
        return Constants.BabyGender.getAliasByName(sexCode);
    }

    /**
     * True only for the code "M" (any case).
     */
    public static boolean genderIsMan(String sexCode) {
        return "M".equalsIgnoreCase(sexCode);
    }

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Numbers shorter than
     * 7 digits are returned unchanged; null gives "".
     */
    public static String getHideMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() < 7) {
            return mobile;
        }
        int end = mobile.length() - 4;
        StringBuilder builder = new StringBuilder(mobile.substring(0, 3));
        for (int i = 3; i < end; i++) {
            builder.append('*');
        }
        return builder.append(mobile.substring(end)).toString();
    }

    /**
     * Keeps the first 3 and the last 4 characters of an ID number and masks the rest.
     */
    public static String getHideIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        if (idCard.length() <= 7) {
            return idCard;
        }
        int end = idCard.length() - 4;
        StringBuilder builder = new StringBuilder(idCard.substring(0, 3));
        for (int i = 3; i < end; i++) {
            builder.append('*');
        }
        return builder.append(idCard.substring(end)).toString();
    }

    /**
     * Relationship level code to label ("INTIMATE" gives "亲密关系"); unknown gives "".
     */
    public static String getIntimacyValue(String intimacy) {
        return Constants.FriendEnum.getAliasByName(intimacy);
    }

    /**
     * Star sign of a date; null gives "".
     */
    public static String getConstellation(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int index = day < CONSTELLATION_START_DAYS[month] ? month : (month + 1) % 12;
        return CONSTELLATIONS[index];
    }

    /**
     * Chinese zodiac animal of a year given as text ("1990" gives "马"); text that is not a year
     * gives "".
     */
    public static String getYear(String year) {
        int value = parseInt(year);
        if (value <= 0) {
            return "";
        }
        return ZODIAC_ANIMALS[((value - 4) % 12 + 12) % 12];
    }

    /* ---------------------------------------- device ----------------------------------------- */

    /**
     * Android 8.0 (API 26) refuses a fixed orientation on translucent activities and handles the
     * full-screen flags of the video pages badly, so on it the video pages keep their default
     * theme and window flags.
     */
    public static boolean isStrangePhone() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }

    /* ---------------------------------------- helpers ---------------------------------------- */

    private static BigDecimal toDecimal(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(Float.toString(value));
    }

    private static String stripZeros(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    private static String getTenThousandFormat(long number) {
        if (Math.abs(number) < 10000) {
            return String.valueOf(number);
        }
        return String.format("%s万", stripZeros(BigDecimal.valueOf(number, 4).setScale(1, RoundingMode.HALF_UP)));
    }
}
