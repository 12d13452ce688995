/*
 * Holds a Method, its receiver, its argument array and a join point as state; run ignores its own
 * arguments and passes these to HookHelper.reflectInvoke.
 */
package com.bytedance.framwork.core.signature;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReflectMethodClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HookHelper.reflectInvoke((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
    public ReflectMethodClosure(Object[] args) {
        super(args);
    }
}
