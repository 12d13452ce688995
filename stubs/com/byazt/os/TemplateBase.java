// Stand-in for the ad SDK's template engine (com.byazt.*): a store the renderer asks for layout text.
package com.byazt.os;

import com.zenleren.ui.RenderContext;

public abstract class TemplateBase {
    public abstract String getTemplate(RenderContext context, int slotId, int templateId);
}
