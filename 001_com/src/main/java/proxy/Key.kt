package proxy

/**
 * 配置方法注解：方法所查询的配置（configId）；nonull 时须有 @Default 参数给出默认值
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Key(val configId: String, val nonull: Boolean = false)
