package com.nearme.widget;

/**
 * A view that carries a {@link ViewLayer}.
 */
public interface ViewLayerHost {

    ViewLayer getViewLayer();

    void setViewLayer(ViewLayer viewLayer);
}
