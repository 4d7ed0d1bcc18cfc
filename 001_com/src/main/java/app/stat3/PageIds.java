/*
 * Groups statistics page identifiers into one nested class per page. Each class has a pageId and
 * sub-identifiers formed from that pageId, an underscore and a three-digit suffix; for example
 * "10_1003" plus "_017" gives "10_1003_017". All members are compile-time String constants, so
 * Java inlines them into callers and a changed value reaches them only after they are recompiled.
 * Nothing here checks that identifiers are unique, and Page1020A and Page1020B share one pageId.
 */
package app.stat3;

public class PageIds {

    /**
     * Page classes hold only static fields, so callers read them by class name without creating an
     * instance.
     */
    public static class Page1000 {

        public static final String pageId = "10_1000";

        public static final String sub001 = "10_1000_001";

    }

    public static class Page1001 {

        public static final String pageId = "10_1001";

        public static final String sub001 = "10_1001_001";
        public static final String sub002 = "10_1001_002";
        public static final String sub003 = "10_1001_003";

    }

    /**
     * Sub-identifiers need not be contiguous: this page declares only 001, 004 and 036, and the
     * declaration order does not follow the numbers.
     */
    public static class Page1002 {

        public static final String pageId = "10_1002";

        public static final String sub001 = "10_1002_001";
        public static final String sub036 = "10_1002_036";

        public static final String sub004 = "10_1002_004";

    }

    /**
     * Every suffix from 001 to 017 is present here, although 013, 014 and 017 are declared after
     * 016; field order has no effect on the values.
     */
    public static class Page1003 {

        public static final String pageId = "10_1003";

        public static final String sub001 = "10_1003_001";
        public static final String sub002 = "10_1003_002";
        public static final String sub003 = "10_1003_003";
        public static final String sub004 = "10_1003_004";
        public static final String sub005 = "10_1003_005";
        public static final String sub006 = "10_1003_006";
        public static final String sub007 = "10_1003_007";
        public static final String sub008 = "10_1003_008";
        public static final String sub009 = "10_1003_009";
        public static final String sub010 = "10_1003_010";
        public static final String sub011 = "10_1003_011";
        public static final String sub012 = "10_1003_012";
        public static final String sub015 = "10_1003_015";
        public static final String sub016 = "10_1003_016";

        public static final String sub013 = "10_1003_013";
        public static final String sub014 = "10_1003_014";
        public static final String sub017 = "10_1003_017";

    }

    /**
     * Suffixes 001 to 011 run without gaps; the blank lines between groups mean nothing to the
     * code.
     */
    public static class Page1004 {

        public static final String pageId = "10_1004";

        public static final String sub001 = "10_1004_001";

        public static final String sub002 = "10_1004_002";

        public static final String sub003 = "10_1004_003";
        public static final String sub004 = "10_1004_004";
        public static final String sub005 = "10_1004_005";
        public static final String sub006 = "10_1004_006";
        public static final String sub007 = "10_1004_007";
        public static final String sub008 = "10_1004_008";

        public static final String sub009 = "10_1004_009";
        public static final String sub010 = "10_1004_010";
        public static final String sub011 = "10_1004_011";

    }

    public static class Page1005 {

        public static final String pageId = "10_1005";

        public static final String sub001 = "10_1005_001";
        public static final String sub002 = "10_1005_002";
        public static final String sub003 = "10_1005_003";

    }

    public static class Page1006 {

        public static final String pageId = "10_1006";

        public static final String sub001 = "10_1006_001";
        public static final String sub002 = "10_1006_002";
        public static final String sub003 = "10_1006_003";

    }

    public static class Page1007 {

        public static final String pageId = "10_1007";

        public static final String sub001 = "10_1007_001";
        public static final String sub002 = "10_1007_002";
        public static final String sub003 = "10_1007_003";

    }

    public static class Page1011 {

        public static final String pageId = "10_1011";

        public static final String sub001 = "10_1011_001";
        public static final String sub002 = "10_1011_002";

    }

    public static class Page1016 {

        public static final String pageId = "10_1016";

        public static final String sub001 = "10_1016_001";
        public static final String sub002 = "10_1016_002";
        public static final String sub003 = "10_1016_003";

    }

    public static class Page1017 {

        public static final String pageId = "10_1017";

        public static final String sub001 = "10_1017_001";

    }

    /**
     * Uses pageId 10_1012 under a descriptive name rather than a numbered one, and adds two
     * view-mode tags whose values equal StatKeys.list and StatKeys.grid.
     */
    public static class ListPage {

        public static final String pageId = "10_1012";
        public static final String sub001 = "10_1012_001";

        /**
         * These tags are plain values, not sub-identifiers, so they do not follow the
         * pageId-plus-suffix pattern.
         */
        public static final String listTag = "list";
        public static final String gridTag = "grid";
    }


    /**
     * Page1020A and Page1020B carry the identical pageId "10_1020" and split its sub-identifiers
     * between them, 001 in one and 003 in the other, so a lookup by pageId alone cannot tell them
     * apart.
     */
    public static class Page1020A {

        public static final String pageId = "10_1020";
        public static final String sub001 = "10_1020_001";

    }

    public static class Page1020B {

        public static final String pageId = "10_1020";
        public static final String sub003 = "10_1020_003";

    }

}
