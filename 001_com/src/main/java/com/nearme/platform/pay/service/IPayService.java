/*
 * Service contract that ties a payment request to an activity and returns a PayAction for that
 * request.
 */
package com.nearme.platform.pay.service;

import android.app.Activity;

import com.nearme.common.service.annotation.ServiceAnnotation;
import com.nearme.platform.pay.request.PayRequest;

@ServiceAnnotation
public interface IPayService {
	public PayAction with(PayRequest payRequest, Activity activity);

}
