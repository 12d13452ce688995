/*
 * Carries a Method, its target object, its argument array and a join point as state; run casts
 * them back in that order and passes them to HookHelper.reflectMethodInvoke.
 */
package com.bytedance.framwork.core.signature;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReflectMethodInvokeClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HookHelper.reflectMethodInvoke((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
    public ReflectMethodInvokeClosure(Object[] args) {
        super(args);
    }
}
