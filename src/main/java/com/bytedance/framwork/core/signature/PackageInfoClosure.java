/*
 * Defers a getPackageInfo call for around advice: the constructor stores the manager, package
 * name, boxed flags and join point as state, and run unboxes them and calls
 * SignatureUtil.fetchPackageInfo.
 */
package com.bytedance.framwork.core.signature;

import android.content.pm.PackageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PackageInfoClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SignatureUtil.fetchPackageInfo((PackageManager) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
    public PackageInfoClosure(Object[] args) {
        super(args);
    }
}
