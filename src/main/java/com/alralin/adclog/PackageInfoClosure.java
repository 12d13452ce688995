/*
 * Around-advice closure that, when run, unpacks its captured state and makes the real package
 * lookup through TrafficStatsHelper.queryPackageInfo.
 */
package com.alralin.adclog;

import android.content.pm.PackageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PackageInfoClosure extends AroundClosure
{
    public PackageInfoClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws PackageManager.NameNotFoundException {
        // The state order is fixed where TrafficStatsHelper builds it: manager, package name,
        // boxed flags, join point; changing either side breaks these casts.
        Object[] state = this.state;
        PackageManager packageManager= (PackageManager) state[0];
        String packageName= (String) state[1];
        int flags= Conversions.intValue(state[2]);
        JoinPoint joinPoint= (JoinPoint) state[3];

        return TrafficStatsHelper.queryPackageInfo(packageManager,packageName,flags,joinPoint);
    }
}
