/*
 * Keeps a Runtime, a command string and a join point as state; run ignores its own args and passes
 * them, in index order, to HookHelper.runtimeExec.
 */
package com.bytedance.framwork.core.signature;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RuntimeExecClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HookHelper.runtimeExec((Runtime) state[0], (String) state[1], (JoinPoint) state[2]);
    }
    public RuntimeExecClosure(Object[] args) {
        super(args);
    }
}
