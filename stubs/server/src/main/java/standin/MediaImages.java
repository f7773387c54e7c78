// Stand-in for the media host that serves the banner, launch and icon pictures (/media/NAME.png):
// each picture is a plain placeholder, one solid colour picked from its name, so that each shows.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class MediaImages {

    private static final int[] COLOURS = {0xFF3D7FD9, 0xFFE8543F, 0xFF2EAD6B, 0xFFF2A93B, 0xFF8C5BD6};

    private MediaImages() {
    }

    /** A 750x300 PNG of one colour chosen by the path. */
    static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(750, 300, BufferedImage.TYPE_INT_ARGB);
        int colour = COLOURS[Math.floorMod(path.hashCode(), COLOURS.length)];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
