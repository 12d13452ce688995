/*
 * Blends two packed ARGB ints channel by channel.
 */
package app.ui.util;

public class ColorUtils {
    // 按 translucent 在两种颜色之间逐通道插值，0 时得到 color1，1 时得到 color2。
    public static int blendColor(float translucent, int color1, int color2){
        // Masking with 0xff after the shift drops the sign bits that >> copies in when alpha is
        // 0x80 or above.
        int alpha1 = (color1 >> 24) & 0xff;
        int red1 = (color1 >> 16) & 0xff;
        int green1 = (color1 >> 8) & 0xff;
        int blue1 = (color1) & 0xff;
        int alpha2 = (color2 >> 24) & 0xff;
        int red2 = (color2 >> 16) & 0xff;
        int green2 = (color2 >> 8) & 0xff;
        int blue2 = (color2) & 0xff;
        // The cast truncates toward zero; for example, alpha 0 to 255 at 0.5 gives 127.
        alpha1 = alpha1 + (int)((alpha2 - alpha1) * translucent);
        red1 = red1 + (int)((red2 - red1) * translucent);
        green1 = green1 + (int)((green2 - green1) * translucent);
        blue1 = blue1 + (int)((blue2 - blue1) * translucent);
        return (alpha1 << 24) | (red1 << 16) | (green1 << 8) | (blue1);
    }
}
