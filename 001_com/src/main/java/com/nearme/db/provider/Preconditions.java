package com.nearme.db.provider;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */
public class Preconditions {
    /**
     * Compile-time false, so every check in this class is a no-op and never throws. Callers must
     * not rely on these checks for validation.
     */
    private static final boolean DEBUG = false;

    private Preconditions() {
    }

    public static void checkNotNull(Object reference) {
        if (DEBUG) {
            if (reference == null) {
                throw new NullPointerException();
            }
        }
    }

    public static void checkNull(Object expression) {
        if (DEBUG) {
            if (expression != null) {
                throw new IllegalArgumentException();
            }
        }
    }

    public static void checkNotEmptyArg(String c) {
        if (DEBUG) {
            if (c == null || c.length() == 0) {
                throw new IllegalArgumentException("Argument: " + c);
            }
        }
    }

    public static void checkNotEmpty(String c) {
        if (DEBUG) {
            if (c == null || c.length() == 0) {
                throw new IllegalArgumentException();
            }
        }
    }

    // byte
    public static void checkByte(byte arg1, char op, byte arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = arg1 > arg2;
                    break;
                case '<':
                    result = arg1 < arg2;
                    break;
                case '=':
                    result = arg1 == arg2;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    /**
     * The String forms accept only "!=", ">=" and "<=". Any other string, "==" included, fails.
     * The switch on a null op throws NullPointerException.
     */
    public static void checkByteOp(byte arg1, String op, byte arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = arg1 != arg2;
                    break;
                case ">=":
                    result = arg1 >= arg2;
                    break;
                case "<=":
                    result = arg1 <= arg2;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    // double
    public static void checkDouble(double arg1, char op, double arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = arg1 > arg2;
                    break;
                case '<':
                    result = arg1 < arg2;
                    break;
                case '=':
                    result = arg1 == arg2;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    /**
     * As with checkDouble, a NaN argument fails every operator except "!=".
     */
    public static void checkDoubleOp(double arg1, String op, double arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = arg1 != arg2;
                    break;
                case ">=":
                    result = arg1 >= arg2;
                    break;
                case "<=":
                    result = arg1 <= arg2;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    // float
    public static void checkFloat(float arg1, char op, float arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = arg1 > arg2;
                    break;
                case '<':
                    result = arg1 < arg2;
                    break;
                case '=':
                    result = arg1 == arg2;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    public static void checkFloatOp(float arg1, String op, float arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = arg1 != arg2;
                    break;
                case ">=":
                    result = arg1 >= arg2;
                    break;
                case "<=":
                    result = arg1 <= arg2;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    // int
    public static void checkInt(int arg1, char op, int arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = arg1 > arg2;
                    break;
                case '<':
                    result = arg1 < arg2;
                    break;
                case '=':
                    result = arg1 == arg2;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    /**
     * DbUtils.query2 uses this with "!=" to require equal array lengths. It throws exactly when
     * the lengths differ, which is opposite to how the operator reads.
     */
    public static void checkIntOp(int arg1, String op, int arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = arg1 != arg2;
                    break;
                case ">=":
                    result = arg1 >= arg2;
                    break;
                case "<=":
                    result = arg1 <= arg2;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    // long
    public static void checkLong(long arg1, char op, long arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = arg1 > arg2;
                    break;
                case '<':
                    result = arg1 < arg2;
                    break;
                case '=':
                    result = arg1 == arg2;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    public static void checkLongOp(long arg1, String op, long arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = arg1 != arg2;
                    break;
                case ">=":
                    result = arg1 >= arg2;
                    break;
                case "<=":
                    result = arg1 <= arg2;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    // short
    public static void checkShort(short arg1, char op, short arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = arg1 > arg2;
                    break;
                case '<':
                    result = arg1 < arg2;
                    break;
                case '=':
                    result = arg1 == arg2;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

    public static void checkShortOp(short arg1, String op, short arg2) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = arg1 != arg2;
                    break;
                case ">=":
                    result = arg1 >= arg2;
                    break;
                case "<=":
                    result = arg1 <= arg2;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + arg1 + ' ' + op + ' ' + arg2);
            }
        }
    }

}
