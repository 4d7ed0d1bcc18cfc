/*
 * Background transaction reporting the platform account manager's isLogin() as a Boolean; a
 * logged-out state is sent through notifySuccess with false, not as a failure, with status 200
 * either way.
 */
package com.nearme.platform.account;

import com.nearme.common.util.AppUtil;
import com.nearme.platform.PlatformService;
import com.nearme.transaction.DeprecatedPrioritizedTransaction;

public class LoginStatusTransaction extends DeprecatedPrioritizedTransaction<Boolean> {
	private IAccountManager accountManager;

	public LoginStatusTransaction() {
		super(0, TransactionPriority.HIGH);
		accountManager = PlatformService.getInstance(
				AppUtil.getAppContext()).getAccountManager();
	}

	@Override
	protected Boolean onTask() {
		if (accountManager.isLogin()) {
			notifySuccess(true, 200);
			return true;
		}
		notifySuccess(false, 200);
		return false;
	}
}
