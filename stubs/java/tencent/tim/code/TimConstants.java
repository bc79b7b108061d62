// Stand-in for the local IM helper module tencent.tim.code (can't be had here): the app's sex codes mapped to IM gender numbers.
package tencent.tim.code;

import android.text.TextUtils;

public class TimConstants {

    public enum Sex {
        MALE("M", 1), FEMALE("F", 2);

        private final String type;
        private final int numType;

        Sex(String type, int numType) {
            this.type = type;
            this.numType = numType;
        }

        /**
         * The IM gender number: 1 male, 2 female.
         */
        public int getNumType() {
            return numType;
        }

        /**
         * "M" or "F" (case-insensitive); null for anything else.
         */
        public static Sex getSexByType(String sexType) {
            if (TextUtils.isEmpty(sexType)) {
                return null;
            }
            for (Sex sex : values()) {
                if (sex.type.equalsIgnoreCase(sexType)) {
                    return sex;
                }
            }
            return null;
        }
    }
}
