package proxy

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * 参数注解处理工厂接口
 */
interface ProxyFactory {
    /**
     * 判断目标注解是否支持处理
     */
    fun matches(annotation: Annotation): Boolean

    /**
     * 参数解析
     */
    fun <T> createCall(
            cloudConfigCtrl: CloudConfig,
            method: Method,
            p: Int,
            type: Type,
            annotations: Array<Annotation>,
            annotation: Annotation
    ): ParameterHandler<T>
}
