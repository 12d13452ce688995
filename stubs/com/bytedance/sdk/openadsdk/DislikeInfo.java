// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> words = new ArrayList<>();

    DislikeInfo() {
        words.add(new FilterWord("不感兴趣"));
    }

    public List<FilterWord> getFilterWords() {
        return words;
    }
}
