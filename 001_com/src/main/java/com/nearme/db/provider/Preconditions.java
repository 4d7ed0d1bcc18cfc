/*
 * Argument checks that each throw an unchecked exception when their condition fails. Every body
 * sits inside the DEBUG constant, which is false, so as written each method returns without
 * evaluating anything. The comparison checks come in pairs for each primitive type: a char form
 * accepting '>', '<' or '=', and a String form accepting "!=", ">=" or "<=". Both forms throw
 * IllegalArgumentException with a message showing the operands and the operator.
 */
package com.nearme.db.provider;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */
public class Preconditions {
    /**
     * This constant is false at compile time, so every guarded block is dead code and calls do no
     * checking; setting it to true turns all checks on at once.
     */
    private static final boolean DEBUG = false;

    private Preconditions() {
    }

    /**
     * Throws NullPointerException with no message for a null reference.
     */
    public static void checkNotNull(Object reference) {
        if (DEBUG) {
            if (reference == null) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * The inverse of checkNotNull: any non-null value fails with IllegalArgumentException.
     */
    public static void checkNull(Object expression) {
        if (DEBUG) {
            if (expression != null) {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Null and "" both fail, and the message carries the argument, giving "Argument: null" for
     * null.
     */
    public static void checkNotEmptyArg(String c) {
        if (DEBUG) {
            if (c == null || c.length() == 0) {
                throw new IllegalArgumentException("Argument: " + c);
            }
        }
    }

    /**
     * Same test as checkNotEmptyArg, but the exception carries no message.
     */
    public static void checkNotEmpty(String c) {
        if (DEBUG) {
            if (c == null || c.length() == 0) {
                throw new IllegalArgumentException();
            }
        }
    }

    // byte
    public static void checkByte(byte left, char op, byte right) {
        // An op other than the three listed leaves result false, so '!' for example always throws;
        // the operands are compared after widening to int.
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = left > right;
                    break;
                case '<':
                    result = left < right;
                    break;
                case '=':
                    result = left == right;
                    break;
            }
            if (!result) {
                // The concatenation starts from a String, so the char op is appended as a
                // character: checkByte(3, '>', 5) reports "Argument: 3 > 5".
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    /**
     * Only "!=", ">=" and "<=" are recognised; any other text, including "==" or ">", reaches the
     * default and fails, and a null op throws NullPointerException from the string switch.
     */
    public static void checkByteOp(byte left, String op, byte right) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = left != right;
                    break;
                case ">=":
                    result = left >= right;
                    break;
                case "<=":
                    result = left <= right;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    // double
    public static void checkDouble(double left, char op, double right) {
        // NaN compares false with everything, so checkDouble(NaN, '=', NaN) throws, and '>' and
        // '<' also fail for a NaN operand.
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = left > right;
                    break;
                case '<':
                    result = left < right;
                    break;
                case '=':
                    result = left == right;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    public static void checkDoubleOp(double left, String op, double right) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                // For a NaN operand, "!=" holds and passes, while ">=" and "<=" both fail.
                case "!=":
                    result = left != right;
                    break;
                case ">=":
                    result = left >= right;
                    break;
                case "<=":
                    result = left <= right;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    // float
    public static void checkFloat(float left, char op, float right) {
        // Floats follow the double rules, including the NaN cases, and the message prints the
        // float values, so 1.5f shows as 1.5.
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = left > right;
                    break;
                case '<':
                    result = left < right;
                    break;
                case '=':
                    result = left == right;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    /**
     * Uses the same three operators as checkIntOp, and a NaN operand passes only "!=".
     */
    public static void checkFloatOp(float left, String op, float right) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = left != right;
                    break;
                case ">=":
                    result = left >= right;
                    break;
                case "<=":
                    result = left <= right;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    // int
    public static void checkInt(int left, char op, int right) {
        // With op '=', equal values pass, so checkInt(2, '=', 2) returns while checkInt(2, '>', 2)
        // throws "Argument: 2 > 2".
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = left > right;
                    break;
                case '<':
                    result = left < right;
                    break;
                case '=':
                    result = left == right;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    /**
     * checkIntOp(4, ">=", 4) passes, while checkIntOp(4, "!=", 4) throws "Argument: 4 != 4".
     */
    public static void checkIntOp(int left, String op, int right) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = left != right;
                    break;
                case ">=":
                    result = left >= right;
                    break;
                case "<=":
                    result = left <= right;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    // long
    public static void checkLong(long left, char op, long right) {
        // The long form of checkInt with no widening, so values beyond the int range compare
        // exactly.
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = left > right;
                    break;
                case '<':
                    result = left < right;
                    break;
                case '=':
                    result = left == right;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    /**
     * Same operator set and default failure as checkIntOp, applied to longs.
     */
    public static void checkLongOp(long left, String op, long right) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = left != right;
                    break;
                case ">=":
                    result = left >= right;
                    break;
                case "<=":
                    result = left <= right;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    // short
    public static void checkShort(short left, char op, short right) {
        // Shorts widen to int before comparing, as bytes do in checkByte.
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case '>':
                    result = left > right;
                    break;
                case '<':
                    result = left < right;
                    break;
                case '=':
                    result = left == right;
                    break;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

    /**
     * Same operator set as checkByteOp, with shorts widened to int.
     */
    public static void checkShortOp(short left, String op, short right) {
        if (DEBUG) {
            boolean result = false;
            switch (op) {
                case "!=":
                    result = left != right;
                    break;
                case ">=":
                    result = left >= right;
                    break;
                case "<=":
                    result = left <= right;
                    break;
                default:
                    result = false;
            }
            if (!result) {
                throw new IllegalArgumentException("Argument: " + left + ' ' + op + ' ' + right);
            }
        }
    }

}
