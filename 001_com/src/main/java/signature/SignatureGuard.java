/*
 * Caches SignatureEntry records per package and checks them, and compares the android package's
 * signature fingerprint with a fixed value or with one the caller supplies. matches returns true
 * only for an entry stored by putEntry that has not expired and whose key and package value both
 * match.
 */
package signature;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import app.pair.SignatureEntry;

import com.oplus.shield.utils.PackageUtils;
import com.oplus.shield.utils.SignatureUtils;

import common.Constants;

public class SignatureGuard {
    private static final String ANDROID_PACKAGE = "android";
    private final Context context;
    private final LruCache<String, SignatureEntry> cache = new LruCache<>(Constants.CACHE_SIZE);
    /**
     * Filled lazily by both fingerprint checks; an empty or null result leaves it empty, so the
     * next call fetches the fingerprint again.
     */
    private String cachedSignature;

    public SignatureGuard(Context context) {
        this.context = context;
    }

    public SignatureEntry getEntry(String packageName) {
        return this.cache.get(packageName);
    }

    public boolean matches(String packageName, String key) {
        String packageValue = PackageUtils.getPackageValue(this.context, packageName);
        SignatureEntry signatureEntry = this.cache.get(packageName);
        if (signatureEntry == null || signatureEntry.isExpired()) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so a null key matches an entry whose key is
        // null.
        if (!TextUtils.equals(key, signatureEntry.getKey())) {
            return false;
        }
        return TextUtils.equals(packageValue, signatureEntry.getPackageValue());
    }

    // 检查系统平台签名指纹是否为预期值
    public boolean isSignatureValid() {
        if (TextUtils.isEmpty(this.cachedSignature)) {
            this.cachedSignature = SignatureUtils.getSignatureFingerprint(this.context, ANDROID_PACKAGE);
        }
        return TextUtils.equals(this.cachedSignature,
                "72:8E:6B:5E:6D:3F:AA:00:E2:DE:12:CC:46:4D:02:7B:FF:E2:DD:87:32:99:67:F7:20:28:F2:FD:13:C1:22:E9");
    }

    public boolean isSignatureMatch(String fingerprint) {
        if (TextUtils.isEmpty(this.cachedSignature)) {
            this.cachedSignature = SignatureUtils.getSignatureFingerprint(this.context, ANDROID_PACKAGE);
        }
        return TextUtils.equals(this.cachedSignature, fingerprint);
    }

    /**
     * Refreshes the time and resets the state of the passed entry itself before storing it,
     * replacing any entry already cached for that package.
     */
    public void putEntry(String packageName, SignatureEntry signatureEntry, String key) {
        signatureEntry.refreshTime();
        signatureEntry.resetState();
        signatureEntry.setKey(key);
        this.cache.put(packageName, signatureEntry);
    }
}
