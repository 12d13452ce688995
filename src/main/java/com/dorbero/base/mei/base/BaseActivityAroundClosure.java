package com.dorbero.base.mei.base;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose state array holds, in order, the activity, method, target, arguments and join
 * point, and hands them to BaseActivity.invokeReflective.
 */
public class BaseActivityAroundClosure extends AroundClosure {
    public BaseActivityAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on that fixed order; a different order fails with ClassCastException.
        Object[] state = this.state;
        BaseActivity activity = (BaseActivity)state[0];
        Method method = (Method)state[1];
        Object target = state[2];
        Object[] arguments = (Object[])state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];

        return BaseActivity.invokeReflective(activity, method, target, arguments, joinPoint);
    }
}
