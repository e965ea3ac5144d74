package com.hp.ifc.rep;

import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.IAppDataType;

/**
 * Defines the display format enumerations associated with different
 * application data types.
 *
 */

public final class AppDisplayFormatEnums {

    /**
     * Format constants for Boolean data type.
     */
    public final static class Boolean {
        public final static int dfYesNo = 1001;
        public final static int dfTrueFalse = 1002;
        public final static int dfOnOff = 1003;
        public final static int dfCheckBox = 1004;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>Boolean</code> application data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // Relies on the four Boolean codes being contiguous from 1001 to 1004.
            return (value >= dfYesNo && value <= dfCheckBox);
        }
    }


    /**
     * Format constants for EntityRef data type.
     */
    public final static class EntityRef {
        public final static int dfIcon = 2001;
        /**
         * This code shares the value 1 with Text.dfText and sits outside the 2000 block, so
         * getDataType maps it to AppText.
         */
        public final static int dfText = 1;
        public final static int dfIconAndText = 2002;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppEntityRef</code> data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // A switch is used because the accepted codes, 1, 2001 and 2002, are not one
            // contiguous range.
            switch (value) {
                case dfText:
                case dfIcon:
                case dfIconAndText:
                    return true;
                default:
                    return false;
            }
        }
    }


    /**
     * Format constants for Text data type.
     */
    public final static class Text {
        public final static int dfText = 1;
        /**
         * This code lies in the 3000 block, which getDataType maps to AppPassword, not AppText.
         */
        public final static int dfPassword = 3001;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppText</code> data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // The two accepted codes, 1 and 3001, are far apart, so a range check would accept
            // everything in between.
            switch (value) {
                case dfText:
                case dfPassword:
                    return true;
                default:
                    return false;
            }
        }
    }


    /**
     * Format constants for Number data type.
     */
    public final static class Number {

        /**
         * All digits are shown.
         */
        public final static int dfAllDigits = 4001;

        /**
         * For decimal values, decimal portion is truncated.
         */
        public final static int dfTruncated = 4002;

        /**
         * For decimal values, one digit is shown after a decimal point.
         */
        public final static int df1Decimal = 4003;

        /**
         * For decimal values, two digits are show after a decimal point.
         */
        public final static int df2Decimal = 4004;

        /**
         * Computer style format.
         */
        public final static int dfComputer1 = 4006;

        /**
         * Computer style format.
         */
        public final static int dfComputer2 = 4007;

        /**
         * Computer style format.
         */
        public final static int dfComputer3 = 4008;

        /**
         * Raw format.
         */
        public final static int dfRaw = 4009;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>Number</code> application data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // The range includes 4005, which no Number constant uses, so it is accepted as valid.
            return (value >= dfAllDigits && value <= dfRaw);
        }
    }


    /**
     * Format constants for Percentage data type.
     */
    public final static class Percent {

        /**
         * All digits are shown.
         */
        public final static int dfAllDigits = 5001;

        /**
         * Numbers are rounded.
         */
        public final static int dfRounded = 5002;

        /**
         * For decimal values, one digit is shown after a decimal point.
         */
        public final static int df1Decimal = 5003;

        /**
         * For decimal values, two digits are show after a decimal point.
         */
        public final static int df2Decimal = 5004;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppPercentage</code> data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // Relies on the Percent codes being contiguous from 5001 to 5004.
            return (value >= dfAllDigits && value <= df2Decimal);
        }
    }


    /**
     * Format constants for Currency data types.
     */
    public final static class Currency {

        /**
         * All digits are shown.
         */
        public final static int dfAllDigits = 6001;

        /**
         * Numbers are rounded.
         */
        public final static int dfRounded = 6002;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppCurrency</code> data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // Accepts only 6001 and 6002.
            return (value >= dfAllDigits && value <= dfRounded);
        }
    }


    /**
     * Format constants for Range data type.
     */
    public final static class Range {
        public final static int dfFromTo = 7001;
        public final static int dfFromOnly = 7002;

        /**
         * Checks if a supplied value is a valid display format for
         * range values.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // Accepts only 7001 and 7002.
            return (value >= dfFromTo && value <= dfFromOnly);
        }
    }


    /**
     * Format constants for DateTime data type.
     */
    public final static class DateTime {
        public final static int dfShortDateShortTime = 8012;
        public final static int dfShortDateMediumTime = 8001;
        public final static int dfShortDateLongTime = 8013;
        public final static int dfMediumDateShortTime = 8014;
        public final static int dfMediumDateMediumTime = 8006;
        public final static int dfMediumDateLongTime = 8003;
        public final static int dfLongDateShortTime = 8015;
        public final static int dfLongDateMediumTime = 8002;
        public final static int dfLongDateLongTime = 8005;

        public final static int dfShortDate = 8007;
        public final static int dfMediumDate = 8008;
        public final static int dfLongDate = 8004;

        public final static int dfShortTime = 8010;
        public final static int dfMediumTime = 8011;
        public final static int dfLongTime = 8009;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppDateTime</code> data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // The range runs from the lowest code, 8001, to the highest, 8015, so every DateTime
            // constant passes, but order of declaration does not follow numeric order; a new code
            // outside 8001..8015 needs the bounds changed.
            return (value >= dfShortDateMediumTime && value <= dfLongDateShortTime);
        }
    }


    /**
     * Format constants for Duration data type.
     */
    public final static class Duration {
        public final static int dfHoursMinutes = 9001;
        public final static int dfLongDaysHoursMinutes = 9002;
        public final static int dfMediumDaysHoursMinutes = 9003;
        public final static int dfLongHours = 9004;
        public final static int dfMediumHours = 9005;
        public final static int dfMediumHoursWorkTime = 9006;
        public final static int dfLongHoursWorkTime = 9007;
        public final static int dfDaysHoursMinutes = 9008;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppDuration</code> data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // Every code from 9001 to 9008 passes, matching the eight Duration constants.
            return (value >= dfHoursMinutes && value <= dfDaysHoursMinutes);
        }
    }


    /**
     * Format constants for Integer data type.
     */
    public final static class Integer {

        /**
         * All digits are shown.
         */
        public final static int dfAllDigits = 10001;

        /**
         * Computer style format.
         */
        public final static int dfComputer1 = 10002;

        /**
         * Computer style format.
         */
        public final static int dfComputer2 = 10003;

        /**
         * Computer style format.
         */
        public final static int dfComputer3 = 10004;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppInteger</code> data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // The upper bound 10005 is one above dfComputer3, so 10005 passes though no constant
            // has that value.
            return (value >= dfAllDigits && value <= 10005);
        }
    }


    /**
     * Format constants for TimeOfWeek application data type.
     */
    public final static class TimeOfWeek {
        public final static int dfDayHoursMinutes = 11001;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppTimeOfWeek</code> application data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // The range has one member, so only 11001 passes.
            return (value >= dfDayHoursMinutes
                    && value <= dfDayHoursMinutes);
        }
    }


    /**
     * Format constants for AppGender application data type.
     */
    public final static class Gender {
        public final static int dfCombo = 12001;
        public final static int dfRadioButton = 12002;

        /**
         * Checks if a supplied value is a valid display format for
         * <code>AppGender</code> application data type.
         *
         * @param value the value to check
         * @return <code>true</code> if <code>value</code> is valid display
         *         format for this data type; <code>false</code> otherwise
         */
        public static boolean valid(int value) {
            // Accepts only 12001 and 12002.
            return (value >= dfCombo && value <= dfRadioButton);
        }
    }

    // version string
    public final static String REVISION = "$Revision: 13 $";

    /**
     * Returns an <code>IAppDataType</code> for a specified display format.
     *
     * @param displayFormat a value representing the display format
     * @return <code>IAppDataType</code> if a display format value is valid;
     *         <code>null</code> otherwise
     */
    public static final IAppDataType getDataType(int displayFormat) {
        // Each format family owns one block of a thousand codes, and the block alone picks the
        // data type: 4500 maps to AppDouble, 8005 to AppDateTime, 12002 to AppGender.
        if (displayFormat < 1000)
            return AppDataTypes.get(
                    (appTextClass == null) ? (appTextClass = classForName("com.hp.ifc.types.AppText")) : appTextClass);
        else if (displayFormat < 2000)
            return AppDataTypes.get((appBooleanClass == null) ? (appBooleanClass = classForName("com.hp.ifc.types.AppBoolean")) : appBooleanClass);
        else if (displayFormat < 3000)
            return AppDataTypes.get((appEntityRefClass == null) ? (appEntityRefClass = classForName("com.hp.ifc.types.AppEntityRef")) : appEntityRefClass);
        else if (displayFormat < 4000)
            return AppDataTypes.get((appPasswordClass == null) ? (appPasswordClass = classForName("com.hp.ifc.types.AppPassword")) : appPasswordClass);
        else if (displayFormat < 5000)
            return AppDataTypes.get((appDoubleClass == null) ? (appDoubleClass = classForName("com.hp.ifc.types.AppDouble")) : appDoubleClass);
        else if (displayFormat < 6000)
            return AppDataTypes.get((appPercentageClass == null) ? (appPercentageClass = classForName("com.hp.ifc.types.AppPercentage")) : appPercentageClass);
        else if (displayFormat < 7000)
            return AppDataTypes.get((appCurrencyClass == null) ? (appCurrencyClass = classForName("com.hp.ifc.types.AppCurrency")) : appCurrencyClass);
        else if (displayFormat < 8000)
            return AppDataTypes.get((appDoubleClass == null) ? (appDoubleClass = classForName("com.hp.ifc.types.AppDouble")) : appDoubleClass);
        else if (displayFormat < 9000)
            return AppDataTypes.get((appDateTimeClass == null) ? (appDateTimeClass = classForName("com.hp.ifc.types.AppDateTime")) : appDateTimeClass);
        else if (displayFormat < 10000)
            return AppDataTypes.get((appDurationClass == null) ? (appDurationClass = classForName("com.hp.ifc.types.AppDuration")) : appDurationClass);
        else if (displayFormat < 11000)
            return AppDataTypes.get((appIntegerClass == null) ? (appIntegerClass = classForName("com.hp.ifc.types.AppInteger")) : appIntegerClass);
        else if (displayFormat < 12000)
            return AppDataTypes.get((appTimeOfWeekClass == null) ? (appTimeOfWeekClass = classForName("com.hp.ifc.types.AppTimeOfWeek")) : appTimeOfWeekClass);
        else if (displayFormat < 13000)
            return AppDataTypes.get((appGenderClass == null) ? (appGenderClass = classForName("com.hp.ifc.types.AppGender")) : appGenderClass);
        else
            return null;
    }

    static Class appTextClass;
    static Class appBooleanClass;
    static Class appEntityRefClass;
    static Class appPasswordClass;
    static Class appDoubleClass;
    static Class appPercentageClass;
    static Class appCurrencyClass;

    static Class appDateTimeClass;
    static Class appDurationClass;
    static Class appIntegerClass;
    static Class appTimeOfWeekClass;
    static Class appGenderClass;

    /**
     * Turns a missing class into an unchecked error so callers need no checked exception handling.
     */
    static Class classForName(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
