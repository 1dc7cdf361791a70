/*
 * Looks up a package's signing signatures through AppUtils and turns a missing result into an
 * empty value.
 */
package com.teltavel.plugin.ui;

import android.content.pm.Signature;

import com.blankj.utilcode.util.AppUtils;

import java.util.List;

public class PackageSignatureUtils {
    /**
     * The package's signatures; empty when the package is not installed.
     */
    public static Signature[] getSignatures(String packageName) {
        Signature[] signatures = AppUtils.getAppSignatures(packageName);
        // Never null, so callers can loop over the result without a check.
        return signatures == null ? new Signature[0] : signatures;
    }

    /**
     * The SHA1 of the package's first signature, or "" when the package is not installed.
     */
    public static String getSignature(String packageName) {
        List<String> sha1 = AppUtils.getAppSignaturesSHA1(packageName);
        // When a package has several signers, only the first signer's hash is returned.
        return sha1.isEmpty() ? "" : sha1.get(0);
    }
}
