// Stand-in for Glide's CustomTarget (com.bumptech.glide.request.target.CustomTarget).
package com.bumptech.glide.request.target;

import transition.ResourceTransition;

public abstract class CustomTarget<Z> {
    public abstract void onResourceReady(Z resource, ResourceTransition<? super Z> transition);
}
