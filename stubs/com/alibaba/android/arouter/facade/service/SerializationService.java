// Stand-in for ARouter (arouter-api): the object (de)serializer that Autowired injectors ask for.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
