// Stand-in for the ad SDK's template engine (com.byazt.*): marks a template store's version.
package com.byazt.he;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TemplateVersionInfo {
    int[] version();
}
