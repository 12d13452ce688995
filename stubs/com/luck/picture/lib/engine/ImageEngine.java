// Stand-in for PictureSelector v3 (com.luck.picture.lib.engine.ImageEngine): the app hands one to the
// selector; no call of it is made from the app's code.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
