/*
 * Empty marker interface that bounds which view types a BasePresenter accepts.
 */
package com.esafirm.imagepicker.features.common

interface BaseView
