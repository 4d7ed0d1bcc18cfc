/*
 * Groups event code strings by category, with one static nested class per category, so callers can
 * pass codes by constant instead of by literal. Every constant in a class is its CATEGORY value,
 * an underscore, then a three-digit event number, so category 10_1003 with event 7 gives
 * 10_1003_007. The classes hold only constants, with no methods or state, so nothing depends on
 * call order. The numbering has gaps, and only the events declared here exist as constants.
 */
package eventcodes;

/**
 * Acts only as a namespace; each nested class is static, so it can be used without an instance of
 * the outer class.
 */
public class EventCodes {
    public static class Codes1000 {
        /**
         * Category prefix shared by every EVENT constant below; changing it without also changing
         * the events would leave them out of step with CATEGORY.
         */
        public static final String CATEGORY = "10_1000";

        public static final String EVENT_001 = "10_1000_001";
        public static final String EVENT_004 = "10_1000_004";
        public static final String EVENT_005 = "10_1000_005";
    }

    public static class Codes1001 {
        public static final String CATEGORY = "10_1001";

        public static final String EVENT_001 = "10_1001_001";
        public static final String EVENT_002 = "10_1001_002";
        public static final String EVENT_003 = "10_1001_003";
    }

    public static class Codes1002 {
        public static final String CATEGORY = "10_1002";

        public static final String EVENT_001 = "10_1002_001";
        public static final String EVENT_007 = "10_1002_007";
    }

    public static class Codes1003 {
        public static final String CATEGORY = "10_1003";

        /**
         * Event numbers run from 001 to 019, but 013 and 014 are declared after 015 and 016; the
         * order does not matter, because each constant is used by name.
         */
        public static final String EVENT_001 = "10_1003_001";
        public static final String EVENT_002 = "10_1003_002";
        public static final String EVENT_003 = "10_1003_003";
        public static final String EVENT_004 = "10_1003_004";
        public static final String EVENT_005 = "10_1003_005";
        public static final String EVENT_006 = "10_1003_006";
        public static final String EVENT_007 = "10_1003_007";
        public static final String EVENT_008 = "10_1003_008";
        public static final String EVENT_009 = "10_1003_009";
        public static final String EVENT_010 = "10_1003_010";
        public static final String EVENT_011 = "10_1003_011";
        public static final String EVENT_012 = "10_1003_012";
        public static final String EVENT_015 = "10_1003_015";
        public static final String EVENT_016 = "10_1003_016";
        public static final String EVENT_013 = "10_1003_013";
        public static final String EVENT_014 = "10_1003_014";
        public static final String EVENT_017 = "10_1003_017";
        public static final String EVENT_018 = "10_1003_018";
        public static final String EVENT_019 = "10_1003_019";
    }

    public static class Codes1004 {
        public static final String CATEGORY = "10_1004";

        /**
         * This category is a contiguous run from 001 through 011 with no gaps, unlike 10_1000 and
         * 10_1002.
         */
        public static final String EVENT_001 = "10_1004_001";
        public static final String EVENT_002 = "10_1004_002";
        public static final String EVENT_003 = "10_1004_003";
        public static final String EVENT_004 = "10_1004_004";
        public static final String EVENT_005 = "10_1004_005";
        public static final String EVENT_006 = "10_1004_006";
        public static final String EVENT_007 = "10_1004_007";
        public static final String EVENT_008 = "10_1004_008";
        public static final String EVENT_009 = "10_1004_009";
        public static final String EVENT_010 = "10_1004_010";
        public static final String EVENT_011 = "10_1004_011";
    }

    public static class Codes1005 {
        public static final String CATEGORY = "10_1005";

        public static final String EVENT_001 = "10_1005_001";
        public static final String EVENT_002 = "10_1005_002";
        public static final String EVENT_003 = "10_1005_003";
    }

    public static class Codes1006 {
        public static final String CATEGORY = "10_1006";

        public static final String EVENT_001 = "10_1006_001";
        public static final String EVENT_002 = "10_1006_002";
        public static final String EVENT_003 = "10_1006_003";
    }

    public static class Codes1007 {
        public static final String CATEGORY = "10_1007";

        public static final String EVENT_001 = "10_1007_001";
        public static final String EVENT_002 = "10_1007_002";
        public static final String EVENT_003 = "10_1007_003";
    }

    /**
     * Category numbers jump from 1007 to 1011, then to 1016, 1017 and 1020; the skipped categories
     * have no class here.
     */
    public static class Codes1011 {
        public static final String CATEGORY = "10_1011";

        public static final String EVENT_001 = "10_1011_001";
        public static final String EVENT_002 = "10_1011_002";
    }

    public static class Codes1016 {
        public static final String CATEGORY = "10_1016";

        public static final String EVENT_001 = "10_1016_001";
        public static final String EVENT_002 = "10_1016_002";
        public static final String EVENT_003 = "10_1016_003";
    }

    public static class Codes1017 {
        public static final String CATEGORY = "10_1017";

        public static final String EVENT_001 = "10_1017_001";
    }

    /**
     * Codes1020Basic and Codes1020Detail share the CATEGORY value 10_1020, so a check on the
     * category alone cannot tell which class a code came from; only the event suffixes differ, 001
     * here and 003 to 042 in the detail class.
     */
    public static class Codes1020Basic {
        public static final String CATEGORY = "10_1020";

        public static final String EVENT_001 = "10_1020_001";
    }

    /**
     * No event number here repeats the 001 of Codes1020Basic, so each 10_1020 code string is
     * defined in exactly one class.
     */
    public static class Codes1020Detail {
        public static final String CATEGORY = "10_1020";

        public static final String EVENT_003 = "10_1020_003";
        public static final String EVENT_014 = "10_1020_014";
        public static final String EVENT_037 = "10_1020_037";
        public static final String EVENT_038 = "10_1020_038";
        public static final String EVENT_039 = "10_1020_039";
        public static final String EVENT_042 = "10_1020_042";
    }
}
