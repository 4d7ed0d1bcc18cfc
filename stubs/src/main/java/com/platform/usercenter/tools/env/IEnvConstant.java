package com.platform.usercenter.tools.env;

/** Stand-in for the account SDK's environment constants (not served by a public registry). */
public interface IEnvConstant {
}
