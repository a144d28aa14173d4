/*
 * Part of the cloud image API stand-in (see CloudImageServer): the plain filter each action
 * applies.
 */
package standin;

import java.awt.image.BufferedImage;

class Filters {

    /** EnhanceImage: more contrast and a little brighter. */
    static BufferedImage enhance(BufferedImage source) {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int rgb = source.getRGB(x, y);
                int r = clamp(((rgb >> 16 & 0xff) - 128) * 6 / 5 + 138);
                int g = clamp(((rgb >> 8 & 0xff) - 128) * 6 / 5 + 138);
                int b = clamp(((rgb & 0xff) - 128) * 6 / 5 + 138);
                out.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        return out;
    }

    /** ChangeAgePic: the older the age, the greyer the picture (100 and over: all grey). */
    static BufferedImage age(BufferedImage source, int age) {
        int weight = Math.max(0, Math.min(100, age));
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int rgb = source.getRGB(x, y);
                int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
                int grey = (r * 30 + g * 59 + b * 11) / 100;
                r = (r * (100 - weight) + grey * weight) / 100;
                g = (g * (100 - weight) + grey * weight) / 100;
                b = (b * (100 - weight) + grey * weight) / 100;
                out.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        return out;
    }

    /** FaceCartoonPic and the selfie anime: four levels a channel. */
    static BufferedImage posterize(BufferedImage source) {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int rgb = source.getRGB(x, y);
                out.setRGB(x, y, (rgb & 0xc0c0c0) | 0x202020);
            }
        }
        return out;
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

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
