// Stand-in for Glide's CustomTarget (com.bumptech.glide.request.target.CustomTarget) under its obfuscated name h_2.
package com.bumptech.glide.request.target;

import transition.ResourceTransition;

public abstract class h_2<Z> {
    public abstract void onResourceReady(Z resource, ResourceTransition<? super Z> transition);
}
