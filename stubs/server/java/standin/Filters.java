/*
 * Part of the cloud image API stand-in (see CloudImageServer): the plain filter each action
 * applies.
 */
package standin;

import java.awt.image.BufferedImage;
import java.util.function.IntUnaryOperator;

class Filters {

    /** EnhanceImage: more contrast and a little brighter. */
    static BufferedImage enhance(BufferedImage source) {
        return map(source, rgb -> channels(rgb, c -> clamp((c - 128) * 6 / 5 + 138)));
    }

    /** ChangeAgePic: the older the age, the greyer the picture (100 and over: all grey). */
    static BufferedImage age(BufferedImage source, int age) {
        int weight = Math.max(0, Math.min(100, age));
        return map(source, rgb -> {
            int grey = ((rgb >> 16 & 0xff) * 30 + (rgb >> 8 & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
            return channels(rgb, c -> (c * (100 - weight) + grey * weight) / 100);
        });
    }

    /** FaceCartoonPic and the selfie anime: four levels a channel. */
    static BufferedImage posterize(BufferedImage source) {
        return map(source, rgb -> (rgb & 0xc0c0c0) | 0x202020);
    }

    /** SegmentPortraitPic: keeps the centred ellipse, outside it transparent. */
    static BufferedImage cutOut(BufferedImage source) {
        int w = source.getWidth(), h = source.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x + 0.5) / w - 0.5, dy = (y + 0.5) / h - 0.5;
                boolean inside = dx * dx + dy * dy <= 0.25;
                out.setRGB(x, y, inside ? 0xff000000 | source.getRGB(x, y) : 0);
            }
        }
        return out;
    }

    /** An opaque copy with every pixel's RGB passed through the function. */
    private static BufferedImage map(BufferedImage source, IntUnaryOperator function) {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                out.setRGB(x, y, function.applyAsInt(source.getRGB(x, y)) & 0xffffff);
            }
        }
        return out;
    }

    private static int channels(int rgb, IntUnaryOperator channel) {
        return channel.applyAsInt(rgb >> 16 & 0xff) << 16 | channel.applyAsInt(rgb >> 8 & 0xff) << 8
                | channel.applyAsInt(rgb & 0xff);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
