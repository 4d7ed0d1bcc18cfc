/*
 * Supplies the cloud configuration URL and resources from TestEnv. The signature key comes from
 * TestEnv when the controller's k() returns true, and otherwise from the bundled constant.
 */
package app.cloudconfig

import com.nearx.env.TestEnv
import com.oplus.nearx.cloudconfig.api.d
import com.oplus.nearx.cloudconfig.CloudConfigCtrl
import java.io.InputStream

object CloudConfigEnv {

    fun getCloudConfigUrl(): String =
        TestEnv.cloudConfigUrl()

    fun d.openCloudConfigResource(
        resourceName: String
    ): InputStream =
        TestEnv.cloudConfigResource(resourceName)

    /**
     * The key is chosen again on every call, because nothing is cached here.
     */
    internal fun CloudConfigCtrl.resolveSignatureKey() =
        if (this.k()) {
            TestEnv.cloudConfigSignatureKey()
        } else {
            // bundled signature public key
            "3059301306072a8648ce3d020106082a8648ce3d0301070342000458cb8f2f16eb356643b9bc7b7251091dc62d40bebe6daedc0572f93faaeeaa30d0972756dae4e181a450e195e3c41aecdafdcb9bfef9739427edeb5eec8d39da"
        }
}
