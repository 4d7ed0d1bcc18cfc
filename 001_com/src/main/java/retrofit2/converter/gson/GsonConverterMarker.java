/*
 * Empty package-private interface whose only role is to carry @PackageAnnotation.
 */
package retrofit2.converter.gson;

import internal.PackageAnnotation;

@PackageAnnotation
interface GsonConverterMarker {
}
