// Stand-in for the ad SDK's template engine (com.zenleren.ui): the renderer's context handed to a template store.
package com.zenleren.ui;

public class RenderContext {
}
