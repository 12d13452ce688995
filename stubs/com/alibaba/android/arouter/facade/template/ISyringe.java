// Stand-in for ARouter (arouter-api): the generated <Target>$$ARouter$$Autowired injector.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
