package com.nearme.cards.widget.view;

/**
 * A view whose corner radius is scaled by a rate (and an offset of that rate), so that a
 * transition can round or square its corners step by step.
 */
public interface BorderRadiusView {

    void setBorderRadiusRate(float rate);

    float getBorderRadiusRateOffset();

    void setBorderRadiusRateOffset(float offset);
}
