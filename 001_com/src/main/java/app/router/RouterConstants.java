/*
 * Holds the strings a routing component looks up at run time: fully qualified class names built by
 * appending a subpackage and class name to PACKAGE_NAME or GENERATED_PACKAGE, names of platform
 * Activity and Fragment classes, log tags, service keys and name suffixes.
 */
package app.router;

/**
 * 路由组件使用的常量
 */
public class RouterConstants {
  public static final String ROUTER_NAME = "CdoRouter";
  public static final String PACKAGE_NAME = "com.heytap.cdo.component";
  public static final String GENERATED_PACKAGE = "com.heytap.cdo.component.generated";
  /**
   * Derived names are a base package plus a fixed suffix, so changing GENERATED_PACKAGE or
   * PACKAGE_NAME moves every name built from it.
   */
  public static final String GENERATED_SERVICE_PACKAGE = GENERATED_PACKAGE + ".service";
  public static final String SPLITTER = "_";
  public static final String SERVICE_LOADER_INIT = GENERATED_PACKAGE + ".ServiceLoaderInit";
  public static final String FEATURE_SERVICE_LOADER_INIT = GENERATED_PACKAGE + ".FeatureServiceLoaderInit";
  public static final char DOT = '.';
  public static final String INIT_METHOD = "init";
  /**
   * Each annotation handler name is paired with an init interface name in the same subpackage,
   * common or regex; the core, service and fragment names that follow use the same PACKAGE_NAME
   * base.
   */
  public static final String PAGE_ANNOTATION_HANDLER_CLASS = PACKAGE_NAME + ".common.PageAnnotationHandler";
  public static final String PAGE_ANNOTATION_INIT_CLASS = PACKAGE_NAME + ".common.IPageAnnotationInit";
  public static final String URI_ANNOTATION_HANDLER_CLASS = PACKAGE_NAME + ".common.UriAnnotationHandler";
  public static final String URI_ANNOTATION_INIT_CLASS = PACKAGE_NAME + ".common.IUriAnnotationInit";
  public static final String REGEX_ANNOTATION_HANDLER_CLASS = PACKAGE_NAME + ".regex.RegexAnnotationHandler";
  public static final String REGEX_ANNOTATION_INIT_CLASS = PACKAGE_NAME + ".regex.IRegexAnnotationInit";
  public static final String URI_HANDLER_CLASS = PACKAGE_NAME + ".core.UriHandler";
  public static final String URI_INTERCEPTOR_CLASS = PACKAGE_NAME + ".core.UriInterceptor";
  public static final String SERVICE_LOADER_CLASS = PACKAGE_NAME + ".service.ServiceLoader";
  public static final String INITIALIZER_LOADER_CLASS = PACKAGE_NAME + ".service.InitializerLoader";
  public static final String FRAGMENT_TRANSACTION_HANDLER_CLASS = PACKAGE_NAME + ".fragment.FragmentTransactionHandler";
  /**
   * Platform and AndroidX class names are held as plain strings, so reading these constants does
   * not load those classes.
   */
  public static final String ACTIVITY_CLASS = "android.app.Activity";
  public static final String FRAGMENT_CLASS = "android.app.Fragment";
  public static final String ANDROIDX_FRAGMENT_CLASS = "androidx.fragment.app.Fragment";
  public static final String COMPAT_FRAGMENT_CLASS = "androidx.fragment.app.Fragment";
  public static final String INJECT_INTENT_CLASS = PACKAGE_NAME + ".annotation.InjectIntent";
  public static final String INJECT_SERVICE_CLASS = PACKAGE_NAME + ".annotation.InjectService";
  public static final String COMPONENT_TAG_PREFIX = "cdo_component: ";
  public static final String COMPONENT_TAG = "cdo_component";
  public static final String DEFAULT_SERVICE_KEY = "default_service_key";
  public static final String DEFAULT_SERVICE_INITIALIZER_KEY = "default_service_initializer_key";
  public static final String MOCK_SILENTLY_SUFFIX = "_mock_silently";
  public static final String MOCK_SUFFIX = "_mock";
  public static String DEFAULT_SUFFIX = "_default";
  public static final String ROUTER_KEEP_CLASS = PACKAGE_NAME + ".annotation.RouterKeep";
  private static String INJECTOR_SEPARATOR = "_";
  /**
   * Built at class initialization from the non-final INJECTOR_SEPARATOR, so it is not a
   * compile-time constant and callers read it from this class at run time instead of inlining it;
   * "_" plus "Injector" gives "_Injector".
   */
  public static final String INJECTOR_SUFFIX = INJECTOR_SEPARATOR + "Injector";
}
