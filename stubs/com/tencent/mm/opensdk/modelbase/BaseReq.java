// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
