/*
 * Forwards diagnostic calls to a diagnose manager: adding an issue count, saving a diagnostic log
 * and writing diagnostic data. On Q or later with AshmemSupport the constructor builds an
 * OPDiagnoseManagerWrapper. On Q without it, P, O_MR1 and O it stores the "opdiagnose" system
 * service and the android.os.OPDiagnoseManager class for reflection. Any other level throws
 * AppException. Each method re-evaluates the same condition, so it reads the fields its branch
 * filled.
 */
package com.ixlalor.compat.os;

import android.content.Context;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.os.OPDiagnoseManagerWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class OPDiagnoseCompat {

	private Object managerService;
	private Class managerClass;
	private OPDiagnoseManagerWrapper manager;

    /**
     * Chosen by AshmemSupport alone, with no SDK check: the wrapper's ISSUE_OTA_FAIL when
     * supported, otherwise the literal 7.
     */
    public static int issueCode;

	static {
		if (AshmemSupport.isSupported()) {
			issueCode = OPDiagnoseManagerWrapper.ISSUE_OTA_FAIL;
		} else {
			issueCode = 7;
		}
	}

	public OPDiagnoseCompat(Context context) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			manager = new OPDiagnoseManagerWrapper(context);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			// Stored as a plain Object and used as the receiver of every reflected call below.
			managerService = context.getSystemService("opdiagnose");
			managerClass = ReflectClasses.forName("android.os.OPDiagnoseManager");
		} else {
			throw new AppException("not Supported");
		}
	}

	public boolean addIssueCount(int code, int count) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return manager.addIssueCount(code, count);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			Method method = ReflectMethods.findMethodByParams(managerClass,
					"addIssueCount", int.class, int.class);
			// The cast to boolean unboxes the Boolean returned by the reflected call.
			return (boolean) ReflectMethods.invokeWithArgs(method, managerService, code, count);
		} else {
			throw new AppException("not Supported");
		}
	}

	/**
	 * The issueCode parameter shadows the static issueCode field, so callers pass the code
	 * explicitly, for example OPDiagnoseCompat.issueCode.
	 */
	public boolean saveDiagLog(int issueCode) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return manager.saveDiagLog(issueCode);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			Method method = ReflectMethods.findMethodByParams(managerClass,
					"saveDiagLog", int.class);
			return (boolean) ReflectMethods.invokeWithArgs(method, managerService, issueCode);
		} else {
			throw new AppException("not Supported");
		}
	}

	public boolean writeDiagData(int code, String data) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return manager.writeDiagData(code, data);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			Method method = ReflectMethods.findMethodByParams(managerClass,
					"writeDiagData", int.class, String.class);
			return (boolean) ReflectMethods.invokeWithArgs(method, managerService, code, data);
		} else {
			throw new AppException("not Supported");
		}
	}
	
}
