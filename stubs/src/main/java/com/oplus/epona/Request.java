/*
 * Stand-in for the vendor's Epona request com.oplus.epona.Request (see Epona): the component and
 * action that a call names and the values it hands over.
 */
package com.oplus.epona;

import android.os.Bundle;
import android.os.Parcelable;

public class Request {
    private final String componentName;
    private final String actionName;
    private final Bundle bundle;

    private Request(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        bundle = builder.bundle;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public static class Builder {
        private String componentName;
        private String actionName;
        private final Bundle bundle = new Bundle();

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder withParcelable(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
