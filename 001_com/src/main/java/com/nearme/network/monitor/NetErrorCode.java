/*
 * Maps a network failure to one of the constants below by lowercasing the throwable's printed
 * stack trace and searching it for known phrases. Four classifiers each cover one phase:
 * connection, TLS handshake, request write and response read. Each returns the matched constant's
 * name, or its group's unknown constant when nothing matches. classifyError runs them in that
 * fixed order, returns the first answer that is not its group's unknown, and ends with
 * error_unknown. Callers always receive constant names as strings, and classifyConnError may add a
 * suffix.
 */
package com.nearme.network.monitor;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public enum NetErrorCode {
	//conError
	connError_unknown,
	connError_unreachable,//unreachable
	connError_permission,//permission
	connError_refused,//refused
	connError_reset,//reset by peer
	connError_unknownhost,//UnknownHost
    connError_noroute,
    connError_unresolved,
    connError_timeout,
    connError_timeout_oper,
    connError_illegalargument,
    connError_enotsock,
    connError_ebadFileNum,
    connError_enobufs,
    connError_invalidArgument,
    
	
	//sslError
	sslError_hsto,//handshake timeout 
	sslError_peerUnverify,//peer unverify 
	sslError_certPath,//CertPathValidatorException 
	sslError_connTimeout,//connectionTimeout
	sslError_reset,//reset by peer
	sslError_closed,//closed by peer
	sslError_abort,//handshake abort
	sslError_certValid,//certificate not validate 
	sslError_rootCertMiss,//Root certificate not exist
	sslError_unknown,//unknown
	
	//reqError
	reqError_sslwrite_brokenPipe,//write broken pipe 
	reqError_sslwrite_connTimeout,//write connection timed out 
	reqError_sslwrite_reset,//write reset by peer 
	reqError_sslwrite_closed,//write closed by peer 
	reqError_sslwrite_scca,//write software caused connection abort
	reqError_sslwrite,// write
	reqError_sslproto,// ssl protocol 
	reqError_thread_interrupted,// thread interrupted
	reqError_socketTimeout,// socket timeout
	reqError_socketException,// socket exception
	
	reqError_unknown,// unknown

	//respError	
	respError_sslread_brokenPipe,//read broken pipe 
	respError_sslread_connTimeout,//read connection timed out 
	respError_sslread_reset,//read reset by peer 
	respError_sslread_closed,//read closed by peer 
	respError_sslread_scca,//read software caused connection abort
	respError_sslread,// read
	respError_sslproto,// ssl protocol 
	respError_thread_interrupted,// thread interrupted
	respError_socketTimeout,// socket timeout
	respError_socketException,// socket exception
	respError_unexpectedEnd,
	respError_UnexpectedStatusLine,
	
	respError_unknown,// unknown
	
	//error unknown
	error_unknown;
	
	
	//classify
	public static String classifyConnError(Throwable e) {
		// A null throwable yields null rather than an unknown code.
		if (null == e) {
			return null;
		}

		// printStackTrace writes the whole chain, including "Caused by" sections, so a phrase in
		// any nested cause counts. Lowercasing makes every phrase test case-insensitive.
		StringWriter strWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(strWriter));
		strWriter.flush();
		String trace = strWriter.toString().toLowerCase();
		// An empty trace returns the group's unknown code without testing any phrase.
		if (TextUtils.isEmpty(trace)) {
			return connError_unknown.toString();
		}

		// Branches are tested top to bottom and the first hit wins, so order decides overlaps. For
		// example, a trace holding both "timeoutexception" and "refused" becomes connError_timeout
		// because the timeout test comes first.
		NetErrorCode errCode = connError_unknown;
        if (trace.contains("unreachable")) {
        	errCode = connError_unreachable;
        } else if ((trace.indexOf("timeoutexception") > -1)
        		|| (trace.indexOf(") after") > -1)) {
        	errCode = connError_timeout;
        } else if (trace.contains("refused")) {
        	errCode = connError_refused;
        } else if (trace.contains("no route to host")) {
        	errCode = connError_noroute;
        } else if (trace.contains("reset by peer")) {
        	// connection reset by peer
        	errCode = connError_reset;
        } else if (trace.contains("unknownhost") || trace.contains("unable to resolve host")) {
        	errCode = connError_unknownhost;
        } else if (trace.contains("permission")) {
        	errCode = connError_permission;
        } else if (trace.contains("unresolved")) {
        	errCode = connError_unresolved;
        } else if (trace.indexOf("operation") > -1) {
        	errCode = connError_timeout_oper;
        } else if (trace.contains("illegal")) {
        	errCode = connError_illegalargument;
        } else if (trace.contains("enotsock")) {
        	errCode = connError_enotsock;
        } else if (trace.contains("ebadf")) {
        	errCode = connError_ebadFileNum;
        } else if (trace.contains("enobufs")) {
        	errCode = connError_enobufs;
        } else if (trace.contains("enobufs")) {
        	errCode = connError_enobufs;
        } else if (trace.contains("invalid")) {
        	errCode = connError_invalidArgument;
        }

        // These six codes are returned bare. Any other result, connError_unknown included, gets
        // "@SCCA" appended when the trace contains "software caused connection abort". For
        // example, a trace with "invalid" and that phrase, and no earlier phrase, gives
        // "connError_invalidArgument@SCCA".
        if (errCode == connError_unreachable 
        		|| errCode == connError_timeout 
        		|| errCode == connError_refused
				|| errCode == connError_noroute 
				|| errCode == connError_reset
				|| errCode == connError_unknownhost) {
        	return errCode.toString();
        } else if (trace.contains("software caused connection abort")) {
        	return errCode.toString() + "@" + "SCCA";
        } else {
        	return errCode.toString();
        }
	}
	
	//classify
	public static String classifyError(Throwable e, boolean detail) {
		if (null == e) {
			return null;
		}
		
		String classifyErrorCode = null;
		
		// Each group's answer is accepted only when it is non-empty and does not start with that
		// group's unknown name. Because the test is a prefix test, "connError_unknown@SCCA" is
		// also rejected, and the cascade moves on to the TLS checks.
		classifyErrorCode = classifyConnError(e);
		if (!TextUtils.isEmpty(classifyErrorCode)
				&& !classifyErrorCode.startsWith(NetErrorCode.connError_unknown.toString())) {
			return classifyErrorCode;
		}
		
		classifyErrorCode = classifySslError(e);
		if (!TextUtils.isEmpty(classifyErrorCode)
				&& !classifyErrorCode.startsWith(NetErrorCode.sslError_unknown.toString())) {
			return classifyErrorCode;
		}
		
		classifyErrorCode = classifyReqError(e);
		if (!TextUtils.isEmpty(classifyErrorCode)
				&& !classifyErrorCode.startsWith(NetErrorCode.reqError_unknown.toString())) {
			return classifyErrorCode;
		}
		
		classifyErrorCode = classifyRespError(e);
		if (!TextUtils.isEmpty(classifyErrorCode)
				&& !classifyErrorCode.startsWith(NetErrorCode.respError_unknown.toString())) {
			return classifyErrorCode;
		}
		
		StringWriter strWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(strWriter));
		strWriter.flush();
		String trace = strWriter.toString().toLowerCase();

		// With detail set, the full trace is appended after "@". NetMonitor.stackTraceToString
		// returns an empty string when an UnknownHostException sits in the cause chain, which
		// gives "error_unknown@" in that case.
		if (detail) {//include detail
			return NetErrorCode.error_unknown.toString() + "@" +  NetMonitor.stackTraceToString(e);
		} else {//not include detail
			return NetErrorCode.error_unknown.toString(); 
		}
		
	}
	
	/**
	 * Classifies write-phase failures on the same lowercased trace. The five specific codes need
	 * both "sslexception: write error" and the cause phrase; any other trace containing
	 * "sslexception" falls to reqError_sslwrite.
	 */
	public static String classifyReqError(Throwable e) {
		if (null == e) {
			return null;
		}
		
		StringWriter strWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(strWriter));
		strWriter.flush();
		String trace = strWriter.toString().toLowerCase();
		if (TextUtils.isEmpty(trace)) {
			return reqError_unknown.toString();
		}

		NetErrorCode errCode = reqError_unknown;
        if (trace.contains("sslexception: write error") && trace.contains("broken pipe")) {
        	errCode = reqError_sslwrite_brokenPipe;
        } else if (trace.contains("sslexception: write error") && trace.contains("connection timed out")) {
        	errCode = reqError_sslwrite_connTimeout;
        } else if (trace.contains("sslexception: write error") && trace.contains("connection reset by peer")) {
        	errCode = reqError_sslwrite_reset;
        } else if (trace.contains("sslexception: write error") && trace.contains("connection closed by peer")) {
        	errCode = reqError_sslwrite_closed;
        } else if (trace.contains("sslexception: write error") && trace.contains("software caused connection abort")) {
        	errCode = reqError_sslwrite_scca;
        } else if (trace.contains("sslexception")) {
        	errCode =  reqError_sslwrite;
        } else if (trace.contains("sslprotocolexception")) {
            errCode = reqError_sslproto; 
        } else if (trace.contains("interruptedioexception: thread interrupted")) {
            errCode = reqError_thread_interrupted;
        } else if (trace.contains("sockettimeoutexception")) {
            errCode = reqError_socketTimeout;
        } else if (trace.contains("socketexception")) {
            errCode = reqError_socketException;
        }

        return errCode.toString();
	}
	
	/**
	 * Read-phase counterpart of classifyReqError with the same ordering. Two response-framing
	 * phrases are tested before the generic "socketexception", so a trace holding both gets the
	 * specific code.
	 */
	public static String classifyRespError(Throwable e) {
		if (null == e) {
			return null;
		}
		
		StringWriter strWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(strWriter));
		strWriter.flush();
		String trace = strWriter.toString().toLowerCase();
		if (TextUtils.isEmpty(trace)) {
			return respError_unknown.toString();
		}

		NetErrorCode errCode = respError_unknown;
        if (trace.contains("sslexception: read error") && trace.contains("broken pipe")) {
        	errCode = respError_sslread_brokenPipe;
        } else if (trace.contains("sslexception: read error") && trace.contains("connection timed out")) {
        	errCode = respError_sslread_connTimeout;
        } else if (trace.contains("sslexception: read error") && trace.contains("connection reset by peer")) {
        	errCode = respError_sslread_reset;
        } else if (trace.contains("sslexception: read error") && trace.contains("connection closed by peer")) {
        	errCode = respError_sslread_closed;
        } else if (trace.contains("sslexception: read error") && trace.contains("software caused connection abort")) {
        	errCode = respError_sslread_scca;
        } else if (trace.contains("sslexception")) {
        	errCode =  respError_sslread;
        } else if (trace.contains("sslprotocolexception")) {
            errCode = respError_sslproto; 
        } else if (trace.contains("interruptedioexception: thread interrupted")) {
            errCode = respError_thread_interrupted;
        } else if (trace.contains("sockettimeoutexception")) {
            errCode = respError_socketTimeout;
        } else if (trace.contains("unexpected status line")) {
            errCode = respError_UnexpectedStatusLine;
        } else if (trace.contains("unexpected end of stream on connection")) {
            errCode = respError_unexpectedEnd;
        } else if (trace.contains("socketexception")) {
            errCode = respError_socketException;
        }

        return errCode.toString();
	}
	
/**
 * TLS-phase classifier in which the first match wins, in the order shown. Within classifyError, a
 * trace containing "reset by peer" is already claimed as connError_reset, so sslError_reset comes
 * only from calling this method directly.
 */
public static String classifySslError(Throwable e) {
		if (null == e) {
			return null;
		}
		
		StringWriter strWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(strWriter));
		strWriter.flush();
		String trace = strWriter.toString().toLowerCase();
		if (TextUtils.isEmpty(trace)) {
			return sslError_unknown.toString();
		}

		NetErrorCode errCode = sslError_unknown;
        if (trace.contains("ssl handshake timed out")) {
        	errCode = sslError_hsto; 
        } else if (trace.contains("sslpeerunverifiedexception")) {
        	errCode = sslError_peerUnverify; 
        } else if (trace.contains("trust anchor for certification path not found")) {
        	errCode = sslError_certPath; 
        } else if (trace.contains("connection timed out")) {
            errCode = sslError_connTimeout; 
        } else if (trace.contains("connection reset by peer")) {
            errCode = sslError_reset; 
        } else if (trace.contains("connection closed by peer")) {
        	errCode = sslError_closed; 
        } else if (trace.contains("ssl handshake aborted")) {
        	errCode = sslError_abort; 
        } else if (trace.contains("certificate not validate")) {
			errCode = sslError_certValid;
		} else if (trace.contains("root certificate not exist")) {
			errCode = sslError_certPath;
		}

        return errCode.toString();
	}
}
