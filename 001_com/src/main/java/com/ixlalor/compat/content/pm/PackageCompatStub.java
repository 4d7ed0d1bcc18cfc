/*
 * Declares an empty class with no members or behavior.
 */
package com.ixlalor.compat.content.pm;

public class PackageCompatStub {
}
