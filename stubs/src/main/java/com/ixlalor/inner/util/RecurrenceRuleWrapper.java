/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.util.RecurrenceRuleWrapper,
 * which only exists on the vendor's devices. It wraps the platform's own RecurrenceRule.
 */
package com.ixlalor.inner.util;

import android.util.RecurrenceRule;

import java.time.ZoneId;

public class RecurrenceRuleWrapper {
    private final RecurrenceRule rule;

    private RecurrenceRuleWrapper(RecurrenceRule rule) {
        this.rule = rule;
    }

    public static RecurrenceRuleWrapper buildNever() {
        return new RecurrenceRuleWrapper(RecurrenceRule.buildNever());
    }

    public static RecurrenceRuleWrapper buildRecurringMonthly(int dayOfMonth, ZoneId zone) {
        return new RecurrenceRuleWrapper(RecurrenceRule.buildRecurringMonthly(dayOfMonth, zone));
    }

    public int getDayOfMonth() {
        return rule.start.getDayOfMonth();
    }
}
