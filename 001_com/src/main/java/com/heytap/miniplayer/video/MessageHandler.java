/*
 * Declares byte event codes and the single dispatch method that receives one code with variable
 * arguments. The codes are listed out of numeric order and cover 10–27, 31–44 and 51–61, leaving
 * 28–30 and 45–50 unused. Callers pass a code as the event byte, and implementers decide which
 * codes to act on. StandardVideoActivity returns false for every code, including the ones it
 * handles.
 */
package com.heytap.miniplayer.video;

public interface MessageHandler {
    byte EVENT_37 = 37;
    byte EVENT_38 = 38;
    byte EVENT_39 = 39;
    byte EVENT_40 = 40;
    byte EVENT_41 = 41;
    byte EVENT_42 = 42;
    byte EVENT_43 = 43;
    byte EVENT_44 = 44;
    byte EVENT_51 = 51;
    byte EVENT_52 = 52;
    byte EVENT_53 = 53;
    byte EVENT_54 = 54;
    byte EVENT_55 = 55;
    byte EVENT_56 = 56;
    byte EVENT_57 = 57;
    byte EVENT_58 = 58;
    byte EVENT_59 = 59;
    byte EVENT_60 = 60;
    byte EVENT_61 = 61;
    byte EVENT_10 = 10;
    byte EVENT_11 = 11;
    byte EVENT_12 = 12;
    byte EVENT_13 = 13;
    byte EVENT_14 = 14;
    byte EVENT_15 = 15;
    byte EVENT_16 = 16;
    byte EVENT_17 = 17;
    byte EVENT_18 = 18;
    byte EVENT_19 = 19;
    byte EVENT_20 = 20;
    byte EVENT_21 = 21;
    byte EVENT_22 = 22;
    byte EVENT_23 = 23;
    byte EVENT_24 = 24;
    byte EVENT_25 = 25;
    byte EVENT_26 = 26;
    byte EVENT_27 = 27;
    byte EVENT_31 = 31;
    byte EVENT_32 = 32;
    byte EVENT_33 = 33;
    byte EVENT_34 = 34;
    byte EVENT_35 = 35;
    byte EVENT_36 = 36;

    boolean handleMessage2(byte event, Object... args);
}
